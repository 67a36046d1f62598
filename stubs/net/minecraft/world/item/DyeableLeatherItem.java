// Stand-in for the host's net.minecraft.world.item.DyeableLeatherItem (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
}
