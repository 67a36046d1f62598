package com.zallazo.entity.ai;

import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.BallType;
import com.zallazo.match.FieldSize;
import com.zallazo.match.Formation;
import com.zallazo.match.FormationLayout;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchSettings;
import com.zallazo.match.MatchState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The AI goal that makes a {@link SoccerNpcEntity} play: it works out where it is
 * supposed to be from its team, its outfield rank and the current match state, walks
 * there, and kicks the ball when it is close enough. Football and basketball each get
 * their own per-tick logic.
 *
 * <h3>Why it is cheap</h3>
 * A goal's {@link #m_8037_()} runs every single tick for every active NPC, so this is
 * tuned to avoid the costly parts: the ball is re-found only occasionally
 * ({@link #REPATH_INTERVAL}), role decisions are refreshed on a per-difficulty
 * cadence, and Minecraft pathfinding is only invoked when the target actually moves.
 *
 * <h3>Difficulty</h3>
 * The match difficulty scales the role refresh rate, chase speed, shot range, pressure
 * radius and feint chance through {@link #profile(MatchManager)}.
 */
public class NpcPlayGoal extends Goal {

    /**
     * Half-size of the box around the field centre searched for balls.
     */
    private static final double BALL_SEARCH_RADIUS = 64.0;
    /**
     * 36 squared is 6 blocks.
     */
    private static final double KEEPER_RUSH_DISTANCE_SQR = 36.0;
    /**
     * 2.25 squared is 1.5 blocks.
     */
    private static final double KICK_DISTANCE_SQR = 2.25;
    /** Re-find the ball this often (ticks) instead of every tick. */
    private static final int REPATH_INTERVAL = 12;
    /** Cooldown between kicks so the ball is not launched every single tick. */
    private static final int KICK_LOCK_TICKS = 10;

    /** How close a chasing outfielder must be to the ball to think about a tackle. */
    private static final double TACKLE_TRIGGER_DIST_SQR = 7.0;
    /** Range at which a slide actually makes contact with the ball. */
    private static final double TACKLE_BALL_REACH_SQR = 2.25;
    /**
     * 90 ticks is four and a half seconds at 20 ticks per second.
     */
    private static final int TACKLE_COOLDOWN_TICKS = 90;
    /** Basketball: re-bounce the ball this often while handling it (ticks). */
    private static final int DRIBBLE_BOUNCE_INTERVAL = 10;
    /** Basketball: minimum ticks between crossovers. */
    private static final int CROSSOVER_INTERVAL = 55;
    /** Basketball: shooting range (squared) from the hoop. */
    private static final double BASKETBALL_SHOT_DIST_SQR = 64.0;
    /** Basketball: squared distance at which a chaser is in control of the ball. */
    private static final double BASKETBALL_CONTROL_DIST_SQR = 4.0;
    /** After this many dribble touches, a lob or pass is taken even without pressure. */
    private static final int DRIBBLE_STUCK_TAPS = 22;
    /** Cooldown between feints so they read as a move, not a wiggle. */
    private static final int FEINT_COOLDOWN_TICKS = 45;
    /** Pass / shot lanes are not used when an opponent is within this width of them. */
    private static final double SHOT_LANE_WIDTH = 1.1;
    /**
     * Through-balls use this less 0.1 and pass requests this plus 0.4.
     */
    private static final double PASS_LANE_WIDTH = 1.4;
    /** Shots aim this far to one side of the goal centre, so angles get used. */
    private static final double GOAL_MOUTH_OFFSET = 1.8;
    /** A loose ball this close (squared blocks) is gone for even by a non-chaser. */
    private static final double SECOND_PRESS_SQR = 16.0;
    /** Through-balls are played this far (blocks) ahead of an attacking NPC's run. */
    private static final double THROUGH_LEAD = 4.0;
    /** A runner must be at least this far ahead of the ball (blocks) to be played through. */
    private static final double THROUGH_MIN_PROGRESS = 3.5;
    /** No opponent may stand within this radius of a through-ball's landing point. */
    private static final double THROUGH_SPACE_RADIUS = 2.6;
    /** Squared distance band in which a lofted pass is considered. */
    private static final double LOB_MIN_DIST_SQR = 36.0;
    /**
     * 676 squared is 26 blocks; the minimum of 36 squared is 6.
     */
    private static final double LOB_MAX_DIST_SQR = 676.0;
    /** Length of an attacking run, and the rest after it (ticks). */
    private static final int RUN_DURATION_TICKS = 42;
    private static final int RUN_REST_TICKS = 55;
    /** A run point needs this much room (blocks) from the nearest opponent. */
    private static final double RUN_OPEN_SPACE_RADIUS = 3.0;

    /** The keeper sweeps a loose ball within this squared distance. */
    private static final double KEEPER_SWEEP_RANGE_SQR = 100.0;
    /** The keeper reacts to shots once the ball is this close (squared) to his goal. */
    private static final double KEEPER_SAVE_RANGE_SQR = 49.0;
    /**
     * 6.25 squared is 2.5 blocks.
     */
    private static final double KEEPER_DIVE_REACH_SQR = 6.25;
    /**
     * 4 squared is 2 blocks.
     */
    private static final double KEEPER_CONTACT_SQR = 4.0;
    /** A ball lower than this above the keeper's feet can be caught. */
    private static final double KEEPER_CATCH_HEIGHT = 1.9;
    /**
     * Blocks both a new catch and a new dive after either one starts.
     */
    private static final int KEEPER_SAVE_COOLDOWN_TICKS = 22;
    /** The keeper only holds the ball this long before throwing to an outlet (ticks). */
    private static final int KEEPER_HOLD_THROW_TICK = 32;

    private final SoccerNpcEntity npc;
    private SoccerBallEntity ball;
    /**
     * Zero at start, so the ball is looked up on the first tick.
     */
    private int repathCooldown;
    private int kickCooldown;
    /**
     * Zero at start, so roles are computed on the first tick that has a ball.
     */
    private int roleCooldown;
    private int tackleCooldown;
    /** Rate-limits basketball dribble re-bounces. */
    private int dribbleCooldown;
    /** Rate-limits basketball crossovers. */
    private int crossoverCooldown;
    private int saveCooldown;
    /** How many ticks the keeper has held the current catch. */
    private int carryTicks;
    /** The role flags below are cached on the role-refresh cadence. */
    private boolean cachedChaser;
    /**
     * -1 means no rank, for keepers or when there is no ball.
     */
    private int cachedRank = -1;
    /** Free-kick bookkeeping (SOCCER only). */
    private boolean wasFreeKick;
    /**
     * Set once the taker has struck the ball so the same free kick is not taken twice.
     */
    private boolean freeKickFired;

    /**
     * The first run is held back by 25 to 74 ticks; floorMod keeps the offset between 0 and 49
     * even if m_19879_ times 17 is negative or overflows, for example 3 gives 51 mod 50, so 26
     * ticks.
     */
    public NpcPlayGoal(SoccerNpcEntity npc) {
        this.npc = npc;
        // Stagger the first attacking run so a group of bots never all run on the
        // same tick.
        this.runCooldown = 25 + Math.floorMod(npc.m_19879_() * 17, 50);
        // These flags keep other goals that need movement, jumping or looking from running on this
        // NPC while this goal is active.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (npc.m_9236_().f_46443_ || npc.isReferee()) {
            return false;
        }
        // A finished match stops the bot where it is.
        if (npc.m_9236_() instanceof ServerLevel level
                && MatchManager.get(level).getState() == MatchState.FINISHED) {
            // Navigation is stopped here because the goal stops ticking once this returns false,
            // and the NPC would otherwise keep walking to its last target.
            npc.m_21573_().m_26573_();
            return false;
        }
        return true;
    }

    @Override
    public boolean m_8045_() {
        // The goal keeps running under exactly the same conditions it starts under, so only a
        // referee, the client side or a finished match ends it.
        return m_8036_();
    }

    @Override
    public void m_8037_() {
        if (!(npc.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        MatchManager manager = MatchManager.get(level);
        BlockPos center = manager.getFieldCenter();
        // All positioning is relative to the field centre, so nothing runs until one is set.
        if (center == null) {
            return;
        }

        // Everything below runs per-tick AI. Handle the cooldowns, the cheap ball
        // lookup first, and reuse one goal lookup.
        decrementCooldowns();
        // The ball is looked up again every 12th tick, or right away when there is no cached ball
        // or it fails the liveness check, so a removed ball is never used for long.
        if (--repathCooldown <= 0 || ball == null || !ball.m_6084_()) {
            this.repathCooldown = REPATH_INTERVAL;
            this.ball = findBall(level, center);
        }
        BlockPos ownGoal = manager.getGoalPosition(npc.getSportTeam());
        BlockPos attackGoal = manager.getGoalPosition(npc.getSportTeam().opponent());
        if (ownGoal == null || attackGoal == null) {
            return;
        }

        // SOCCER runs a genuine set piece after a foul; other codes handle it below.
        boolean freeKick = manager.isFreeKickActive()
                && manager.getSettings().getSport() == BallType.SOCCER;
        // On the tick a free kick ends the wall flag and the fired latch are cleared; this has to
        // run before wasFreeKick is overwritten, or the end of the kick would never be seen.
        if (wasFreeKick && !freeKick) {
            npc.setInWall(false);
            // The set piece is over — ready for the next one.
            freeKickFired = false;
        }
        this.wasFreeKick = freeKick;

        // A free kick takes over from everything else, including slides and the role refresh, so
        // the cached chaser and rank are not refreshed while it lasts.
        if (freeKick) {
            tickFreeKick(level, manager, center, ownGoal, attackGoal);
            return;
        }

        DifficultyProfile profile = profile(manager);
        // With no ball the roles are recomputed every tick, so a new ball gets a chaser and ranks
        // on the first tick it is found.
        if (--roleCooldown <= 0 || ball == null) {
            roleCooldown = profile.roleRefreshTicks();
            cachedChaser = manager.getChaser(level, npc.getSportTeam()) == npc;
            cachedRank = computeRank(level);
        }

        // A slide in progress plays itself out before anything else.
        if (npc.isSliding()) {
            tickSlide(level, manager, attackGoal);
            return;
        }
        MatchSettings settings = manager.getSettings();
        if (settings.getSport() == BallType.BASKETBALL) {
            tickBasketball(level, manager, settings, center, ownGoal, attackGoal);
            return;
        }
        tickFootball(level, manager, settings, center, ownGoal, attackGoal);
    }

    /** Counts every behaviour timer down by one per tick and ends an expired run. */
    private void decrementCooldowns() {
        if (kickCooldown > 0) kickCooldown--;
        if (tackleCooldown > 0) tackleCooldown--;
        if (dribbleCooldown > 0) dribbleCooldown--;
        if (crossoverCooldown > 0) crossoverCooldown--;
        if (saveCooldown > 0) saveCooldown--;
        if (feintCooldown > 0) feintCooldown--;
        if (runCooldown > 0) runCooldown--;
        // A run that times out is cleared here and gets a fresh cooldown; a run that reaches its
        // point is ended the same way in updateAttackingRun.
        if (runTicks > 0 && --runTicks == 0) {
            runPoint = null;
            runCooldown = RUN_REST_TICKS + npc.m_217043_().m_188503_(35);
        }
    }

    // ------------------------------------------------------------------
    // Difficulty
    // ------------------------------------------------------------------

    /** Role refresh ticks, chase speed, shoot range, pressure radius and feint chance for the match. */
    private DifficultyProfile profile(MatchManager manager) {
        // Shot range 81, 144 or 169 squared is 9, 12 or 13 blocks; roles refresh every 14, 10 or 8
        // ticks; feints fire on 30%, 55% or 75% of eligible touches. Any difficulty other than
        // EASY or HARD gets the middle profile.
        return switch (manager.getSettings().getDifficulty()) {
            case EASY -> new DifficultyProfile(14, 1.26D, 81.0D, 4.5D, 0.30F);
            case HARD -> new DifficultyProfile(8, 1.46D, 169.0D, 6.0D, 0.75F);
            default -> new DifficultyProfile(10, 1.38D, 144.0D, 5.0D, 0.55F);
        };
    }

    /**
     * Bundles the knobs the match difficulty tunes so the tick code reads cleanly.
     *
     * @param roleRefreshTicks how often the chaser / rank are re-evaluated
     * @param chaseSpeed       movement speed of the ball chaser
     * @param shotRangeSqr     squared distance within which a shot is allowed
     * @param pressureRadius   how far a rival makes the ball feel "pressured"
     * @param feintChance      chance per dribble touch of feinting past a rival
     */
    private record DifficultyProfile(
            int roleRefreshTicks, double chaseSpeed, double shotRangeSqr, double pressureRadius,
            float feintChance) {}

    // ------------------------------------------------------------------
    // Football brain — weighted role decision and on-ball play
    // ------------------------------------------------------------------

    private void tickFootball(ServerLevel level, MatchManager manager, MatchSettings settings,
            BlockPos center, BlockPos ownGoal,
            BlockPos attackGoal) {
        if (npc.isKeeper()) {
            tickKeeper(level, manager, center, ownGoal, attackGoal);
            return;
        }
        DifficultyProfile profile = profile(manager);

        // A free ball within kicking range: decide what to do with it.
        if (ball != null && !ball.isCarried() && kickCooldown == 0
                && npc.m_20280_(ball) < KICK_DISTANCE_SQR) {
            decideWithBall(level, manager, attackGoal, profile);
            return;
        }

        // Only the single chaser converges on a loose ball; everyone else goes to a
        // shared, rank-based spot so the whole team never piles onto the same ball.
        if (cachedChaser && ball != null && !ball.isCarried()) {
            tickChaser(level, manager, attackGoal, profile);
            return;
        }

        boolean possession = ownTeamInPossession(level, manager);
        Vec3 target = decideTarget(level, manager, settings, center, ownGoal, attackGoal, possession);
        // A runner sprints; the nearest supporting player moves a little quicker than
        // the rest so play keeps a shape instead of everyone sitting still.
        double speed;
        // A runner moves fastest at 1.32, the rank-1 support player at 1.22 and everyone else at
        // 1.14; the chaser instead uses the difficulty's chase speed, 1.26 to 1.46.
        if (runTicks > 0) {
            speed = 1.32D;              // a powered run in behind to receive a through-ball
        } else if (cachedRank == 1) {
            speed = 1.22D;
        } else {
            speed = 1.14D;
        }
        moveToward(target, speed);
        maybeTackle(level, manager);
    }

    /**
     * Closes a loose ball down, meeting a rolling ball ahead of it, and hands over to the
     * on-ball decision once it is within kicking range.
     */
    private void tickChaser(ServerLevel level, MatchManager manager, BlockPos attackGoal,
            DifficultyProfile profile) {
        if (ball == null) {
            return;
        }
        // Close enough to handle it → stop pressing forward and make a decision.
        if (kickCooldown <= 0 && npc.m_20280_(ball) < KICK_DISTANCE_SQR) {
            decideWithBall(level, manager, attackGoal, profile);
            return;
        }
        // Head for where the ball is going rather than where it is.
        moveToward(chasePoint(ball), profile.chaseSpeed());
        maybeTackle(level, manager);
        // Run clear of the ball — let the dribble streak decay.
        if (npc.m_20280_(ball) > SECOND_PRESS_SQR) {
            dribbleTouches = Math.max(0, dribbleTouches - 1);
        }
    }

    /**
     * The tactical core, run the moment an NPC is on the ball. Forces a decision —
     * close to goal it shoots; otherwise it serves a pass request, a through-ball, a
     * short combination, a lob or a pass; pressured with no option it clears the ball;
     * with space it dribbles forward.
     */
    private void decideWithBall(ServerLevel level, MatchManager manager,
            BlockPos attackGoal, DifficultyProfile profile) {
        LivingEntity pressure = nearestOpponentWithin(level, manager,
                ball.m_20182_(), profile.pressureRadius());
        // Range to goal is measured from the ball, not from the kicker.
        double goalDistSqr = horizontalDistanceSqr(ball.m_20182_(), attackGoal);

        // 1. Shoot when in range and the lane is open — aimed at a post corner so the
        //    angle is used properly.
        boolean shotOpen = goalDistSqr < profile.shotRangeSqr()
                && laneIsClear(level, manager, ball.m_20182_(), attackGoal, SHOT_LANE_WIDTH);
        // The options below are tried in a fixed order and the first that fires wins, so an open
        // shot always beats a pass request, a through-ball or a pass.
        if (shotOpen) {
            Vec3 aim = cornerAim(level, manager, attackGoal);
            ball.kickFromMob(npc, aim.m_82546_(ball.m_20182_()), 1.42D, 0.26D);
            kickCooldown = KICK_LOCK_TICKS;
            dribbleTouches = 0;
            npc.startKickWindup();       // play the kick animation
            maybeTackle(level, manager);
            return;
        }

        // 2. A player who asked for the ball ("pass to me") is served first, into his stride.
        ServerPlayer requester = manager.takePassRequest(level, npc.getSportTeam());
        // A request is only served within 24 blocks; takePassRequest hands it over, so a request
        // that is not served this time is rearmed below to keep it alive.
        if (requester != null && requester.m_6084_()
                && npc.m_20280_(requester) < 24.0D * 24.0D) {
            Vec3 lead = passLeadPoint(level, requester);
            // The lane to a requester is checked 0.4 wider than a normal pass, at 1.8 blocks.
            boolean laneOpen = laneIsClear(level, manager, ball.m_20182_(), lead, PASS_LANE_WIDTH + 0.4D);
            if (laneOpen) {
                double dist = Math.sqrt(npc.m_20275_(lead.f_82479_, lead.f_82480_, lead.f_82481_));
                // Pace grows 0.03 per block: a 10-block ball goes at 1.20, and it reaches the 1.30
                // cap from about 13.3 blocks.
                double driven = Math.min(1.30D, 0.90D + dist * 0.03D);
                ball.kickFromMob(npc, lead.m_82546_(ball.m_20182_()), driven, 0.16D);
                kickCooldown = KICK_LOCK_TICKS;
                dribbleTouches = 0;
                npc.startKickWindup();
                maybeTackle(level, manager);
                return;
            }
            // Lane not open yet — keep the request alive instead of discarding it.
            manager.rearmPassRequest(requester);
        }

        // A through-ball only when no shot is on: the run must be deep enough, the
        // landing pocket free of opponents and the lane clear.
        if (goalDistSqr >= profile.shotRangeSqr() || !laneIsClear(
                level, manager, ball.m_20182_(), attackGoal, SHOT_LANE_WIDTH)) {
            Vec3 through = pickThroughBall(level, manager, attackGoal);
            // A through-ball is played when pressed, after 4 or more dribble touches, or on a 45%
            // roll.
            if (through != null && (pressure != null || dribbleTouches >= 4
                    || level.f_46441_.m_188501_() < 0.45F)) {
                ball.kickFromMob(npc, through.m_82546_(ball.m_20182_()), 1.22D, 0.15D);
                kickCooldown = KICK_LOCK_TICKS;
                dribbleTouches = 0;
                npc.startKickWindup();
                maybeTackle(level, manager);
                return;
            }
        }

        // 2b. A wall-pass / give-and-go to a mate close to the ball (a short player-to-player
        //     exchange) — favoured when solo dribbling has already stalled, or when a rival
        //     is right on the ball and a quick escape pass beats the press.
        SoccerNpcEntity comboMate = pickShortComboTarget(level, manager, attackGoal);
        // The wall-pass fires after 3 dribble touches, or on a 70% roll when a rival is pressing.
        if (comboMate != null && (dribbleTouches >= 3
                || (pressure != null && level.f_46441_.m_188501_() < 0.7F))) {
            Vec3 pass = comboMate.m_20182_().m_82520_(0.0, 1.0, 0.0).m_82546_(ball.m_20182_());
            // Pace the wall-pass from the actual gap.
            double d = Math.sqrt(npc.m_20280_(comboMate));
            // Within the 4 to 11 block range of pickShortComboTarget the pace runs from 1.00 to
            // 1.14, so the 1.20 cap is never reached.
            double pace = Math.min(1.20D, 0.92D + d * 0.02D);
            ball.kickFromMob(npc, pass, pace, 0.15D);
            kickCooldown = KICK_LOCK_TICKS;
            dribbleTouches = 0;
            maybeTackle(level, manager);
            return;
        }

        // 2c. Loft it over the press to a mate, when pressed or once the dribble has gone stale.
        SoccerNpcEntity lobTarget = pickLobTarget(level, manager, attackGoal);
        if (lobTarget != null && (pressure != null || dribbleTouches >= DRIBBLE_STUCK_TAPS)) {
            Vec3 lob = lobTarget.m_20182_().m_82546_(ball.m_20182_());
            // Scale pace and loft to the distance so a short lob isn't a balloon.
            double d = Math.sqrt(npc.m_20280_(lobTarget));
            // Pace rises 0.018 per block and hits the 1.15 cap from about 20.6 blocks; loft steps
            // up at 11 and 18 blocks.
            double pace = Math.min(1.15D, 0.78D + d * 0.018D);
            double loft = d < 11.0D ? 0.34D : (d < 18.0D ? 0.44D : 0.54D);
            ball.kickFromMob(npc, lob, pace, loft);
            kickCooldown = KICK_LOCK_TICKS;
            dribbleTouches = 0;
            npc.startKickWindup();
            maybeTackle(level, manager);
            return;
        }
        // 2d. A ground pass to a mate in better ground, when pressed or once the dribble
        //     has gone on long enough.
        SoccerNpcEntity passTarget = pickPassTarget(level, manager, attackGoal, pressure != null);
        if (passTarget != null && (pressure != null || dribbleTouches >= DRIBBLE_STUCK_TAPS)) {
            Vec3 pass = passTarget.m_20182_().m_82520_(0.0, 1.0, 0.0).m_82546_(ball.m_20182_());
            // Let the pass' weight track how far it is carried — a touch-and-release to
            // a neighbour should not arrive with the force of a switch of play.
            double d = Math.sqrt(npc.m_20280_(passTarget));
            // Weight grows 0.025 per block: an 8-block pass goes at 1.05, and the 1.25 cap is
            // reached at 16 blocks.
            double weight = Math.min(1.25D, 0.85D + d * 0.025D);
            ball.kickFromMob(npc, pass, weight, 0.16D);
            kickCooldown = KICK_LOCK_TICKS;
            dribbleTouches = 0;
            maybeTackle(level, manager);
            return;
        }

        // 2e. Pressed with nowhere to go: get rid of it.
        if (pressure != null) {
            // With no pass on while pressed, the ball is simply launched toward the attacking
            // goal.
            ball.kickFromMob(npc, Vec3.m_82539_(attackGoal).m_82546_(ball.m_20182_()), 1.30D, 0.32D);
            kickCooldown = KICK_LOCK_TICKS;
            dribbleTouches = 0;
            maybeTackle(level, manager);
            return;
        }

        // 2f. No better option and free of pressure: push the ball on with a short,
        //     deliberate dribble touch.
        Vec3 dribbleDir = dribbleDirection(level, manager, attackGoal, pressure);
        ball.kickFromMob(npc, dribbleDir, 0.82D, 0.18D);
        kickCooldown = KICK_LOCK_TICKS;
        // Only a dribble touch adds to the streak; every other branch resets it to zero, which is
        // how the 3-, 4- and 22-touch gates count up.
        dribbleTouches++;
        feint(level, dribbleDir, profile);
        // Follow the ball along the line we just set, so the next touch stays short.
        moveToward(ball.m_20182_().m_82549_(dribbleDir.m_82490_(1.6D)), profile.chaseSpeed());
        maybeTackle(level, manager);
    }

    /**
     * Where the chaser should head so the next touch comes cleanly off the ball rather than
     * cancelling its momentum: if it's moving, meet it slightly ahead along its travel; if
     * it's dead, close straight to it.
     */
    private Vec3 chasePoint(SoccerBallEntity target) {
        Vec3 v = target.m_20184_();
        Vec3 flat = new Vec3(v.f_82479_, 0.0D, v.f_82481_);
        double speed = flat.m_82553_();
        // Below a horizontal speed of 0.08 the ball counts as stopped and the chaser goes straight
        // at it.
        if (speed < 0.08D) {
            return target.m_20182_();
        }
        // The lead is four ticks of travel, capped at 3 blocks: a ball rolling at 0.5 is met 2
        // blocks ahead, and any speed of 0.75 or more hits the cap.
        double lead = Math.min(3.0D, speed * 4.0D);
        return target.m_20182_().m_82549_(flat.m_82541_().m_82490_(lead));
    }

    /**
     * Aims a shot near a corner of the goal mouth, on the side away from the opposing
     * keeper, rather than always dead-centre.
     */
    private Vec3 cornerAim(ServerLevel level, MatchManager manager, BlockPos attackGoal) {
        Vec3 mouth = Vec3.m_82539_(attackGoal);
        SoccerNpcEntity keeper = findKeeper(level, npc.getSportTeam().opponent());
        double side;
        if (keeper != null) {
            // Go the opposite way to him.
            side = keeper.m_20185_() >= mouth.f_82479_ ? -GOAL_MOUTH_OFFSET : GOAL_MOUTH_OFFSET;
        } else {
            // No keeper tracked — still not always central.
            side = npc.m_20185_() >= mouth.f_82479_ ? GOAL_MOUTH_OFFSET : -GOAL_MOUTH_OFFSET;
        }
        return new Vec3(mouth.f_82479_ + side, mouth.f_82480_, mouth.f_82481_);
    }

    /** Finds the opposing keeper so a shot can be aimed away from him. */
    private SoccerNpcEntity findKeeper(ServerLevel level, com.zallazo.match.Team team) {
        if (managerCenter(level) == null) {
            return null;
        }
        AABB box = new AABB(managerCenter(level)).m_82400_(64.0D);
        // The first matching keeper found within 64 blocks of the field centre is used; with two
        // keepers on one side which one comes back depends on the lookup order.
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            if (other.m_6084_() && !other.isReferee()
                    && other.getSportTeam() == team && other.isKeeper()) {
                return other;
            }
        }
        return null;
    }

    /** Pitch centre, reused by the keeper lookup. */
    private BlockPos managerCenter(ServerLevel level) {
        return MatchManager.get(level).getFieldCenter();
    }

    /**
     * The direction to push the ball while dribbling: straight at the attacking goal when
     * clear, but tilted to the open side once a defender is in the path, so the carry
     * angles *around* him instead of into him. Level (no pitch).
     */
    private Vec3 dribbleDirection(ServerLevel level, MatchManager manager, BlockPos attackGoal,
            LivingEntity pressure) {
        Vec3 to = Vec3.m_82539_(attackGoal);
        Vec3 dir = new Vec3(to.f_82479_ - ball.m_20185_(), 0.0D, to.f_82481_ - ball.m_20189_());
        // A ball exactly on the goal position falls back to +Z, so normalising never divides by
        // zero.
        if (dir.m_82556_() < 1.0E-6D) {
            dir = new Vec3(0.0D, 0.0D, 1.0D);
        }
        dir = dir.m_82541_();
        if (pressure == null) {
            return dir;
        }
        Vec3 toP = new Vec3(pressure.m_20185_() - ball.m_20185_(), 0.0D,
                pressure.m_20189_() - ball.m_20189_());
        if (toP.m_82556_() < 1.0E-6D) {
            return dir;
        }
        Vec3 pDir = toP.m_82541_();
        // Only deflect when the carry is genuinely running into the marker.
        if (dir.m_82526_(pDir) <= 0.25D) {
            return dir;
        }
        // Steer ~40° off the goal line, always to the side the marker is NOT on —
        // computed exactly from the marker side relative to the current carry path.
        Vec3 away = pDir.m_82490_(-1.0D);
        // 0.70 radians is about 40 degrees off the line to goal.
        double angle = 0.70D;
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        // The sign of the 2D cross product of the carry and the away-from-marker direction picks
        // which way to rotate, so the turn is always toward the side without the marker.
        double sign = (dir.f_82479_ * away.f_82481_ - dir.f_82481_ * away.f_82479_) >= 0 ? 1.0D : -1.0D;
        // Rotate the goal line by +angle (sign +1) or -angle (sign -1); carry sideways too.
        Vec3 rotated = new Vec3(
                c * dir.f_82479_ - s * sign * dir.f_82481_,
                0.0D,
                s * sign * dir.f_82479_ + c * dir.f_82481_);
        // A quarter of the away vector is added after rotating, pushing the carry slightly further
        // from the marker before it is normalised again.
        rotated = rotated.m_82549_(away.m_82490_(0.25D));
        return rotated.m_82541_();
    }

    /**
     * Throws a sudden body-feint as the ball carrier nears a marker: a quick side-step
     * tangent to the run. How often it happens depends on the difficulty.
     */
    private void feint(ServerLevel level, Vec3 dribbleDir, DifficultyProfile profile) {
        // The feint chance is rolled on every dribble touch, and a marker within 3.2 blocks of the
        // ball is required as well.
        if (feintCooldown > 0 || level.f_46441_.m_188501_() >= profile.feintChance()) {
            return;
        }
        LivingEntity marker = nearestOpponentWithin(level,
                MatchManager.get(level), ball.m_20182_(), 3.2D);
        if (marker == null) {
            return;
        }
        // Side-step to a random side of the dribble line.
        double sign = level.f_46441_.m_188499_() ? 1.0D : -1.0D;
        // The side-step is perpendicular to the dribble line, and the NPC's own vertical speed is
        // kept.
        Vec3 side = new Vec3(-dribbleDir.f_82481_ * sign, 0.0D, dribbleDir.f_82479_ * sign);
        npc.m_20334_(side.f_82479_ * 0.75D, npc.m_20184_().f_82480_, side.f_82481_ * 0.75D);
        npc.f_19812_ = true;
        feintCooldown = FEINT_COOLDOWN_TICKS;
        level.m_8767_(ParticleTypes.f_123796_, npc.m_20185_(),
                npc.m_20186_() + 0.1D, npc.m_20189_(), 6, 0.25D, 0.1D, 0.25D, 0.02D);
    }

    /** Dribble touches since the ball was last released; gates passes and lobs. */
    private int dribbleTouches;
    /** Cooldown between feints. */
    private int feintCooldown;
    /** Cooldown before this NPC starts considering an attacking run again. */
    private int runCooldown;
    /** Ticks remaining on the current run, and where it is taking him. */
    private int runTicks;
    private Vec3 runPoint;
    /** The point the navigator was last sent to — repathed only when it shifts. */
    private Vec3 lastPathTarget;

    /**
     * Tries a slide tackle on the ball at close range. Only the chaser
     * ({@link #cachedChaser}) ever slides, so a second man doesn't pile in. It needs a
     * rival near the ball and this NPC not clearly further from the ball than him.
     */
    private void maybeTackle(ServerLevel level, MatchManager manager) {
        if (!cachedChaser || tackleCooldown > 0 || ball == null) {
            return;
        }
        double dist = npc.m_20280_(ball);
        if (dist >= TACKLE_TRIGGER_DIST_SQR) {
            return;
        }
        // A rival contesting this ball.
        LivingEntity closestOpp = nearestOpponentWithin(level, manager, ball.m_20182_(), 2.75D);
        if (closestOpp == null) {
            return;
        }
        // Only when we're not clearly further from the ball than that rival.
        if (!(dist <= closestOpp.m_20280_(ball) + 1.5D)) {
            return;
        }
        Vec3 toBall = new Vec3(ball.m_20185_() - npc.m_20185_(), 0.0D,
                ball.m_20189_() - npc.m_20189_());
        // When the NPC stands exactly on the ball there is no direction to slide in; no slide
        // starts and no cooldown is set, so the check runs again next tick.
        if (toBall.m_82556_() > 1.0E-6D) {
            Vec3 dir = toBall.m_82541_().m_82490_(1.35D);
            // A slide stops the navigator and sets a 90-tick cooldown, and m_8037_ then hands
            // every tick to tickSlide until the slide ends.
            npc.startTackle();
            npc.m_20334_(dir.f_82479_, -0.1D, dir.f_82481_);
            npc.f_19812_ = true;
            npc.m_21573_().m_26573_();
            tackleCooldown = TACKLE_COOLDOWN_TICKS;
            level.m_8767_(ParticleTypes.f_123796_, npc.m_20185_(), npc.m_20186_() + 0.1D,
                    npc.m_20189_(), 8, 0.3D, 0.1D, 0.3D, 0.02D);
        }
    }

    /** Finishes a slide: once it reaches the ball, knock it toward the attacking goal. */
    private void tickSlide(ServerLevel level, MatchManager manager, BlockPos attackGoal) {
        // Let the match judge the slide for a foul.
        manager.checkTackleFoul(level, npc, ball);
        if (ball == null) {
            return;
        }
        npc.m_21563_().m_24946_(ball.m_20185_(), ball.m_20188_(), ball.m_20189_());
        // The slide only touches the ball once, within TACKLE_BALL_REACH_SQR, because the kick
        // sets kickCooldown and later ticks of the same slide fail this check.
        if (kickCooldown == 0 && !ball.isCarried() && npc.m_20280_(ball) < TACKLE_BALL_REACH_SQR) {
            ball.kickFromMob(npc, Vec3.m_82539_(attackGoal).m_82546_(ball.m_20182_()), 1.15D, 0.22D);
            kickCooldown = KICK_LOCK_TICKS;
        }
    }

    /**
     * Keeper play: a caught ball is held and thrown out; a dive in progress is followed
     * through; a shot on goal is caught when in reach, otherwise dived at. Without a shot
     * he sweeps up a nearby loose ball or shades across his goal line, and clears a ball
     * that reaches his feet.
     */
    private void tickKeeper(ServerLevel level, MatchManager manager, BlockPos center,
            BlockPos ownGoal, BlockPos attackGoal) {
        // A caught ball is held while he looks for an outlet, then thrown upfield.
        if (ball != null && ball.isCarried() && ball.getCarrier() == npc) {
            holdAndThrow(level, manager, attackGoal);
            return;
        }
        // Committed to a dive / catch animation: follow the live ball.
        if (npc.isKeeperSaving()) {
            continueDive(level, manager, attackGoal);
            return;
        }
        // A shot heading for this goal: catch it when in reach, otherwise dive at it.
        if (ball != null && !ball.isCarried() && saveCooldown == 0
                && !manager.isFreeKickActive() && isShotOnGoal(ball, ownGoal)) {
            // The catch test uses the NPC's own height for horizontal reach, so a high ball can be
            // in reach but still too high to catch.
            Vec3 line = predictIntercept(ball, ownGoal);
            double dx = line.f_82479_ - npc.m_20185_();
            double dz = line.f_82481_ - npc.m_20189_();
            double dist2 = npc.m_20275_(line.f_82479_, npc.m_20186_(), line.f_82481_);
            double up = line.f_82480_ - npc.m_20186_();
            // Reach is 2.5 blocks (6.25 squared), and the ball must sit less than 1.9 blocks above
            // the keeper's feet.
            boolean catchable = dist2 <= KEEPER_DIVE_REACH_SQR && up < KEEPER_CATCH_HEIGHT;
            if (catchable) {
                // Body in the line of the shot — caught and held.
                npc.startKeeperAction(SoccerNpcEntity.KEEPER_CATCH);
                ball.startCarry(npc);
                carryTicks = 0;
                saveCooldown = KEEPER_SAVE_COOLDOWN_TICKS;
                npc.m_21573_().m_26573_();
                return;
            }
            // Not in reach — COMMIT to a dive into the ball's line; continueDive decides
            // the outcome on contact.
            npc.startKeeperAction(SoccerNpcEntity.KEEPER_DIVE);
            Vec3 push = new Vec3(dx, 0.0D, dz);
            // With the intercept point right under the keeper the dive has no direction and only
            // the action and cooldown are set.
            if (push.m_82556_() > 1.0E-6D) {
                Vec3 toSave = push.m_82541_().m_82490_(1.45D);
                npc.m_20334_(toSave.f_82479_, 0.28D, toSave.f_82481_);
                npc.f_19812_ = true;
            }
            npc.m_21573_().m_26573_();
            saveCooldown = KEEPER_SAVE_COOLDOWN_TICKS;
            return;
        }
        // Hold the line: sweep out to a loose ball when he is the best placed to get it;
        // otherwise shade laterally toward the ball side of the goal.
        int dir = Integer.signum(center.m_123343_() - ownGoal.m_123343_());
        Vec3 hold = new Vec3(ownGoal.m_123341_() + 0.5D, center.m_123342_(),
                ownGoal.m_123343_() + dir * 1.5D);
        // No sweeping while a free kick is active.
        Vec3 sweep = keeperSweepPoint(level, manager, ownGoal, manager.isFreeKickActive());
        if (sweep != null) {
            moveToward(sweep, 1.28D);
        } else {
            double goalX = ownGoal.m_123341_() + 0.5D;
            // Without a sweep the keeper tracks the ball's X but stays within 2 blocks either side
            // of the goal centre.
            double zone = Mth.m_14008_(ball != null ? ball.m_20185_() : goalX, goalX - 2.0D, goalX + 2.0D);
            moveToward(new Vec3(zone, hold.f_82480_, hold.f_82481_), 1.12D);
        }
        // A ball within kicking range is cleared toward the far goal, even while the keeper is
        // still moving to his line.
        if (ball != null && kickCooldown == 0 && !ball.isCarried()
                && npc.m_20280_(ball) < KICK_DISTANCE_SQR) {
            Vec3 clear = Vec3.m_82539_(attackGoal).m_82546_(ball.m_20182_());
            ball.kickFromMob(npc, clear, 1.30D, 0.30D);
            kickCooldown = KICK_LOCK_TICKS;
        }
    }

    /**
     * Where the keeper should rush to pick up a ball he can sweep. Returns null when he
     * should stay on the line: the ball is carried or out of range, a free kick is active,
     * or a teammate is better placed for a moving ball.
     */
    private Vec3 keeperSweepPoint(ServerLevel level, MatchManager manager, BlockPos ownGoal,
            boolean fkFrozen) {
        if (ball == null || ball.isCarried() || fkFrozen) {
            return null;
        }
        double dKeeper = npc.m_20280_(ball);
        if (dKeeper > KEEPER_SWEEP_RANGE_SQR) {
            return null;
        }
        double bestMate = Double.MAX_VALUE;
        for (SoccerNpcEntity mate : outfieldBots(level, npc.getSportTeam())) {
            bestMate = Math.min(bestMate, mate.m_20280_(ball));
        }
        // A ball below this speed threshold counts as loose, and the keeper sweeps it whenever it
        // is within range, even if a teammate is nearer.
        boolean ballLoose = ball.m_20184_().m_165925_() < 0.06D;
        // Is the ball travelling toward his own goal?
        Vec3 ballVel = ball.m_20184_();
        Vec3 toOwnGoal = Vec3.m_82539_(ownGoal).m_82546_(ball.m_20182_());
        Vec3 ballFlat = new Vec3(ballVel.f_82479_, 0.0D, ballVel.f_82481_);
        // The ball counts as heading for the goal when its horizontal direction is within about 80
        // degrees of the line to the goal (dot product above 0.15).
        boolean heading = ballFlat.m_82556_() > 1.0E-6D && toOwnGoal.m_165925_() > 1.0E-6D
                && ballFlat.m_82541_().m_82526_(
                        new Vec3(toOwnGoal.f_82479_, 0.0D, toOwnGoal.f_82481_).m_82541_()) > 0.15D;
        // A moving ball not heading for goal is left to a teammate who is nearer; with no
        // outfielders found bestMate stays at Double.MAX_VALUE and the keeper always sweeps.
        if (!ballLoose && !heading && bestMate < dKeeper) {
            return null;
        }
        // A teammate with a real headstart on a moving ball can have it.
        if (!ballLoose && bestMate + 4.0D < dKeeper) {
            return null;
        }
        return chasePoint(ball);
    }

    /**
     * Follows a dive through while the ball is live: once it is within contact range, a
     * ball below catch height is caught and held; a higher one is deflected away toward
     * the far end with a random sideways spray.
     */
    private void continueDive(ServerLevel level, MatchManager manager, BlockPos attackGoal) {
        // A dive with no ball, a dead ball or a ball already held does nothing here.
        if (ball == null || !ball.m_6084_() || ball.isCarried()) {
            return;
        }
        npc.m_21563_().m_24946_(ball.m_20185_(), ball.m_20188_(), ball.m_20189_());
        double d2 = npc.m_20280_(ball);
        if (d2 >= KEEPER_CONTACT_SQR) {
            return;   // not in contact yet — keep following
        }
        // A ball in contact range below catch height is held; only a higher one is pushed away
        // with a random 3-block sideways spray.
        if (ball.m_20186_() - npc.m_20186_() < KEEPER_CATCH_HEIGHT) {
            npc.startKeeperAction(SoccerNpcEntity.KEEPER_CATCH);
            ball.startCarry(npc);
            carryTicks = 0;
            return;
        }
        npc.startKeeperAction(SoccerNpcEntity.KEEPER_PUNCH);
        Vec3 toGoal = Vec3.m_82539_(attackGoal).m_82546_(ball.m_20182_());
        double side = level.f_46441_.m_188499_() ? 1.0D : -1.0D;
        Vec3 spray = toGoal.m_82549_(new Vec3(side * 3.0D, 0.0D, 0.0D));
        ball.kickFromMob(npc, spray, 1.35D, 0.42D);
        kickCooldown = KICK_LOCK_TICKS;
    }

    /**
     * Throw-out: the keeper stands still holding the ball, faces an open teammate (or the
     * far goal when there is none), and throws after {@link #KEEPER_HOLD_THROW_TICK} ticks.
     */
    private void holdAndThrow(ServerLevel level, MatchManager manager, BlockPos attackGoal) {
        // carryTicks counts the hold, so the throw comes after 32 ticks, roughly a second and a
        // half.
        carryTicks++;
        npc.m_21573_().m_26573_();

        // Face an outlet while the ball sits in his hands.
        Vec3 outlet = Vec3.m_82539_(attackGoal);
        // underPressure is false, so a keeper throw is never played back more than 2 units of
        // squared progress behind him.
        SoccerNpcEntity mate = pickPassTarget(
                level, manager, attackGoal, false);
        if (mate != null) {
            outlet = mate.m_20182_().m_82520_(0.0D, 1.2D, 0.0D);
        }
        npc.m_21563_().m_24946_(outlet.f_82479_, outlet.f_82480_, outlet.f_82481_);

        if (carryTicks < KEEPER_HOLD_THROW_TICK) {
            return;   // the throw-out delay — pick a man, don't dump the ball
        }
        Vec3 dir = outlet.m_82546_(npc.m_20182_().m_82520_(0.0D, 1.15D, 0.0D));
        // An outlet exactly at chest height with no offset falls back to the keeper's current
        // facing.
        if (dir.m_82556_() < 1.0E-6D) {
            dir = npc.m_20154_();
        }
        dir = dir.m_82541_();
        ball.releaseCarry(dir.m_82490_(1.05D).m_82520_(0.0D, 0.38D, 0.0D));
        // kickCooldown stops the keeper clearing the ball he has just thrown.
        kickCooldown = KICK_LOCK_TICKS;
    }

    /** Is this ball arriving on a shot at the given goal rather than passing? */
    private boolean isShotOnGoal(SoccerBallEntity ballEnt, BlockPos goal) {
        double dist = horizontalDistanceSqr(ballEnt.m_20182_(), goal);
        if (dist > KEEPER_SAVE_RANGE_SQR) {
            return false;       // too far from goal — ignore
        }
        Vec3 vel = ballEnt.m_20184_();
        // A ball that is barely moving only counts as a shot when it is already within diving
        // reach.
        if (vel.m_165925_() < 0.012D) {
            return npc.m_20280_(ballEnt) < KEEPER_DIVE_REACH_SQR;  // a still ball: only when in reach
        }
        Vec3 toGoal = Vec3.m_82539_(goal).m_82546_(ballEnt.m_20182_());
        toGoal = new Vec3(toGoal.f_82479_, 0.0D, toGoal.f_82481_);
        // A ball directly over the goal position is always treated as a shot.
        if (toGoal.m_82556_() < 1.0E-6D) {
            return true;
        }
        // Travelling toward this goal: horizontal dot > 0.25.
        Vec3 flatVel = new Vec3(vel.f_82479_, 0.0D, vel.f_82481_);
        // Horizontal travel within about 75 degrees of the goal direction counts as a shot.
        return flatVel.m_82541_().m_82526_(toGoal.m_82541_()) > 0.25D;
    }

    /**
     * Where a shot crosses the goal plane: the ball is traced along its velocity for
     * the flight time to the goal line (at most 12 ticks), then clamped to the mouth
     * (±2.2 blocks).
     */
    private Vec3 predictIntercept(SoccerBallEntity ballEnt, BlockPos goal) {
        Vec3 vel = ballEnt.m_20184_();
        double dist = Math.sqrt(horizontalDistanceSqr(ballEnt.m_20182_(), goal));
        double speed = Math.sqrt(vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_);
        // Flight time is distance over speed, capped at 12 ticks: a ball 6 blocks out at speed 1
        // is traced 6 ticks ahead; below speed 0.05 its current position is used.
        double ticks = speed > 0.05D ? Math.min(dist / speed, 12.0D) : 0.0D;
        // The full velocity is scaled, so height is extrapolated in a straight line with no
        // gravity.
        Vec3 line = ballEnt.m_20182_().m_82549_(vel.m_82490_(ticks));
        double cx = goal.m_123341_() + 0.5D;
        double dx = line.f_82479_ - cx;
        // The point is kept within 2.2 blocks either side of the goal centre on X.
        if (Math.abs(dx) > 2.2D) {
            line = new Vec3(cx + Math.signum(dx) * 2.2D, line.f_82480_, line.f_82481_);
        }
        return line;
    }

    // ------------------------------------------------------------------
    // Free kick / wall
    // ------------------------------------------------------------------
    //
    // The team awarded the kick sends its nearest outfielder to take it while the rest
    // hold formation; the other side's nearest outfielders form a wall facing the ball.

    private void tickFreeKick(ServerLevel level, MatchManager manager,
            BlockPos center, BlockPos ownGoal,
            BlockPos attackGoal) {
        com.zallazo.match.Team taker = manager.getFreeKickTeam();
        if (npc.getSportTeam() == taker) {
            tickFreeKickAttack(level, manager, center, attackGoal);
        } else {
            tickFreeKickDefence(level, manager, center, ownGoal);
        }
    }

    private void tickFreeKickAttack(ServerLevel level, MatchManager manager,
            BlockPos center, BlockPos attackGoal) {
        if (npc.isKeeper()) {
            // The taking side's keeper plays as usual and is never the taker, since the taker is
            // picked from outfielders only.
            tickKeeper(level, manager, center, manager.getGoalPosition(npc.getSportTeam()), attackGoal);
            return;
        }
        // Only the nearest outfielder takes it — everyone else holds formation.
        boolean nearest = isNearestOutfield(level, manager.getFreeKickPos(), npc.getSportTeam());
        if (!nearest) {
            Vec3 hold = FormationLayout.homePosition(center, manager.getSettings().getFieldSize(),
                    npc.getSportTeam() == com.zallazo.match.Team.RED
                            ? manager.getSettings().getHomeFormation() : manager.getSettings().getAwayFormation(),
                    npc.getSportTeam(), npc.getSquadIndex(), manager.getSettings().getTeamSize(), false);
            moveToward(hold, 1.00D);
            return;
        }
        Vec3 spot = manager.getFreeKickTakerPos();
        moveToward(spot, 1.20D);
        npc.m_21563_().m_24946_(manager.getFreeKickPos().f_82479_,
                manager.getFreeKickPos().f_82480_ + 1.0D, manager.getFreeKickPos().f_82481_);
        // Nothing is kicked without a ball or once this NPC has already taken the kick.
        if (ball == null || freeKickFired) {
            return;
        }
        // The settle time after the foul is tracked off total server ticks.
        boolean settled = level.m_7654_().m_129921_() - manager.getLastFoulTick() > 42;
        boolean atSpot = npc.m_20275_(spot.f_82479_, npc.m_20186_(), spot.f_82481_) < 2.2D;
        if (settled && atSpot && !npc.isWindingUp()) {
            // Start the kick — the ball is struck a beat later, once the swing lands.
            npc.startKickWindup();
        }
        // The ball is struck only when the windup has at most 2 ticks left, so the kick lands at
        // the end of the swing and not when it starts.
        if (npc.isWindingUp() && npc.getKickWindupTicks() <= 2) {
            Vec3 toGoal = Vec3.m_82539_(attackGoal).m_82546_(ball.m_20182_());
            ball.kickFromMob(npc, toGoal, 1.50D, 0.30D);
            kickCooldown = KICK_LOCK_TICKS;
            // The latch stops a second kick on a later tick of the same windup; it is reset only
            // once the manager no longer reports the free kick as active.
            freeKickFired = true;
            manager.endFreeKick();
        }
    }

    private void tickFreeKickDefence(ServerLevel level, MatchManager manager,
            BlockPos center, BlockPos ownGoal) {
        if (npc.isKeeper()) {
            tickKeeper(level, manager, center, ownGoal, manager.getGoalPosition(npc.getSportTeam().opponent()));
            return;
        }
        // The closest few defenders to the ball stand in the wall; the rest pull back to form.
        List<SoccerNpcEntity> teammates = outfieldBots(level, npc.getSportTeam());
        // Sorting by distance to the free-kick spot with m_19879_ as a tie-break gives every
        // defender the same order, so each one works out the same wall slots.
        teammates.sort(Comparator
                .comparingDouble((SoccerNpcEntity o) -> o.m_20238_(manager.getFreeKickPos()))
                .thenComparingInt(o -> o.m_19879_()));
        // The wall holds at most three players; with fewer outfielders every one of them joins the
        // wall.
        int wallSize = Math.min(3, teammates.size());
        int idx = teammates.indexOf(npc);
        if (idx >= 0 && idx < wallSize) {
            npc.setInWall(true);
            Vec3 wallPoint = manager.getWallPosition(idx, wallSize);
            // The NPC stops once it is within 0.6 of its wall slot instead of pathing again every
            // tick.
            if (npc.m_20275_(wallPoint.f_82479_, npc.m_20186_(), wallPoint.f_82481_) > 0.6D) {
                // The wall is driven through the navigator directly, not moveToward, so
                // lastPathTarget is not updated here.
                npc.m_21573_().m_26519_(wallPoint.f_82479_, wallPoint.f_82480_, wallPoint.f_82481_, 1.15D);
            } else {
                npc.m_21573_().m_26573_();
            }
            npc.m_21563_().m_24946_(manager.getFreeKickPos().f_82479_,
                    manager.getFreeKickPos().f_82480_ + 1.0D, manager.getFreeKickPos().f_82481_);
            return;
        }
        npc.setInWall(false);
        Vec3 home = FormationLayout.homePosition(center, manager.getSettings().getFieldSize(),
                npc.getSportTeam() == com.zallazo.match.Team.RED
                        ? manager.getSettings().getHomeFormation() : manager.getSettings().getAwayFormation(),
                npc.getSportTeam(), npc.getSquadIndex(), manager.getSettings().getTeamSize(), false);
        moveToward(home, 1.00D);
    }

    // ------------------------------------------------------------------
    // Basketball brain — handle and shoot
    // ------------------------------------------------------------------

    private void tickBasketball(ServerLevel level, MatchManager manager, MatchSettings settings,
            BlockPos center, BlockPos ownGoal,
            BlockPos attackGoal) {
        Vec3 hoop = Vec3.m_82539_(attackGoal);
        if (npc.isKeeper()) {
            int dir = Integer.signum(center.m_123343_() - ownGoal.m_123343_());
            Vec3 hold = new Vec3(ownGoal.m_123341_() + 0.5D, center.m_123342_(),
                    ownGoal.m_123343_() + dir * 2.0D);
            // The basketball keeper runs at a ball within 6 blocks (36 squared) and otherwise
            // holds 2 blocks in front of his goal.
            Vec3 target = ball != null && npc.m_20280_(ball) < KEEPER_RUSH_DISTANCE_SQR
                    ? ball.m_20182_() : hold;
            moveToward(target, 1.12D);
            if (ball != null && kickCooldown == 0 && npc.m_20280_(ball) < KICK_DISTANCE_SQR) {
                ball.shootAt(npc, hoop, 1.0D, 0.5D);
                kickCooldown = KICK_LOCK_TICKS;
            }
            return;
        }
        if (manager.isFreeKickActive()) {
            boolean nearest = isNearestOutfield(level, manager.getFreeKickPos(), npc.getSportTeam());
            // In basketball a free kick is no set piece: the nearest outfielder walks to the ball
            // and ends it on reaching kick range.
            boolean inKickRange = nearest && ball != null
                    && npc.m_20280_(ball) < KICK_DISTANCE_SQR;
            if (inKickRange) {
                manager.endFreeKick();
            } else {
                moveToward(nearest && ball != null ? ball.m_20182_()
                        : FormationLayout.homePosition(center, settings.getFieldSize(),
                                npc.getSportTeam() == com.zallazo.match.Team.RED
                                        ? settings.getHomeFormation() : settings.getAwayFormation(),
                                npc.getSportTeam(), npc.getSquadIndex(), settings.getTeamSize(), false), 1.05D);
            }
            return;
        }
        if (ball != null && cachedChaser) {
            // Control starts within 2 blocks of the ball; farther out the chaser only runs at it.
            if (npc.m_20280_(ball) > BASKETBALL_CONTROL_DIST_SQR) {
                moveToward(ball.m_20182_(), 1.28D);
                return;
            }
            npc.markDribbling();
            Vec3 attackDir = new Vec3(hoop.f_82479_ - ball.m_20185_(), 0.0D, hoop.f_82481_ - ball.m_20189_());
            if (attackDir.m_82556_() < 1.0E-6D) {
                attackDir = new Vec3(0.0D, 0.0D, 1.0D);
            }
            attackDir = attackDir.m_82541_();
            // A shot is taken within 8 blocks of the hoop (64 squared), and the dribble cooldown
            // is reset as well so no bounce follows the shot.
            if (kickCooldown == 0 && horizontalDistanceSqr(ball.m_20182_(), attackGoal)
                    < BASKETBALL_SHOT_DIST_SQR) {
                ball.shootAt(npc, hoop, 1.15D, 0.72D);
                kickCooldown = KICK_LOCK_TICKS;
                dribbleCooldown = KICK_LOCK_TICKS;
                return;
            }
            Vec3 ahead = ball.m_20182_().m_82549_(attackDir.m_82490_(2.0D));
            moveToward(ahead, 1.28D);
            if (dribbleCooldown == 0) {
                ball.dribbleBounce(attackDir);
                dribbleCooldown = DRIBBLE_BOUNCE_INTERVAL;
            }
            // A crossover needs a rival within 5 blocks, a 50% roll and 55 ticks since the last
            // one.
            if (crossoverCooldown == 0
                    && nearestOpponentWithin(level, manager, ball.m_20182_(), 5.0D) != null
                    && level.f_46441_.m_188501_() < 0.5F) {
                double side = level.f_46441_.m_188499_() ? 1.0D : -1.0D;
                Vec3 dodge = new Vec3(-attackDir.f_82481_ * side, 0.0D, attackDir.f_82479_ * side);
                npc.m_20334_(dodge.f_82479_ * 0.9D, npc.m_20184_().f_82480_, dodge.f_82481_ * 0.9D);
                npc.f_19812_ = true;
                crossoverCooldown = CROSSOVER_INTERVAL;
                level.m_8767_(ParticleTypes.f_123797_, npc.m_20185_(), npc.m_20186_() + 1.0D,
                        npc.m_20189_(), 6, 0.25D, 0.2D, 0.25D, 0.0D);
            }
            return;
        }
        Vec3 target = decideTarget(level, manager, settings, center, ownGoal, attackGoal,
                ownTeamInPossession(level, manager));
        moveToward(target, 1.05D);
    }

    /**
     * Drives the NPC toward {@code target}. The exact point is passed to the navigator,
     * and it is only re-issued (costing a path computation) when the navigator is idle or
     * the target has moved far enough to matter, so walking stays smooth and the cost
     * stays low.
     */
    private void moveToward(Vec3 target, double speed) {
        double distSqr = npc.m_20275_(target.f_82479_, target.f_82480_, target.f_82481_);
        // Within 1.2 of the target the NPC counts as arrived, stops and forgets its path target,
        // so the next move always paths again.
        if (distSqr > 1.2D) {
            // Re-path when idle, or when the destination moved by >1.5 blocks (compared
            // as unquantised points so tiny jitters never spam the navigator).
            if (lastPathTarget == null || npc.m_21573_().m_26571_()
                    || lastPathTarget.m_82557_(target) > 2.25D) {
                npc.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, speed);
                lastPathTarget = target;
            }
        } else {
            // Arrived — stand still.
            npc.m_21573_().m_26573_();
            lastPathTarget = null;
        }
        // The look target is always 1 block above the move target, even after arriving.
        npc.m_21563_().m_24946_(target.f_82479_, target.f_82480_ + 1.0D, target.f_82481_);
    }

    /**
     * Weighted positioning decision. The NPC blends its formation anchor (for spacing)
     * with tactical pulls — the ball, the opponent goal when in possession, and pressure
     * from a nearby rival — instead of standing glued to one fixed slot.
     */
    private Vec3 decideTarget(ServerLevel level, MatchManager manager, MatchSettings settings,
            BlockPos center, BlockPos ownGoal,
            BlockPos attackGoal, boolean inPossession) {
        FieldSize size = settings.getFieldSize();
        Formation formation = npc.getSportTeam() == com.zallazo.match.Team.RED
                ? settings.getHomeFormation() : settings.getAwayFormation();
        Vec3 anchor = FormationLayout.homePosition(center, size, formation, npc.getSportTeam(),
                npc.getSquadIndex(), settings.getTeamSize(), npc.isKeeper());

        // Keepers stay on their goal line and only come out to the ball when it is close.
        if (npc.isKeeper()) {
            int dir = Integer.signum(center.m_123343_() - ownGoal.m_123343_());
            Vec3 hold = new Vec3(ownGoal.m_123341_() + 0.5D, center.m_123342_(),
                    ownGoal.m_123343_() + dir * 1.5D);
            if (ball != null && !ball.isCarried()
                    && npc.m_20280_(ball) < KEEPER_RUSH_DISTANCE_SQR) {
                return ball.m_20182_();
            }
            return hold;
        }

        if (ball == null) {
            return anchor;
        }

        // The loose ball or its carrier is the tactical centre of gravity.
        Vec3 ballPos = ball.isCarried() && ball.getCarrier() != null
                ? ball.getCarrier().m_20182_() : ball.m_20182_();

        // Only the single chaser heads straight for the ball; everyone else holds the
        // attacking or defensive shape below instead of crowding one point.
        if (cachedChaser) {
            return ballPos;
        }
        // A moving ball coming our way: drift to where we can meet it.
        Vec3 intercept = interceptionPoint();
        if (intercept != null) {
            return intercept;
        }
        // A loose ball close by: go to it.
        if (!ball.isCarried() && npc.m_20280_(ball) < SECOND_PRESS_SQR) {
            return ballPos;
        }
        // The second-nearest outfielder hangs just behind the ball as a recycle option
        // instead of crowding it; everyone else plays from position.
        if (cachedRank == 1) {
            Vec3 dir = new Vec3(ownGoal.m_123341_() + 0.5D - ballPos.f_82479_, 0.0D,
                    ownGoal.m_123343_() + 0.5D - ballPos.f_82481_);
            if (dir.m_82556_() > 1.0E-6D) {
                dir = dir.m_82541_();
            }
            // A side step so the recycle option is never straight behind the ball.
            double side = (npc.getSquadIndex() % 2 == 0) ? 2.0D : -2.0D;
            Vec3 lateral = new Vec3(-dir.f_82481_ * side, 0.0D, dir.f_82479_ * side);
            Vec3 runBehind = ballPos.m_82549_(dir.m_82490_(4.0D)).m_82549_(lateral);
            // The support spot is 4 blocks goal-side of the ball; weighting pulls harder toward it
            // in possession (0.6) than when defending (0.45).
            return anchor.m_165921_(runBehind, inPossession ? 0.6D : 0.45D);
        }

        // The rest drift their anchor toward the ball's side of the pitch for real
        // spacing (lateral shift), then weight attacking vs defensive instincts.
        double shiftX = Mth.m_14008_(ballPos.f_82479_ - (center.m_123341_() + 0.5D),
                -3.5D, 3.5D) * 0.8D;
        // The Z shift is clamped to half the pitch length and scaled by 0.45.
        double shiftZ = Mth.m_14008_(ballPos.f_82481_ - (center.m_123343_() + 0.5D),
                -size.getLength() / 2.0D, size.getLength() / 2.0D) * 0.45D;
        Vec3 shifted = new Vec3(anchor.f_82479_ + shiftX, anchor.f_82480_, anchor.f_82481_ + shiftZ);

        if (inPossession) {
            // Periodically make a timed run ahead of the ball instead of sitting in the
            // formation slot.
            Vec3 run = updateAttackingRun(level, manager, center, size, shifted, attackGoal);
            if (run != null) {
                return run;
            }
            // Attacking: push four blocks toward the attacking goal.
            Vec3 push = new Vec3(attackGoal.m_123341_() + 0.5D - shifted.f_82479_, 0.0D,
                    attackGoal.m_123343_() + 0.5D - shifted.f_82481_);
            if (push.m_82556_() > 1.0E-6D) {
                shifted = shifted.m_82549_(push.m_82541_().m_82490_(4.0D));
            }
            return clampToField(center, size, shifted);
        }

        // Defending: pull toward the goal side of the nearest attacker.
        LivingEntity rival = nearestOpponentWithin(level, manager, npc.m_20182_(), 14.0D);
        if (rival != null) {
            Vec3 toGoal = new Vec3(ownGoal.m_123341_() + 0.5D - rival.m_20185_(), 0.0D,
                    ownGoal.m_123343_() + 0.5D - rival.m_20189_());
            if (toGoal.m_82556_() > 1.0E-6D) {
                toGoal = toGoal.m_82541_();
            }
            // The defending spot is 2 blocks goal-side of the nearest rival within 14 blocks,
            // weighted 0.55 against the shifted anchor.
            Vec3 tackleSpot = rival.m_20182_().m_82549_(toGoal.m_82490_(2.0D));
            return clampToField(center, size, shifted.m_165921_(tackleSpot, 0.55D));
        }
        // Settle deeper in our own half, biased toward the ball.
        Vec3 deep = new Vec3(ownGoal.m_123341_() + 0.5D - shifted.f_82479_, 0.0D,
                ownGoal.m_123343_() + 0.5D - shifted.f_82481_);
        if (deep.m_82556_() > 1.0E-6D) {
            shifted = shifted.m_82549_(deep.m_82541_().m_82490_(3.0D));
        }
        return clampToField(center, size, shifted.m_165921_(ballPos, 0.2D));
    }

    /**
     * In possession, occasionally abandons formation for a powered run into the space
     * ahead of the ball: a point a few blocks goalward, a lane wide, and only where
     * there is no marker within a few blocks — so the move arrives in space. Returns
     * the run target, or null to keep playing from position. Runs are
     * cooldown-gated so most teammates stay disciplined.
     */
    private Vec3 updateAttackingRun(ServerLevel level, MatchManager manager,
            BlockPos center, FieldSize size, Vec3 shifted, BlockPos attackGoal) {
        if (runTicks > 0 && runPoint != null) {
            // Reached the run point — the move is over.
            if (npc.m_20275_(runPoint.f_82479_, npc.m_20186_(), runPoint.f_82481_) < 2.5D) {
                runTicks = 0;
                runPoint = null;
                runCooldown = RUN_REST_TICKS + npc.m_217043_().m_188503_(35);
                return null;
            }
            return runPoint;
        }
        if (runCooldown > 0) {
            return null;
        }
        // Runs happen on a fraction of evaluations — most of the XI hold formation.
        if (level.f_46441_.m_188501_() > 0.30F) {
            runCooldown = 8;
            return null;
        }
        Vec3 goalCenter = Vec3.m_82539_(attackGoal);
        Vec3 dir = new Vec3(goalCenter.f_82479_ - shifted.f_82479_, 0.0D, goalCenter.f_82481_ - shifted.f_82481_);
        if (dir.m_82556_() < 1.0E-6D) {
            runCooldown = 8;
            return null;
        }
        dir = dir.m_82541_();
        // Each runner takes his own side so the XI splits across the pitch.
        double side = (npc.getSquadIndex() % 2 == 0 ? 1.0D : -1.0D) * (1.5D + npc.m_217043_().m_188500_() * 1.5D);
        Vec3 lateral = new Vec3(-dir.f_82481_, 0.0D, dir.f_82479_).m_82490_(side);
        // The run point is 4.5 blocks goalward of the shifted anchor plus a sideways offset by
        // squad parity, then clamped to the field.
        Vec3 target = shifted.m_82549_(dir.m_82490_(4.5D)).m_82549_(lateral);
        target = clampToField(center, size, target);
        // Only run into open space.
        if (nearestOpponentWithin(level, manager, target, RUN_OPEN_SPACE_RADIUS) != null) {
            runCooldown = 12;
            return null;
        }
        // The run point keeps the anchor's height, not the clamped target's.
        runPoint = new Vec3(target.f_82479_, shifted.f_82480_, target.f_82481_);
        runTicks = RUN_DURATION_TICKS;
        return runPoint;
    }

    /**
     * Projects where a loose, moving ball will be and returns that interception point,
     * clamped to tactical sanity (the ball must be heading toward us and land within a
     * few blocks). Returns null when there is no usable flight to read.
     */
    private Vec3 interceptionPoint() {
        if (ball == null || ball.isCarried()) {
            return null;
        }
        Vec3 vel = ball.m_20184_();
        Vec3 flat = new Vec3(vel.f_82479_, 0.0D, vel.f_82481_);
        double sp = flat.m_82553_();
        if (sp < 0.05D) {
            return null;
        }
        // Must be heading toward us roughly — no good tracking a ball sailing past.
        Vec3 toUs = new Vec3(npc.m_20185_() - ball.m_20185_(), 0.0D, npc.m_20189_() - ball.m_20189_());
        // A ball on top of the NPC has no direction to compare, and one more than 20 blocks away
        // (400 squared) is ignored.
        if (toUs.m_82556_() < 1.0E-6D || toUs.m_165925_() > 400.0D) {
            return null;
        }
        // The ball must be travelling within about 70 degrees of the line toward this NPC (dot
        // product of at least 0.35).
        if (flat.m_82541_().m_82526_(toUs.m_82541_()) < 0.35D) {
            return null;
        }
        // Step the rolling ball forward with a simple decay and keep the sample that
        // passes closest to us horizontally.
        Vec3 p = ball.m_20182_();
        Vec3 v = flat;
        Vec3 best = null;
        double bestDistSq = Double.MAX_VALUE;
        // The roll is simulated for at most RUN_DURATION_TICKS (42) steps; the first 6 steps keep
        // full speed, after that speed drops to 82% per step.
        for (int t = 1; t <= RUN_DURATION_TICKS; t++) {
            if (t > 6) {
                // With a speed of 0.5 the ball covers 3 blocks in the first 6 steps and about 2.3
                // more while decaying, so roughly 5.3 blocks in all.
                v = v.m_82490_(0.82D);
            }
            p = p.m_82520_(v.f_82479_, 0.0D, v.f_82481_);
            double d = p.m_82531_(npc.m_20185_(), p.f_82480_, npc.m_20189_());
            if (d < bestDistSq) {
                bestDistSq = d;
                best = p;
            }
            // The loop stops once the squared speed falls below 0.002, about 0.045 per tick,
            // because later samples barely move.
            if (v.m_82556_() < 0.002D) { // stopped rolling — settle here
                break;
            }
        }
        // Only worth a sprint when close and imminent.
        return bestDistSq <= 7.5D ? best : null;
    }

    /**
     * A short player-to-player exchange to an open teammate close to the ball — the
     * "give-and-go" picked over a dribble that has stalled or a press on the ball.
     * Stricter than the spread pass (tighter radius, no keepers, open receiver) so it
     * reads as a quick combination, not the general outlet.
     */
    private SoccerNpcEntity pickShortComboTarget(ServerLevel level, MatchManager manager,
            BlockPos attackGoal) {
        if (ball == null) {
            return null;
        }
        AABB box = npc.m_20191_().m_82400_(14.0D);
        SoccerNpcEntity best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        double ownDist = horizontalDistanceSqr(npc.m_20182_(), attackGoal);
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            if (other == npc || other.isReferee() || !other.m_6084_()
                    || other.getSportTeam() != npc.getSportTeam() || other.isKeeper()) {
                continue;
            }
            double dist = npc.m_20280_(other);
            // Combination partners must be 4 to 11 blocks away and keepers are excluded.
            if (dist < 4.0D * 4.0D || dist > 11.0D * 11.0D) {
                continue;
            }
            // The receiver must be free of a marker.
            if (nearestOpponentWithin(level, manager, other.m_20182_(), 2.6D) != null) {
                continue;
            }
            if (!laneIsClear(level, manager, ball.m_20182_(), other.m_20182_(), PASS_LANE_WIDTH)) {
                continue;
            }
            double otherDist = horizontalDistanceSqr(other.m_20182_(), attackGoal);
            // gain compares squared goal distances from the kicker, not the ball, so a partner
            // slightly behind (down to -4) still qualifies.
            double gain = ownDist - otherDist;        // small progress is fine — this is a combination
            if (gain < -4.0D) {
                continue;
            }
            // Score favours progress and takes 0.10 off per squared block, so among similar
            // options the nearer partner wins.
            double score = gain * 1.1D - 0.10D * dist;
            if (score > bestScore) {
                bestScore = score;
                best = other;
            }
        }
        return best;
    }

    /**
     * Where to play a pass to a player who asked for it: about 1.6 blocks ahead along the
     * way he is facing, clamped to the pitch, at the ball's height.
     */
    private Vec3 passLeadPoint(ServerLevel level, ServerPlayer player) {
        Vec3 look = player.m_20154_();                     // direction he wants it
        Vec3 travel = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // With no horizontal facing the pass is led along the line from ball to player, and as a
        // last resort along +Z.
        if (travel.m_82556_() < 1.0E-6D) {
            travel = player.m_20182_().m_82546_(ball.m_20182_());
            travel = new Vec3(travel.f_82479_, 0.0D, travel.f_82481_);
        }
        if (travel.m_82556_() < 1.0E-6D) {
            travel = new Vec3(0.0D, 0.0D, 1.0D);
        }
        MatchManager manager = MatchManager.get(level);
        BlockPos center = manager.getFieldCenter();
        Vec3 lead = player.m_20182_().m_82549_(travel.m_82541_().m_82490_(1.6D));
        if (center != null) {
            lead = clampToField(center, manager.getSettings().getFieldSize(), lead);
        }
        // The lead point is 1.6 blocks ahead of the player at the ball's height, so the kick
        // travels flat.
        return new Vec3(lead.f_82479_, ball.m_20186_(), lead.f_82481_);
    }

    /**
     * A genuine through-ball: a clear forward teammate run, leading the ball into the space
     * at his STRIDE and itself downfield of the kicker. Returns null if no such run is
     * available.
     */
    private Vec3 pickThroughBall(ServerLevel level, MatchManager manager, BlockPos attackGoal) {
        if (ball == null) {
            return null;
        }
        BlockPos center = manager.getFieldCenter();
        if (center == null) {
            return null;
        }
        Vec3 goalCenter = Vec3.m_82539_(attackGoal);
        Vec3 forward = new Vec3(goalCenter.f_82479_ - ball.m_20185_(), 0.0D,
                goalCenter.f_82481_ - ball.m_20189_());
        if (forward.m_82556_() < 1.0E-6D) {
            return null;
        }
        forward = forward.m_82541_();
        AABB box = npc.m_20191_().m_82400_(30.0D);
        Vec3 best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            if (other == npc || other.isReferee() || !other.m_6084_()
                    || other.getSportTeam() != npc.getSportTeam() || other.isKeeper()) {
                continue;
            }
            // The runner must be genuinely ahead of the ball in attack depth.
            Vec3 rel = new Vec3(other.m_20185_() - ball.m_20185_(), 0.0D,
                    other.m_20189_() - ball.m_20189_());
            double depth = rel.m_82526_(forward);
            if (depth < THROUGH_MIN_PROGRESS) {
                continue;
            }
            // Play into the stride ahead of him, not at his feet.
            Vec3 lead = clampToField(center, manager.getSettings().getFieldSize(),
                    other.m_20182_().m_82549_(forward.m_82490_(THROUGH_LEAD)));
            Vec3 leadRel = new Vec3(lead.f_82479_ - ball.m_20185_(), 0.0D, lead.f_82481_ - ball.m_20189_());
            double leadDepth = leadRel.m_82526_(forward);
            // Clamping at a sideline or goal line can cancel the lead; a lead point less than 1.5
            // blocks deeper than the runner is rejected.
            if (leadDepth < depth + 1.5D) {
                continue; // lead point didn't carry him meaningfully downfield — not a real run
            }
            // No defender in the receive zone, and the path is clear.
            if (nearestOpponentWithin(level, manager, lead, THROUGH_SPACE_RADIUS) != null) {
                continue;
            }
            // Through-ball lanes use 1.3, slightly narrower than a normal pass lane.
            if (!laneIsClear(level, manager, ball.m_20182_(), lead, PASS_LANE_WIDTH - 0.1D)) {
                continue;
            }
            // Depth of the landing point earns score, and 0.15 per unit of the kicker's squared
            // distance to it is taken off.
            double score = leadDepth - 0.15D * npc.m_20275_(lead.f_82479_, npc.m_20186_(), lead.f_82481_);
            if (score > bestScore) {
                bestScore = score;
                best = new Vec3(lead.f_82479_, ball.m_20186_(), lead.f_82481_);
            }
        }
        return best;
    }

    /**
     * A lofted pass: an unmarked teammate a medium range away, not far behind the ball —
     * preferably one whose ground lane is blocked. Returns null if no sane target exists.
     */
    private SoccerNpcEntity pickLobTarget(ServerLevel level, MatchManager manager,
            BlockPos attackGoal) {
        if (ball == null) {
            return null;
        }
        Vec3 goalCenter = Vec3.m_82539_(attackGoal);
        Vec3 forward = new Vec3(goalCenter.f_82479_ - ball.m_20185_(), 0.0D,
                goalCenter.f_82481_ - ball.m_20189_());
        if (forward.m_82556_() < 1.0E-6D) {
            return null;
        }
        forward = forward.m_82541_();
        AABB box = npc.m_20191_().m_82400_(30.0D);
        SoccerNpcEntity best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            if (other == npc || other.isReferee() || !other.m_6084_()
                    || other.getSportTeam() != npc.getSportTeam() || other.isKeeper()) {
                continue;
            }
            double dist = npc.m_20280_(other);
            // Lob targets must be 6 to 26 blocks away (36 and 676 squared).
            if (dist < LOB_MIN_DIST_SQR || dist > LOB_MAX_DIST_SQR) {
                continue;
            }
            Vec3 rel = new Vec3(other.m_20185_() - ball.m_20185_(), 0.0D,
                    other.m_20189_() - ball.m_20189_());
            double depth = rel.m_82526_(forward);
            if (depth < -3.0D) {
                continue; // too far behind the ball
            }
            if (nearestOpponentWithin(level, manager, other.m_20182_(), 2.8D) != null) {
                continue;
            }
            // If the ground lane is clear and the man is near, a lob isn't needed; it only
            // flies when the lane is blocked or the man is far away.
            boolean lofted = !laneIsClear(level, manager, ball.m_20182_(), other.m_20182_(), PASS_LANE_WIDTH);
            double distance = Math.sqrt(dist);
            // With a clear ground lane a lob is only used beyond 13 blocks; a blocked lane gets a
            // 5-point bonus.
            if (!lofted && distance < 13.0D) {
                continue;
            }
            double score = depth * 1.3D + (lofted ? 5.0D : 0.0D) - 0.08D * dist;
            if (score > bestScore) {
                bestScore = score;
                best = other;
            }
        }
        return best;
    }

    /** Clamps a point to the legal field rectangle around the centre. */
    private Vec3 clampToField(BlockPos center, FieldSize size, Vec3 point) {
        // The limits keep 1.5 blocks inside the width and 2 blocks inside the length, never below
        // 2 and 3; a 30-block width gives 13.5 either side of centre. Height is kept.
        double maxX = Math.max(2.0D, size.getWidth() / 2.0D - 1.5D);
        double maxZ = Math.max(3.0D, size.getLength() / 2.0D - 2.0D);
        return new Vec3(
                Mth.m_14008_(point.f_82479_, center.m_123341_() + 0.5D - maxX, center.m_123341_() + 0.5D + maxX),
                point.f_82480_,
                Mth.m_14008_(point.f_82481_, center.m_123343_() + 0.5D - maxZ, center.m_123343_() + 0.5D + maxZ));
    }

    /**
     * A clean ground pass to the best placed teammate with an open lane: progress toward
     * goal is rewarded, a tightly marked receiver and distance are penalised. Backward
     * passes are only accepted to relieve pressure.
     */
    private SoccerNpcEntity pickPassTarget(ServerLevel level, MatchManager manager,
            BlockPos attackGoal, boolean underPressure) {
        if (ball == null) {
            return null;
        }
        double ownDist = horizontalDistanceSqr(npc.m_20182_(), attackGoal);
        SoccerNpcEntity best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        AABB box = npc.m_20191_().m_82400_(28.0D);
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            // Keepers are valid receivers here, unlike the combination, through-ball and lob
            // pickers.
            if (other == npc || other.isReferee() || !other.m_6084_()
                    || other.getSportTeam() != npc.getSportTeam()) {
                continue;
            }
            double dist = npc.m_20280_(other);
            if (dist < 3.0D * 3.0D) {
                continue; // standing on top of us — not a pass
            }
            double otherDist = horizontalDistanceSqr(other.m_20182_(), attackGoal);
            double progress = ownDist - otherDist; // positive when the target is nearer goal
            // Forward passes (and ahead-level): prefer genuine progress toward goal.
            if (progress <= (underPressure ? -10.0D : -2.0D)) {
                continue; // primarily a backward ball — only acceptable to relieve pressure
            }
            if (!laneIsClear(level, manager, ball.m_20182_(), other.m_20182_(), PASS_LANE_WIDTH)) {
                continue; // too many legs in the passing lane
            }
            // Credit a free teammate; penalise one right next to a rival.
            boolean tightlyMarked = nearestOpponentWithin(level, manager, other.m_20182_(), 3.0D) != null;
            double space = tightlyMarked ? 0.0D : 6.0D;
            // A free receiver scores 6 and a marked one loses 8, so marking swings the score by
            // 14; 0.12 per squared block is taken off for distance.
            double score = progress * 1.2D + space - 0.12D * npc.m_20280_(other)
                    - (tightlyMarked ? 8.0D : 0.0D);
            if (score > bestScore) {
                bestScore = score;
                best = other;
            }
        }
        return best;
    }

    /** Nearest living opponent of this NPC's team within a radius, or null. */
    private LivingEntity nearestOpponentWithin(ServerLevel level, MatchManager manager,
            Vec3 point, double radius) {
        // The search box is a cube of half-size radius around the point, vertically as well, and
        // the closest living entity found inside it is returned, not one limited to a sphere.
        AABB box = new AABB(point.f_82479_, point.f_82480_, point.f_82481_,
                point.f_82479_, point.f_82480_, point.f_82481_).m_82400_(radius);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (LivingEntity living : level.m_45976_(LivingEntity.class, box)) {
            if (!living.m_6084_() || living == npc) {
                continue;
            }
            com.zallazo.match.Team otherTeam = manager.teamOf(living);
            // Spectators and this NPC's own team are skipped; anything else the manager assigns to
            // a team counts as an opponent.
            if (otherTeam == com.zallazo.match.Team.SPECTATOR || otherTeam == npc.getSportTeam()) {
                continue;
            }
            double dist = living.m_20275_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (dist < bestDist) {
                bestDist = dist;
                best = living;
            }
        }
        return best;
    }

    /**
     * True if no opposing player stands within {@code radius} of any sampled point along
     * the segment from {@code from} to {@code to} — i.e. the pass lane is open.
     */
    private boolean laneIsClear(ServerLevel level, MatchManager manager, Vec3 from, Vec3 to,
            double radius) {
        Vec3 delta = to.m_82546_(from);
        // The lane length is measured horizontally only, so a height difference between the two
        // ends never makes a lane count as longer.
        double len = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // A zero-length lane has nothing to block and is always reported clear.
        if (len < 1.0E-4D) {
            return true;
        }
        Vec3 step = delta.m_82542_(1.0D / len, 0.0D, 1.0D / len);
        // Samples start at min(2, half the length) and step 2.5 blocks, stopping short of the end
        // point, so a receiver's own marker at the target is not sampled; a 10-block lane is
        // checked at 2, 4.5 and 7, and a 1-block lane only at 0.5.
        for (double d = Math.min(2.0D, len * 0.5D); d < len; d += 2.5D) {
            Vec3 sample = from.m_82549_(step.m_82490_(d));
            if (nearestOpponentWithin(level, manager, sample, radius) != null) {
                return false;
            }
        }
        return true;
    }

    private boolean laneIsClear(ServerLevel level, MatchManager manager, Vec3 from,
            BlockPos to, double radius) {
        return laneIsClear(level, manager, from, Vec3.m_82539_(to), radius);
    }

    private static double horizontalDistanceSqr(Vec3 point, BlockPos pos) {
        // Distances are measured to the block centre, so a point inside the goal block at +0.5,
        // +0.5 is zero.
        double dx = point.f_82479_ - (pos.m_123341_() + 0.5D);
        double dz = point.f_82481_ - (pos.m_123343_() + 0.5D);
        return dx * dx + dz * dz;
    }

    /** True if our team carries the ball, or our nearest player is closest to a loose ball. */
    private boolean ownTeamInPossession(ServerLevel level, MatchManager manager) {
        if (ball == null) {
            return false;
        }
        // A carried ball belongs to the carrier's team.
        if (ball.isCarried() && ball.getCarrier() instanceof LivingEntity carrier) {
            // A carried ball counts for the carrier's team whatever distances say.
            return manager.teamOf(carrier) == npc.getSportTeam();
        }
        double ownBest = nearestTeamDistanceSqr(level, manager, npc.getSportTeam());
        double oppBest = nearestTeamDistanceSqr(level, manager, npc.getSportTeam().opponent());
        // A loose ball counts as ours when our nearest player is within three blocks
        // and no opponent is closer to it.
        return ownBest < 9.0D && ownBest <= oppBest;
    }

    private double nearestTeamDistanceSqr(ServerLevel level, MatchManager manager, com.zallazo.match.Team team) {
        // Only entities within 8 blocks of the ball are counted; if none are found the result is
        // Double.MAX_VALUE and that side never wins possession.
        AABB box = new AABB(ball.m_20183_()).m_82400_(8.0D);
        double best = Double.MAX_VALUE;
        for (LivingEntity living : level.m_45976_(LivingEntity.class, box)) {
            if (living.m_6084_() && manager.teamOf(living) == team) {
                best = Math.min(best, living.m_20280_(ball));
            }
        }
        return best;
    }

    /**
     * 0-based rank of this NPC among its own team's outfielders by real distance to the
     * ball, so each teammate (not each registration index) holds a stable role. Keepers
     * are excluded since they never chase the ball. Re-evaluated on the role-refresh
     * cadence rather than every tick.
     */
    private int computeRank(ServerLevel level) {
        if (npc.isKeeper() || ball == null) {
            return -1;
        }
        List<SoccerNpcEntity> ours = outfieldBots(level, npc.getSportTeam());
        ours.sort(Comparator.comparingDouble(o -> o.m_20280_(ball)));
        // Rank 0 is the outfielder nearest the ball; an NPC outside the 64-block search box gets
        // -1.
        return ours.indexOf(npc);
    }

    /** All outfield NPCs on the given team within the match area. */
    private List<SoccerNpcEntity> outfieldBots(ServerLevel level, com.zallazo.match.Team team) {
        MatchManager manager = MatchManager.get(level);
        // A new list is built on every call, so callers can sort it in place.
        AABB box = new AABB(manager.getFieldCenter()).m_82400_(64.0D);
        List<SoccerNpcEntity> result = new ArrayList<>();
        for (SoccerNpcEntity other : level.m_45976_(SoccerNpcEntity.class, box)) {
            if (!other.isReferee() && other.getSportTeam() == team && !other.isKeeper()) {
                result.add(other);
            }
        }
        return result;
    }

    /** True when this NPC is the team's outfielder nearest the given hotspot. */
    private boolean isNearestOutfield(ServerLevel level, Vec3 point, com.zallazo.match.Team team) {
        List<SoccerNpcEntity> ours = outfieldBots(level, team);
        // m_19879_ breaks distance ties, so only one outfielder per team is nearest; an empty list
        // gives null and no NPC is chosen.
        SoccerNpcEntity nearest = ours.stream()
                .min(Comparator
                        .comparingDouble((SoccerNpcEntity o) -> o.m_20275_(point.f_82479_, point.f_82480_, point.f_82481_))
                        .thenComparingInt(o -> o.m_19879_()))
                .orElse(null);
        return nearest == npc;
    }

    private SoccerBallEntity findBall(ServerLevel level, BlockPos center) {
        // The search box is around the field centre, but the nearest ball is picked by distance
        // from this NPC; null when there is none.
        AABB search = new AABB(center).m_82400_(BALL_SEARCH_RADIUS);
        List<SoccerBallEntity> balls = level.m_45976_(SoccerBallEntity.class, search);
        // Prefer the nearest ball.
        SoccerBallEntity nearest = null;
        double nearestSqr = Double.MAX_VALUE;
        for (SoccerBallEntity candidate : balls) {
            double distSqr = npc.m_20280_(candidate);
            if (distSqr < nearestSqr) {
                nearestSqr = distSqr;
                nearest = candidate;
            }
        }
        return nearest;
    }
}
