/*
 * Drives a referee NPC each tick: it reacts to changes in the shared MatchManager, plays out a
 * foul scene, or otherwise keeps beside the ball. The tick method refreshes the tracked ball, then
 * handleDecisions compares the manager's state, scores and last foul tick with the values it saw
 * last, whistling, signalling and broadcasting chat on each change. A new foul also stores the
 * tackler, card and position and sets foulState. While foulState is set, handleFoulScene steps
 * through walking to the foul, a warning, an optional card and watching the free kick; otherwise
 * handleMovement follows the ball. Nothing runs until the manager has a field center.
 */
package com.zallazo.entity.ai;

import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.zallazo.registry.ModItems;
import com.zallazo.registry.ModSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Behaviour goal for a Referee NPC.
 *
 * Duties:
 *  - Blow the whistle and announce kickoff, full time, goals and fouls when the
 *    MatchManager state, score or foul tick changes.
 *  - Play out foul sequences: walk to the foul, give a warning, show a yellow or red
 *    card if one was given, then watch the free kick.
 *  - Follow the ball, staying offset to its side, so he always watches the play.
 */
public class RefereeGoal extends Goal {

    /**
     * findBall searches a box around the field center's block grown by this amount on each side,
     * so a ball more than 64 blocks out along any axis is not found.
     */
    private static final double BALL_SEARCH_RADIUS = 64.0;
    /**
     * Ticks between ball searches; the tick method counts repathCooldown down and searches again
     * when it reaches zero.
     */
    private static final int    REPATH_INTERVAL    = 10;
    /** Offset from the ball along X, away from the field center. */
    private static final double SIDELINE_OFFSET    = 3.5;
    /** Offset from the ball along Z, towards the field center. */
    private static final double TRAIL_OFFSET       = 3.0;

    // Foul-handling state machine
    private static final int STATE_NONE      = 0;
    /**
     * The scene runs 1, 2, then 3 only if a card was given, then 4, then back to STATE_NONE; any
     * nonzero foulState turns off ball following.
     */
    private static final int STATE_GO_TO_FOUL = 1;
    private static final int STATE_TALK      = 2;
    private static final int STATE_CARD      = 3;
    private static final int STATE_WATCH_SET_PIECE = 4;
    /**
     * Ticks spent in STATE_TALK before the card or set-piece step; the warning itself goes out on
     * the first of them.
     */
    private static final int TALK_DURATION_TICKS = 28;
    /**
     * After this many ticks of walking the referee starts the talk wherever he stands, so an
     * unreachable foul spot cannot stall the scene.
     */
    private static final int GO_TO_FOUL_TIMEOUT  = 130;
    /**
     * STATE_CARD ends once stateTicks exceeds this, on tick 61, even if the NPC still reports
     * showing the card.
     */
    private static final int CARD_TIMEOUT_TICKS  = 60;

    private final SoccerNpcEntity npc;
    private SoccerBallEntity ball;
    private int repathCooldown;

    // Last-seen match values, used for change detection
    private boolean  observed;
    private int      lastRedScore;
    private int      lastBlueScore;
    /**
     * Reset to IDLE on first observation, so a match already RUNNING or FINISHED when the goal
     * first ticks still gets its kickoff or full-time call.
     */
    private MatchState lastState = MatchState.IDLE;
    /**
     * Replaced by the manager's current foul tick on the first observation, so a foul recorded
     * before this goal started ticking is not replayed.
     */
    private int      lastHandledFoulTick = Integer.MIN_VALUE;

    // Active foul scene
    private int   foulState = STATE_NONE;
    private int   stateTicks;
    /**
     * Tackler of the current foul; handleFoulScene follows this entity while the level still finds
     * it and falls back to pendingFoulPos otherwise.
     */
    private UUID  pendingTackler;
    private byte  pendingCard = SoccerNpcEntity.CARD_NONE;
    private Vec3  pendingFoulPos = Vec3.f_82478_;

    public RefereeGoal(SoccerNpcEntity npc) {
        this.npc = npc;
        // Both flags are claimed because every path through the tick sets navigation and look
        // targets.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Runs only for referee NPCs and only when the level's f_46443_ flag is false; m_8045_
        // reuses this check, so the goal stops as soon as the NPC loses the referee role.
        return npc.isReferee() && !npc.m_9236_().f_46443_;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8037_() {
        // The manager lookup and the broadcasts need a ServerLevel, so on any other level the tick
        // does nothing.
        if (!(npc.m_9236_() instanceof ServerLevel serverLevel)) return;
        MatchManager manager = MatchManager.get(serverLevel);
        BlockPos center = manager.getFieldCenter();
        // Without a field center there is nothing to follow or offset against, so announcements
        // are also held back until a field exists.
        if (center == null) return;

        // Refresh ball target periodically
        if (--repathCooldown <= 0 || ball == null || !ball.m_6084_()) {
            // The cooldown is decremented before the test, so a search happens every 10 ticks, and
            // at once whenever the ball is null or its m_6084_ check fails.
            repathCooldown = REPATH_INTERVAL;
            ball = findBall(serverLevel, center);
        }

        // Decisions run before movement so a foul found this tick sets foulState and the scene
        // starts on the same tick instead of after one step of ball following.
        handleDecisions(serverLevel, manager);

        if (foulState == STATE_NONE) {
            handleMovement(center);
        } else {
            handleFoulScene(serverLevel, manager);
        }
    }

    private void handleDecisions(ServerLevel serverLevel, MatchManager manager) {
        MatchState state = manager.getState();

        // On the first tick the current scores and foul tick become the baseline, so goals and
        // fouls from before the goal started are not announced.
        if (!observed) {
            observed = true;
            lastRedScore = manager.getRedScore();
            lastBlueScore = manager.getBlueScore();
            lastHandledFoulTick = manager.getLastFoulTick();
            lastState = MatchState.IDLE;
        }

        // lastState is only updated at the end, so this fires once each time the state becomes
        // RUNNING from any other value.
        if (state == MatchState.RUNNING && lastState != MatchState.RUNNING) {
            whistle(serverLevel);
            npc.raiseSignal();
            broadcast(serverLevel, Component.m_237115_("message.zallazo.referee_kickoff").m_130940_(ChatFormatting.YELLOW));
        }

        if (state == MatchState.FINISHED && lastState != MatchState.FINISHED) {
            whistle(serverLevel);
            npc.raiseSignal();
            broadcast(serverLevel, Component.m_237110_("message.zallazo.referee_full_time", finalScoreLine(manager))
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        }

        // Scores that drop (a reset or a new match) are only taken as the new baseline.
        if (manager.getRedScore() < lastRedScore || manager.getBlueScore() < lastBlueScore) {
            lastRedScore = manager.getRedScore();
            lastBlueScore = manager.getBlueScore();
        }
        // Example: baseline 1–0, manager now 2–0, so redScored is true, the baseline becomes 2–0
        // and a goal for RED is announced; if both scores rose in the same tick only one message
        // goes out and it credits RED.
        if (manager.getRedScore() != lastRedScore || manager.getBlueScore() != lastBlueScore) {
            boolean redScored = manager.getRedScore() != lastRedScore;
            lastRedScore = manager.getRedScore();
            lastBlueScore = manager.getBlueScore();
            whistle(serverLevel);
            npc.raiseSignal();
            Component team = Component.m_237115_((redScored ? Team.RED : Team.BLUE).translationKey());
            broadcast(serverLevel, Component.m_237110_(
                    "message.zallazo.referee_goal", team, manager.getRedScore(), manager.getBlueScore())
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        }

        // Each larger foul tick starts a fresh scene, replacing any scene still in progress and
        // resetting stateTicks.
        if (manager.getLastFoulTick() > lastHandledFoulTick) {
            lastHandledFoulTick = manager.getLastFoulTick();
            whistle(serverLevel);
            npc.raiseSignal();
            Component team = Component.m_237115_(manager.getLastFoulTeam().translationKey());
            broadcast(serverLevel, Component.m_237110_("message.zallazo.referee_foul", team)
                    .m_130940_(ChatFormatting.RED));
            pendingTackler = manager.getLastFoulTackler();
            pendingCard = manager.getLastFoulCard();
            pendingFoulPos = manager.getLastFoulPos();
            foulState = STATE_GO_TO_FOUL;
            stateTicks = 0;
        }

        lastState = state;
    }

    private void handleFoulScene(ServerLevel level, MatchManager manager) {
        stateTicks++;
        // The tackler is looked up by UUID every tick so the referee follows a moving player; if
        // the entity is gone the recorded foul position is used.
        Entity tackler = pendingTackler == null ? null : level.m_8791_(pendingTackler);
        Vec3 scenePos = tackler != null ? tackler.m_20182_() : pendingFoulPos;

        switch (foulState) {
            case STATE_GO_TO_FOUL -> {
                // The distance is taken at the NPC's own height, so only horizontal offset counts;
                // walking continues while it exceeds 2.2 and the timeout has not passed.
                if (npc.m_20275_(scenePos.f_82479_, npc.m_20186_(), scenePos.f_82481_) > 2.2
                        && stateTicks < GO_TO_FOUL_TIMEOUT) {
                    npc.m_21573_().m_26519_(scenePos.f_82479_, scenePos.f_82480_, scenePos.f_82481_, 1.3D);
                } else {
                    npc.m_21573_().m_26573_();
                    foulState = STATE_TALK;
                    stateTicks = 0;
                }
                // In every scene state the referee looks at a point 1.2 above the scene position,
                // roughly at the player's upper body.
                npc.m_21563_().m_24946_(scenePos.f_82479_, scenePos.f_82480_ + 1.2D, scenePos.f_82481_);
            }
            case STATE_TALK -> {
                npc.m_21573_().m_26573_();
                npc.m_21563_().m_24946_(scenePos.f_82479_, scenePos.f_82480_ + 1.2D, scenePos.f_82481_);
                // stateTicks was set to 0 on entry and is incremented at the top, so the warning
                // is broadcast once, on the first talk tick.
                if (stateTicks == 1) {
                    npc.raiseSignal();
                    broadcast(level, Component.m_237115_("message.zallazo.referee_warning")
                            .m_130940_(ChatFormatting.GRAY));
                }
                if (stateTicks >= TALK_DURATION_TICKS) {
                    // Example: a yellow card equips the yellow card item, shows it, whistles,
                    // broadcasts and moves to STATE_CARD; CARD_NONE goes straight to watching the
                    // set piece.
                    if (pendingCard != SoccerNpcEntity.CARD_NONE) {
                        equipCard(pendingCard);
                        npc.showCard(pendingCard);
                        whistle(level);
                        broadcast(level, cardMessage(pendingCard));
                        foulState = STATE_CARD;
                    } else {
                        foulState = STATE_WATCH_SET_PIECE;
                    }
                    stateTicks = 0;
                }
            }
            case STATE_CARD -> {
                npc.m_21573_().m_26573_();
                npc.m_21563_().m_24946_(scenePos.f_82479_, scenePos.f_82480_ + 1.2D, scenePos.f_82481_);
                // Keep the card raised until the entity stops showing it or the scene times out.
                if (!npc.isShowingCard() || stateTicks > CARD_TIMEOUT_TICKS) {
                    // The card item is removed from the main hand before the referee moves on to
                    // watch the free kick.
                    npc.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    foulState = STATE_WATCH_SET_PIECE;
                    stateTicks = 0;
                }
            }
            // Covers STATE_WATCH_SET_PIECE; the scene ends, and ball following resumes on the next
            // tick, as soon as the manager reports no active free kick, which can be the first
            // tick here.
            default -> {
                if (!manager.isFreeKickActive()) {
                    npc.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    foulState = STATE_NONE;
                    return;
                }
                Vec3 spot = manager.getFreeKickPos();
                // The watch point uses fixed positive offsets: a free kick at (10, 64, 20) gives
                // (13.5, 64, 23).
                Vec3 watch = new Vec3(spot.f_82479_ + SIDELINE_OFFSET, spot.f_82480_, spot.f_82481_ + TRAIL_OFFSET);
                if (npc.m_20238_(watch) > 1.6D) {
                    npc.m_21573_().m_26519_(watch.f_82479_, watch.f_82480_, watch.f_82481_, 1.2D);
                } else {
                    npc.m_21573_().m_26573_();
                }
                npc.m_21563_().m_24946_(spot.f_82479_, spot.f_82480_ + 1.0D, spot.f_82481_);
            }
        }
    }

    /**
     * The winner's goals come first: 1–3 gives result_winner with BLUE, 3, 1, while 2–2 gives
     * result_draw with 2, 2.
     */
    private Component finalScoreLine(MatchManager manager) {
        int red = manager.getRedScore();
        int blue = manager.getBlueScore();
        if (red == blue) {
            return Component.m_237110_("message.zallazo.result_draw", red, blue);
        }
        Team winner = red > blue ? Team.RED : Team.BLUE;
        return Component.m_237110_("message.zallazo.result_winner",
                Component.m_237115_(winner.translationKey()), Math.max(red, blue), Math.min(red, blue));
    }

    /**
     * Any card value other than CARD_RED gets the yellow message and colour.
     */
    private Component cardMessage(byte card) {
        String key = card == SoccerNpcEntity.CARD_RED ? "message.zallazo.referee_red_card"
                : "message.zallazo.referee_yellow_card";
        return Component.m_237115_(key).m_130940_(card == SoccerNpcEntity.CARD_RED ? ChatFormatting.DARK_RED : ChatFormatting.YELLOW);
    }

    /** Put the matching card item in the referee's main hand. */
    private void equipCard(byte card) {
        // As in cardMessage, every value other than CARD_RED gives the yellow card item.
        ItemStack cardStack = new ItemStack(card == SoccerNpcEntity.CARD_RED
                ? ModItems.RED_CARD.get()
                : ModItems.YELLOW_CARD.get());
        npc.m_8061_(EquipmentSlot.MAINHAND, cardStack);
    }

    private void handleMovement(BlockPos center) {
        Vec3 target;
        if (ball != null) {
            // The signs put the referee on the far side of the ball from the center along X and on
            // the center side along Z. Example: center block (0, 64, 0) has midpoint 0.5; a ball
            // at (10.5, 70, 20) gives trailX +3.5 and trailZ −3, so the target is (14, 64, 17). On
            // a center line signum is 0 and that offset disappears.
            double trailX = Math.signum(ball.m_20185_() - (center.m_123341_() + 0.5D)) * SIDELINE_OFFSET;
            double trailZ = Math.signum((center.m_123343_() + 0.5D) - ball.m_20189_()) * TRAIL_OFFSET;
            // Y comes from the field center, not the ball, so a ball in the air does not lift the
            // target.
            target = new Vec3(ball.m_20185_() + trailX, center.m_123342_(), ball.m_20189_() + trailZ);
        } else {
            target = Vec3.m_82539_(center);
        }

        // Within 1.4 of the target navigation is stopped instead of being issued again.
        if (npc.m_20238_(target) > 1.4D) {
            npc.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.15D);
        } else {
            npc.m_21573_().m_26573_();
        }
        Vec3 look = ball != null ? ball.m_20182_() : target;
        npc.m_21563_().m_24946_(look.f_82479_, look.f_82480_ + 1.0D, look.f_82481_);
    }

    private SoccerBallEntity findBall(ServerLevel level, BlockPos center) {
        // Only entities of SoccerBallEntity's class inside the search box are considered.
        AABB searchArea = new AABB(center).m_82400_(BALL_SEARCH_RADIUS);
        List<SoccerBallEntity> balls = level.m_45976_(SoccerBallEntity.class, searchArea);

        SoccerBallEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (SoccerBallEntity candidate : balls) {
            // Nearness is measured from the referee, not the field center; on a tie the earlier
            // entry stays, and an empty list returns null, which sends handleMovement to the field
            // center.
            double distance = npc.m_20280_(candidate);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    private void whistle(ServerLevel serverLevel) {
        // Plays at the referee's block position with volume 1.5 and pitch 1.0.
        serverLevel.m_5594_(null, npc.m_20183_(), ModSounds.WHISTLE.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
    }

    private void broadcast(ServerLevel serverLevel, Component message) {
        // Sends the message to each player in the list reached from the level's server, not only
        // to players near the referee.
        for (ServerPlayer player : serverLevel.m_7654_().m_6846_().m_11314_()) {
            player.m_213846_(message);
        }
    }
}
