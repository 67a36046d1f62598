// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
