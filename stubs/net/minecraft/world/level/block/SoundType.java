// Stand-in for the host's net.minecraft.world.level.block.SoundType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public class SoundType {
}
