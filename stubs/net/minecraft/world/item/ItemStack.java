// Stand-in for the host's net.minecraft.world.item.ItemStack (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

public final class ItemStack {
}
