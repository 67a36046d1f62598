// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data and logic held at one block position; the level sets its level and state. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** level (null until placed in one) */
    protected Level f_58857_;
    private BlockState blockState;
    private boolean changed;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }

    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** getLevel */
    public Level m_58904_() { return f_58857_; }

    /** setLevel */
    public void m_142339_(Level level) { this.f_58857_ = level; }

    /** getBlockState */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState: the level updates it when the block at the position changes state. */
    public void m_155250_(BlockState state) { this.blockState = state; }

    /** setChanged: marks the data as needing a save. */
    public void m_6596_() { this.changed = true; }

    public boolean isChanged() { return changed; }

    /** setRemoved */
    public void m_7651_() { this.removed = true; }

    /** isRemoved */
    public boolean m_58901_() { return removed; }
}
