// Stand-in for the host's net.minecraft.world.level.ItemLike (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level;

public interface ItemLike {
    /** asItem */
    net.minecraft.world.item.Item m_5456_();
}
