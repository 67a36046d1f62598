// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntityTicker (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.entity;

@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    void m_155252_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, T blockEntity);
}
