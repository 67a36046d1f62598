/*
 * Defines a scoreboard block with a fixed outline that, when used, looks up the level's
 * MatchManager and reports the red and blue scores to the player. The score line comes from one
 * translation key filled with four arguments, and a second gray note is added whenever the
 * manager's state is anything other than RUNNING. Reading the manager needs a ServerLevel, so the
 * early return on f_46443_ has to stay ahead of the lookup.
 */
package com.zallazo.block;

import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 计分牌方块：右键点击查看当前比分；比赛未进行时额外提示。
 */
public class ScoreboardBlock extends Block {
    /**
     * Built once and shared, so every state and position gets the same outline from m_5940_.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 6, 15, 14, 10);

    public ScoreboardBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The method returns here when f_46443_ is set, so the ServerLevel cast below is only
        // reached when it is false.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        MatchManager manager = MatchManager.get((ServerLevel) level);
        // The argument order is red name, red score, blue score, blue name, so a 2 to 1 game fills
        // the key with RED, 2, 1, BLUE; the key's text must use its arguments in that order.
        Component line = Component.m_237110_("message.zallazo.scoreboard_line",
                new Object[]{Component.m_237115_(Team.RED.translationKey()), manager.getRedScore(),
                        manager.getBlueScore(), Component.m_237115_(Team.BLUE.translationKey())})
                .m_130940_(ChatFormatting.GOLD);
        player.m_5661_(line, true);
        // The score is still shown when no match is running. This note goes to chat, so it does not
        // replace the score on the action bar.
        if (manager.getState() != MatchState.RUNNING) {
            player.m_5661_(Component.m_237115_("message.zallazo.scoreboard_not_running").m_130940_(ChatFormatting.GRAY), false);
        }
        // CONSUME is returned whether or not the not-running note was sent.
        return InteractionResult.CONSUME;
    }
}
