/*
 * Detects a soccer ball inside a box stretched out from the goal block's front and scores it for
 * the other team. Each serverTick first counts down a post-goal cooldown, then builds the box from
 * the block's facing, scans it for balls and hands the first eligible one to registerGoal.
 * registerGoal updates the shared MatchManager, credits the kicker, plays the horn, returns the
 * ball to the field centre and pauses detection for 40 ticks.
 */
package com.zallazo.blockentity;

import com.zallazo.block.SoccerGoalBlock;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.match.MatchManager;
import com.zallazo.match.Team;
import com.zallazo.registry.ModBlockEntities;
import com.zallazo.registry.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;

/** Watches the area next to its goal block; counts a goal for the opposing team when the ball enters it. */
public class GoalBlockEntity extends BlockEntity {

    /**
     * Ticks left before detection resumes; while above zero, serverTick only decrements it and
     * returns.
     */
    private int detectionCooldown;

    public GoalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GOAL.get(), pos, state);
    }

    public void serverTick(Level level) {
        if (detectionCooldown > 0) {
            detectionCooldown--;
            return;
        }
        if (!(m_58900_().m_60734_() instanceof SoccerGoalBlock goalBlock)) return;

        Direction facing = m_58900_().m_61143_(BlockStateProperties.f_61374_);
        AABB goalArea = buildGoalArea(facing);

        List<SoccerBallEntity> balls = level.m_45976_(SoccerBallEntity.class, goalArea);
        for (SoccerBallEntity ball : balls) {
            // Balls on their own goal cooldown or being carried are skipped, and the break allows
            // at most one goal per tick.
            if (ball.getGoalCooldown() <= 0 && !ball.isCarried()) {
                registerGoal(level, ball, goalBlock.getTeam());
                break;
            }
        }
    }

    /**
     * For a north-facing goal, the block box grows by 0.05, is pushed 1.5 blocks toward negative
     * Z, then widens 2 along X and 1 along Y; east or west goals widen along Z instead.
     */
    private AABB buildGoalArea(Direction facing) {
        AABB blockBox = new AABB(f_58858_).m_82400_(0.05D);
        // Stretch the detection volume 1.5 blocks in the facing direction.
        AABB extended = blockBox.m_82363_(facing.m_122429_() * 1.5D, 0.0D, facing.m_122431_() * 1.5D);
        // Widen it sideways so it covers the full goal opening.
        if (facing.m_122434_() == Direction.Axis.Z) return extended.m_82377_(2.0D, 1.0D, 0.0D);
        return extended.m_82377_(0.0D, 1.0D, 2.0D);
    }

    private void registerGoal(Level level, SoccerBallEntity ball, Team defendingTeam) {
        ServerLevel serverLevel = (ServerLevel) level;
        Team scoringTeam = defendingTeam.opponent();
        MatchManager manager = MatchManager.get(serverLevel);
        // The result sets kicker credit and horn pitch, but the ball is reset either way.
        boolean counted = manager.onGoal(scoringTeam);

        UUID kickerId = ball.getLastPlayerKicker();
        // An own goal still scores but credits no player, and a kicker no longer online is
        // skipped.
        if (counted && kickerId != null && manager.getTeam(kickerId) == scoringTeam) {
            ServerPlayer scorer = serverLevel.m_7654_().m_6846_().m_11259_(kickerId);
            if (scorer != null) manager.notePlayerGoal(scorer);
        }

        manager.broadcast(serverLevel.m_7654_());
        level.m_5594_(null, f_58858_, ModSounds.GOAL_HORN.get(), SoundSource.BLOCKS, 2.0F, counted ? 1.0F : 0.8F);

        BlockPos spawn = MatchManager.get(serverLevel).getFieldCenter();
        // Falls back to the world spawn when no field centre is set.
        if (spawn == null) spawn = serverLevel.m_220360_();
        ball.resetTo(spawn);

        detectionCooldown = 40;
        m_6596_();
    }
}
