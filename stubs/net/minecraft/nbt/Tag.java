// Stand-in for the host's net.minecraft.nbt.Tag (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.nbt;

public interface Tag {
    /** the type id: 9 list, 10 compound */
    byte getId();
}
