// Stand-in for the host's net.minecraft.world.item.Item (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements net.minecraft.world.level.ItemLike {
    /** The BlockItem of each block, filled by BlockItem's constructor (Block.m_5456_ reads it). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() { return this; }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** use (right-click in the air): does nothing unless overridden. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** getUseDuration: ticks an item can be held in use; 0 = not usable over time. */
    public int m_8105_(ItemStack stack) { return 0; }

    /** releaseUsing: called when the player lets go, with the use ticks still left. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int max) { this.maxStackSize = max; return this; }
    }
}
