/*
 * Defines a goal block that belongs to one Team and stores a facing direction in its state. It
 * renders as INVISIBLE and returns the same shape from both shape methods. Each placed block gets
 * a GoalBlockEntity, and on the server that entity's serverTick runs every tick through the ticker
 * handed back by m_142354_. Placement, rotation and mirroring all read or write the single
 * direction property declared in m_7926_, starting from a NORTH default set in the constructor.
 */
package com.zallazo.block;

import com.zallazo.blockentity.GoalBlockEntity;
import com.zallazo.match.Team;
import com.zallazo.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * 球门方块：不可见、无形状，放置时朝向放置者；服务端由 {@link GoalBlockEntity} 逐 tick 驱动。
 */
public class SoccerGoalBlock extends Block implements EntityBlock {
    /**
     * The team is fixed per block instance rather than stored in the block state, so red and blue
     * goals need separate block objects.
     */
    private final Team team;

    public SoccerGoalBlock(Team team, BlockBehaviour.Properties properties) {
        super(properties);
        this.team = team;
        // The default state can only set this property because m_7926_ declared it while the state
        // definition was built, which happens before this line runs.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
    }

    public Team getTeam() {
        return this.team;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is derived from the placement context, so the stored direction depends on how
        // the player placed it.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation and mirroring change only the stored direction, so a rotated structure keeps
        // goals facing consistently with the rest of it.
        return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(BlockStateProperties.f_61374_)));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GoalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // 仅在服务端驱动球门逻辑
        if (level.m_5776_()) {
            return null;
        }
        // The ticker is only returned when the requested type is ModBlockEntities.GOAL; any other
        // type gets null, so only goal entities receive the serverTick lambda.
        return createTickerHelper(blockEntityType, ModBlockEntities.GOAL.get(),
                (tickLevel, tickPos, tickState, goal) -> goal.serverTick(tickLevel));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> givenType, BlockEntityType<E> expectedType, BlockEntityTicker<? super E> ticker) {
        // The unchecked cast relies on the equality check just before it: when the two types are
        // equal, A and E describe the same block entity class.
        return expectedType.equals(givenType) ? (BlockEntityTicker<A>) ticker : null;
    }
}
