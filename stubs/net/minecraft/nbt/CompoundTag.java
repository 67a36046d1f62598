// Stand-in for the host's net.minecraft.nbt.CompoundTag (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
