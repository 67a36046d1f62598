// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept with the world by name; written when dirty. */
public abstract class SavedData {
    private boolean dirty;

    /** save: writes the data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty. */
    public void m_77762_() { dirty = true; }

    public boolean isDirty() { return dirty; }

    public void setDirty(boolean dirty) { this.dirty = dirty; }
}
