// Stand-in for the host's net.minecraft.world.level.block.state.BlockState (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

public class BlockState extends StateHolder<net.minecraft.world.level.block.Block, BlockState> {
}
