// Stand-in for the host's net.minecraft.nbt.ListTag (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.nbt;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
}
