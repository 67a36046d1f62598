// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
}
