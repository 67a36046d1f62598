// Stand-in for the host's net.minecraft.world.level.Level (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level;

public abstract class Level implements BlockGetter {
}
