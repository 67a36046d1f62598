// Stand-in for the host's net.minecraft.world.level.BlockGetter (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level;

public interface BlockGetter {
    net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos pos);

    net.minecraft.world.level.block.entity.BlockEntity m_7702_(net.minecraft.core.BlockPos pos);
}
