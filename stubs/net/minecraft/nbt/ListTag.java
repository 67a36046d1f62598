// Stand-in for the host's net.minecraft.nbt.ListTag (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override public byte getId() { return 9; }

    /** the element type id (0 when empty) */
    public int elementType() { return items.isEmpty() ? 0 : items.get(0).getId(); }

    /** getCompound(i): a new empty one when that element is not a compound */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public Tag get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public Tag set(int i, Tag t) { return items.set(i, t); }
    @Override public void add(int i, Tag t) { items.add(i, t); }
    @Override public Tag remove(int i) { return items.remove(i); }
}
