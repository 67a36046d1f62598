// Stand-in for the host's net.minecraft.world.item.Item (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
}
