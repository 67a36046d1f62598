// Stand-in for the host's net.minecraft.world.level.block.Block (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour implements net.minecraft.world.level.ItemLike {
}
