// Stand-in for the host's net.minecraft.world.level.block.CarpetBlock (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public class CarpetBlock extends Block {
}
