// Stand-in for the host's net.minecraft.world.level.block.state.BlockState (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    /** getBlock */
    public Block m_60734_() { return owner; }

    /** is(Block) */
    public boolean m_60713_(Block block) { return owner == block; }

    /** isAir */
    public boolean m_60795_() { return owner.properties().isAir(); }

    /** canBeReplaced (no-argument form): air and other replaceable blocks. */
    public boolean m_247087_() { return owner.properties().isReplaceable(); }

    /** getFluidState: WATER for a water block, else EMPTY. */
    public FluidState m_60819_() { return owner.properties().isWater() ? FluidState.WATER : FluidState.EMPTY; }

    /** getLightEmission, from the properties' light level function. */
    public int m_60791_() { return owner.properties().lightLevel(this); }

    /** use: right-click on this block (the hit's position). */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }

    /** mirror */
    public BlockState m_60715_(Mirror mirror) { return owner.m_6943_(this, mirror); }

    /** getShape (no entity context). */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return owner.m_5940_(this, level, pos, null); }

    /** getCollisionShape (no entity context): the block's own collision shape, block-local. */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.m_5939_(this, level, pos, null); }
}
