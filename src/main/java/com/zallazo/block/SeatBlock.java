/*
 * Defines a seat block with a fixed outline made of four legs, a seat and a backrest, and lets a
 * player sit on it through a SeatEntity tied to the block's position. Using the block goes through
 * three gates in order: the f_46443_ check returns early, a player for whom m_20159_ is true is
 * left as is, and only then is SeatEntity.getOrCreate asked for a seat entity. Only when that call
 * returns a non-null entity is the player mounted with m_20329_ and the use consumed; every other
 * path returns PASS or SUCCESS.
 */
package com.zallazo.block;

import com.zallazo.entity.SeatEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 看台座位：四腿底座 + 座面 + 靠背。右键坐上（未骑乘时）。
 */
public class SeatBlock extends Block {
    private static final VoxelShape LEG_NW = Block.m_49796_(0, 0, 0, 2, 8, 2);
    private static final VoxelShape LEG_NE = Block.m_49796_(14, 0, 0, 16, 8, 2);
    private static final VoxelShape LEG_SW = Block.m_49796_(0, 0, 14, 2, 8, 16);
    private static final VoxelShape LEG_SE = Block.m_49796_(14, 0, 14, 16, 8, 16);
    private static final VoxelShape SEAT = Block.m_49796_(0, 8, 0, 16, 10, 16);
    private static final VoxelShape BACKREST = Block.m_49796_(0, 10, 13, 16, 16, 16);
    /**
     * The six parts are joined once into a single shared shape, so m_5940_ does no shape building
     * per call.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(LEG_NW, LEG_NE, LEG_SW, LEG_SE, SEAT, BACKREST);

    public SeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (player.m_20159_()) {
            // PASS here leaves the player on whatever they are riding and lets other handlers see
            // the use.
            return InteractionResult.PASS;
        }
        SeatEntity seat = SeatEntity.getOrCreate(level, pos);
        // A null seat falls through to PASS, so the player is not mounted and the use is not
        // consumed.
        if (seat != null) {
            player.m_20329_(seat);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
