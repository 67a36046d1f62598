// Stand-in for the host's net.minecraft.world.item.DyeableLeatherItem (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/** A dyeable item: the RGB colour lives in the stack's tag at display.color. */
public interface DyeableLeatherItem {
    /** Undyed leather colour. */
    int DEFAULT_COLOR = 0xA06540;

    /** hasCustomColor */
    default boolean m_41113_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128441_("color");
    }

    /** getColor */
    default int m_41121_(ItemStack stack) {
        return m_41113_(stack) ? stack.m_41737_("display").m_128451_("color") : DEFAULT_COLOR;
    }

    /** setColor */
    default void m_41115_(ItemStack stack, int color) {
        stack.m_41698_("display").m_128405_("color", color);
    }
}
