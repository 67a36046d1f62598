// Stand-in for the host's net.minecraft.world.level.block.Blocks (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public class Blocks {
}
