// Stand-in for the host's net.minecraft.world.item.BlockItem (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
