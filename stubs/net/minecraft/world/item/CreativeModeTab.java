// Stand-in for the host's net.minecraft.world.item.CreativeModeTab (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab; the host lists its entries with displayItems(). */
public class CreativeModeTab {
    private final Row row;
    private final int column;
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.row = b.row;
        this.column = b.column;
        this.title = b.title;
        this.icon = b.icon;
        this.generator = b.generator;
    }

    /** builder */
    public static Builder m_257815_(Row row, int column) { return new Builder(row, column); }

    public Row row() { return row; }

    public int column() { return column; }

    public Component getDisplayName() { return title; }

    public ItemStack getIconItem() { return icon == null ? ItemStack.f_41583_ : icon.get(); }

    /** Runs the display-items generator and returns its entries in the order it added them. */
    public List<ItemStack> displayItems(ItemDisplayParameters parameters) {
        List<ItemStack> out = new ArrayList<>();
        if (generator != null) generator.accept(parameters, out::add);
        return out;
    }

    public List<ItemStack> displayItems() { return displayItems(new ItemDisplayParameters(true)); }

    public enum Row { TOP, BOTTOM }

    /** What a display-items generator is given (whether the viewer has operator rights). */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface Output {
        void acceptStack(ItemStack stack);

        /** accept(ItemLike) */
        default void m_246326_(ItemLike item) { acceptStack(new ItemStack(item)); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private final Row row;
        private final int column;
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        public Builder(Row row, int column) {
            this.row = row;
            this.column = column;
        }

        /** title */
        public Builder m_257941_(Component title) { this.title = title; return this; }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
