package com.zallazo.match;

import com.zallazo.advancement.ModCriteriaTriggers;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.MatchStateS2C;
import com.zallazo.registry.ModEntities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * Overworld-bound match orchestrator with world persistence. All logic runs
 * serverside; clients mirror state through {@link #syncToPlayer}.
 */
public class MatchManager extends SavedData {

    private static final String DATA_NAME = "zallazo_match";
    private static final int MIN_DURATION = 60;
    private static final int MAX_DURATION = 3600;

    private MatchState state = MatchState.IDLE;
    private int redScore;
    private int blueScore;
    private int remainingSeconds;

    // Persisted match configuration.
    private final MatchSettings settings = new MatchSettings();

    private final Map<UUID, Team> teams = new HashMap<>();
    private final Set<UUID> keepers = new HashSet<>();

    private boolean fieldBuilt;
    private BlockPos fieldCenter; // persisted field center, null until built
    private boolean extraTimeUsed;
    private int tickCounter;

    // Ids of the bots and referee spawned; saved, so bots that outlive a restart are still removed.
    private final Set<UUID> npcIds = new HashSet<>();

    // Host locale; decides the language of bot names. Defaults to Turkish.
    private String language = "tr";

    // Last recorded foul: the tick it was reported, the side awarded the free
    // kick, and where it happened.
    private int lastFoulTick = Integer.MIN_VALUE / 2;
    private Team lastFoulTeam = Team.RED;
    private Vec3 lastFoulPos = Vec3.f_82478_;

    // The tackler behind the last foul and the card it earned
    // (0 none, 1 yellow, 2 red).
    private UUID lastFoulTackler = null;
    private byte lastFoulCard = SoccerNpcEntity.CARD_NONE;

    // Accumulated fouls per player, driving the disciplinary card ladder:
    // 2+ fouls → yellow, 4+ → red. Cleared when a new match starts.
    private final Map<UUID, Integer> foulCounts = new HashMap<>();

    // Yellow cards shown per player. Red cards are never counted here.
    private final Map<UUID, Integer> yellowCardCounts = new HashMap<>();

    // Goals per player this match; drives the goal advancement ladder.
    private final Map<UUID, Integer> playerGoals = new HashMap<>();

    /** Server tick at which a player's slide is available again. */
    private final Map<UUID, Integer> playerSlideCooldownUntil = new HashMap<>();

    /** Server tick until which a player's "request pass" stays active. */
    private final Map<UUID, Integer> passRequestUntil = new HashMap<>();
    /**
     * 45 ticks is 2.25 seconds and 12 ticks is 0.6 seconds.
     */
    private static final int PASS_REQUEST_DURATION_TICKS = 45;
    private static final int PASS_REQUEST_REARM_TICKS = 12;

    /** Active free kick: awarded team, ball spot and expiry tick. */
    private boolean freeKickActive;
    private Team freeKickTeam = Team.RED;
    private Vec3 freeKickPos = Vec3.f_82478_;
    private int freeKickEndTick;

    /** Victory ceremony: runs ceremonyTicks after the final whistle, then packs up. */
    private boolean ceremonyStarted;
    private int ceremonyTicks;

    // Kit colours (RGB).
    private static final int KIT_KEEPER = 0x2E8B46;
    private static final int KIT_REFEREE = 0xF2D024;
    private static final int KIT_DARK = 0x1E1E24;

    private static final int PLAYER_SLIDE_COOLDOWN_TICKS = 25;
    private static final int FREE_KICK_DURATION_TICKS = 280;
    private static final double FREE_KICK_WALL_DISTANCE = 4.2;
    private static final double FREE_KICK_WALL_SPACING = 0.95;
    private static final double BALL_REST_LIFT = 0.22;

    public MatchManager() {
        this.remainingSeconds = settings.getHalfLengthSeconds();
    }

    public static MatchManager get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(MatchManager::load, MatchManager::new, DATA_NAME);
    }

    /** Called once per server tick. */
    public void serverTick(MinecraftServer server) {
        // Slides and free-kick expiry run before the state checks, so they also advance while
        // paused, idle or finished.
        tickPlayerSlides(server);
        // A free kick that is never taken expires, so play does not stall.
        if (freeKickActive && server.m_129921_() >= freeKickEndTick) endFreeKick();

        if (state == MatchState.FINISHED) {
            tickCeremony(server);
            return;
        }
        if (state != MatchState.RUNNING) return;

        if (++tickCounter >= 20) { // 1 second = 20 ticks
            tickCounter = 0;
            if (remainingSeconds > 0) {
                remainingSeconds--;
                // The clock end is handled before the broadcast, so clients get the finished state
                // or the 120 seconds of extra time in the same update.
                if (remainingSeconds == 0) handleClockEnd(server);
                m_77762_();
                broadcast(server);
            }
        }
    }

    /** Clock hit zero: either kick off extra time or crown the winner. */
    private void handleClockEnd(MinecraftServer server) {
        // Extra time is granted at most once per start(), since start() clears extraTimeUsed. A
        // level score after the 120 seconds ends the match as a draw with no win advancement.
        if (redScore == blueScore && settings.getDrawRule() == DrawRule.EXTRA_TIME && !extraTimeUsed) {
            extraTimeUsed = true;
            remainingSeconds = MatchSettings.EXTRA_TIME_SECONDS;
        } else {
            state = MatchState.FINISHED;
            ceremonyStarted = false;
            // 105 ticks is 5.25 seconds of waving before the bots are cleared.
            ceremonyTicks = 105;
            awardWinAdvancements(server);
            m_77762_();
        }
    }

    private void awardWinAdvancements(MinecraftServer server) {
        if (redScore == blueScore) return;
        Team winner = redScore > blueScore ? Team.RED : Team.BLUE;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (getTeam(player.m_20148_()) == winner) {
                ModCriteriaTriggers.MATCH_WIN.trigger(player, 1);
            }
        }
    }

    /**
     * Records one goal for the scorer's personal tally. Team scores are awarded
     * by {@link #onGoal}.
     */
    public void notePlayerGoal(ServerPlayer scorer) {
        if (scorer == null) return;
        int total = playerGoals.merge(scorer.m_20148_(), 1, Integer::sum);
        ModCriteriaTriggers.PLAYER_GOAL.trigger(scorer, total);
        m_77762_();
    }

    /** Start the wave once, then despawn bots when the celebration window ends. */
    private void tickCeremony(MinecraftServer server) {
        // The wave starts on the first finished tick. Bots are cleared on the tick the countdown
        // reaches zero.
        if (!ceremonyStarted) {
            ceremonyStarted = true;
            startFarewellWave(server.m_129783_());
        }
        if (ceremonyTicks > 0) {
            ceremonyTicks--;
            if (ceremonyTicks == 0) {
                clearNpcs(server.m_129783_());
            }
            m_77762_();
        }
    }

    /** Commands every on-field soccer NPC except the referee to wave before being cleared. */
    private void startFarewellWave(ServerLevel level) {
        if (fieldCenter == null) return;
        AABB searchArea = new AABB(fieldCenter).m_82400_(96.0);
        for (SoccerNpcEntity npc : level.m_45976_(SoccerNpcEntity.class, searchArea)) {
            if (!npc.isReferee()) {
                npc.m_21573_().m_26573_();
                npc.startWave();
            }
        }
    }

    /** True while the post-match ceremony is showing. */
    public boolean isCeremonyActive() {
        return state == MatchState.FINISHED && ceremonyTicks > 0;
    }

    /** Replaces this world's configuration with the pre-match choices. */
    public void updateSettings(MatchSettings incoming) {
        if (state == MatchState.RUNNING) return; // never reconfigure a live match
        settings.setSport(incoming.getSport());
        settings.setFieldSize(incoming.getFieldSize());
        settings.setTeamSize(incoming.getTeamSize());
        settings.setDifficulty(incoming.getDifficulty());
        settings.setHalfMinutes(incoming.getHalfMinutes());
        settings.setDrawRule(incoming.getDrawRule());
        settings.setHomeFormation(incoming.getHomeFormation());
        settings.setAwayFormation(incoming.getAwayFormation());
        settings.setHomeClub(incoming.getHomeClub());
        settings.setAwayClub(incoming.getAwayClub());
        // Only an idle match takes the new half length. A paused or finished clock keeps its
        // remaining time.
        if (state == MatchState.IDLE) {
            remainingSeconds = settings.getHalfLengthSeconds();
        }
        m_77762_();
    }

    /** Called after a pitch is built or moved. */
    public void onFieldBuilt(BlockPos center, FieldSize size) {
        this.fieldCenter = center.m_7949_();
        this.fieldBuilt = true;
        settings.setFieldSize(size);
        // Rebuilding the field clears all team assignments.
        teams.clear();
        keepers.clear();
        passRequestUntil.clear();
        redChaser = null;
        blueChaser = null;
        m_77762_();
    }

    public void setTeam(UUID playerId, Team team) {
        teams.put(playerId, team);
        // Moving to spectator drops the keeper flag. Keeper flags can otherwise be set for any id,
        // with or without a team.
        if (team == Team.SPECTATOR) keepers.remove(playerId);
        m_77762_();
    }

    public Team getTeam(UUID playerId) {
        return teams.getOrDefault(playerId, Team.SPECTATOR);
    }

    public void setKeeper(UUID playerId, boolean keeper) {
        if (keeper) keepers.add(playerId);
        else keepers.remove(playerId);
        m_77762_();
    }

    public boolean isKeeper(UUID playerId) {
        return keepers.contains(playerId);
    }

    /** Records a goal for the scoring team. Only counts while the match runs. */
    public boolean onGoal(Team scoring) {
        if (state != MatchState.RUNNING || scoring == Team.SPECTATOR) return false;
        if (scoring == Team.RED) redScore++;
        else blueScore++;
        // A goal ends any pending free kick.
        endFreeKick();
        m_77762_();
        return true;
    }

    /** Starts (or resumes) the running clock, optionally with a fresh duration. */
    public void start(int seconds) {
        if (!fieldBuilt) return;
        // Calling start() on a running or paused match keeps scores, cards and goals but restarts
        // the clock at the new duration.
        boolean freshMatch = state != MatchState.RUNNING && state != MatchState.PAUSED;
        if (freshMatch) {
            redScore = 0;
            blueScore = 0;
            foulCounts.clear(); // cards never carry across matches
            yellowCardCounts.clear();
            playerGoals.clear();
            passRequestUntil.clear();
            redChaser = null;
            blueChaser = null;
            endFreeKick();
            ceremonyStarted = false;
            ceremonyTicks = 0;
        }
        // Zero or a negative value means the configured half length.
        int configured = seconds > 0 ? seconds : settings.getHalfLengthSeconds();
        // Clamped to 60..3600 seconds: 30 becomes 60, 5000 becomes 3600.
        remainingSeconds = Math.max(MIN_DURATION, Math.min(MAX_DURATION, configured));
        tickCounter = 0;
        extraTimeUsed = false;
        state = MatchState.RUNNING;
        m_77762_();
    }

    public void pause() {
        if (state == MatchState.RUNNING) {
            state = MatchState.PAUSED;
            m_77762_();
        }
    }

    public void resume() {
        if (state == MatchState.PAUSED) {
            state = MatchState.RUNNING;
            m_77762_();
        }
    }

    public void reset() {
        state = MatchState.IDLE;
        redScore = 0;
        blueScore = 0;
        remainingSeconds = settings.getHalfLengthSeconds();
        tickCounter = 0;
        extraTimeUsed = false;
        ceremonyStarted = false;
        ceremonyTicks = 0;
        redChaser = null;
        blueChaser = null;
        passRequestUntil.clear();
        endFreeKick();
        foulCounts.clear();
        yellowCardCounts.clear();
        playerGoals.clear();
        m_77762_();
    }

    /** Position of the given team's goal, or null before the field is built. */
    public BlockPos getGoalPosition(Team team) {
        if (fieldCenter == null) return null;
        // Integer division: a length of 40 puts the goals at z -20 and +20, and a length of 41
        // does the same.
        int halfL = settings.getFieldSize().getLength() / 2;
        int offsetZ = team == Team.RED ? -halfL : halfL;
        int lift = settings.getSport() == BallType.BASKETBALL ? 3 : 0; // rim height
        return new BlockPos(fieldCenter.m_123341_(), fieldCenter.m_123342_() + lift, fieldCenter.m_123343_() + offsetZ);
    }

    /**
     * Spawns soccer NPCs so every team fields {@code teamSize} players. Real
     * players on a team count toward its roster; bots complete it, with a bot
     * keeper when no human on that team keeps goal. Also spawns a referee and
     * guarantees the match ball exists on the kick-off spot. Returns spawn
     * counts for feedback.
     */
    public PopulateResult populateNpcs(ServerLevel level, MinecraftServer server) {
        // Clearing first keeps repeated calls from stacking bots. Saved ids from before a restart
        // are cleared too.
        clearNpcs(level);
        if (fieldCenter == null) return new PopulateResult(0, 0, 0, 0, false);

        ensureKickoffBall(level);

        int target = settings.getTeamSize();
        // Only online players are counted. Assigned but offline players leave their slot to a bot.
        int redReal = countRealPlayers(server, Team.RED);
        int blueReal = countRealPlayers(server, Team.BLUE);
        // Bots fill whatever humans leave open: a team size of 5 with 2 online humans gives 3
        // bots. More humans than slots gives 0.
        int redBots = spawnTeamNpcs(level, Team.RED, Math.max(0, target - redReal));
        int blueBots = spawnTeamNpcs(level, Team.BLUE, Math.max(0, target - blueReal));
        boolean referee = spawnReferee(level);

        m_77762_();
        return new PopulateResult(redBots, blueBots, redReal, blueReal, referee);
    }

    private void ensureKickoffBall(ServerLevel level) {
        AABB searchArea = new AABB(fieldCenter).m_82400_(64.0);
        if (!level.m_45976_(SoccerBallEntity.class, searchArea).isEmpty()) return;
        Vec3 kickoff = Vec3.m_82539_(fieldCenter).m_82520_(0, 1.0, 0);
        SoccerBallEntity.spawn(level, kickoff, settings.getSport());
    }

    public void clearNpcs(ServerLevel level) {
        for (UUID id : npcIds) {
            if (level.m_8791_(id) instanceof SoccerNpcEntity npc) {
                npc.m_146870_();
            }
        }
        npcIds.clear();
        redChaser = null;
        blueChaser = null;
    }

    private int countRealPlayers(MinecraftServer server, Team team) {
        int count = 0;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (getTeam(player.m_20148_()) == team) count++;
        }
        return count;
    }

    private int spawnTeamNpcs(ServerLevel level, Team team, int count) {
        if (count <= 0) return 0;
        BlockPos goal = getGoalPosition(team);
        if (goal == null) return 0;
        Formation formation = team == Team.RED ? settings.getHomeFormation() : settings.getAwayFormation();
        Club club = team == Team.RED ? settings.getHomeClub() : settings.getAwayClub();

        // A bot keeper is added only when no human on this team keeps goal and
        // the team has at least two slots.
        boolean humanKeeper = level.m_7654_().m_6846_().m_11314_().stream()
                .anyMatch(p -> getTeam(p.m_20148_()) == team && keepers.contains(p.m_20148_()));
        // This depends on the configured team size, not on how many bots are spawned, so one bot
        // filling a team of 2 becomes its keeper.
        boolean useBotKeeper = settings.getTeamSize() >= 2 && !humanKeeper;

        int spawned = 0;
        for (int i = 0; i < count; i++) {
            // Slot 0 is the keeper. Squad indices count bots only, starting at 0 whatever the
            // number of humans.
            boolean keeper = useBotKeeper && i == 0;
            int number = i + 1;
            Vec3 home = FormationLayout.homePosition(
                    fieldCenter, settings.getFieldSize(), formation, team, i, settings.getTeamSize(), keeper);
            SoccerNpcEntity npc = ModEntities.SOCCER_NPC.get().m_20615_(level);
            if (npc == null) continue;
            Vec3 safe = safeSpawnPosition(level, home);
            npc.m_7678_(safe.f_82479_, safe.f_82480_, safe.f_82481_, 0.0f, 0.0f);
            npc.setSportTeam(team);
            npc.setKeeper(keeper);
            npc.setSquadIndex(i);
            npc.m_21530_();
            npc.m_6593_(Component.m_237113_(number + " " + club.playerName(i, isEnglishLocale())));
            npc.m_20340_(true);
            equipKit(npc, club, keeper);
            // A failed spawn is not retried, and its squad slot stays empty.
            if (level.m_7967_(npc)) {
                npcIds.add(npc.m_20148_());
                spawned++;
            }
        }
        return spawned;
    }

    private boolean spawnReferee(ServerLevel level) {
        if (fieldCenter == null) return false;
        SoccerNpcEntity npc = ModEntities.SOCCER_NPC.get().m_20615_(level);
        if (npc == null) return false;
        // The referee stands 3.5 blocks along x from the centre, off the kick-off ball.
        Vec3 preferred = Vec3.m_82539_(fieldCenter).m_82520_(3.5, 0.0, 0.0);
        Vec3 safe = safeSpawnPosition(level, preferred);
        npc.m_7678_(safe.f_82479_, safe.f_82480_, safe.f_82481_, 0.0f, 0.0f);
        npc.setReferee(true);
        npc.m_21530_();
        npc.m_6593_(Component.m_237115_("entity.zallazo.referee"));
        npc.m_20340_(true);
        equipRefereeKit(npc);
        if (!level.m_7967_(npc)) return false;
        npcIds.add(npc.m_20148_());
        return true;
    }

    /**
     * Returns the preferred spot when it is free of collisions, otherwise the
     * first free spot on rings of up to four blocks around it, falling back to
     * the preferred spot when none is found.
     */
    private Vec3 safeSpawnPosition(ServerLevel level, Vec3 preferred) {
        if (level.m_45772_(npcBox(preferred))) return preferred;
        // Up to 32 candidates: rings of radius 1 to 4 blocks, each tried at 45-degree steps.
        for (int radius = 1; radius <= 4; radius++) {
            for (int angle = 0; angle < 8; angle++) {
                double radians = Math.PI * 2.0 * angle / 8.0;
                Vec3 candidate = preferred.m_82520_(
                        Math.cos(radians) * radius, 0.0, Math.sin(radians) * radius);
                if (level.m_45772_(npcBox(candidate))) return candidate;
            }
        }
        // With no free spot found, the preferred spot is used even if it collides.
        return preferred;
    }

    private AABB npcBox(Vec3 position) {
        // A 0.6 by 1.8 block box at the feet.
        return new AABB(position.f_82479_ - 0.3, position.f_82480_, position.f_82481_ - 0.3,
                position.f_82479_ + 0.3, position.f_82480_ + 1.8, position.f_82481_ + 0.3);
    }

    private void equipKit(SoccerNpcEntity npc, Club club, boolean keeper) {
        int color = keeper ? KIT_KEEPER : club.getKitColor(); // green jersey for keepers
        ItemStack chest = new ItemStack(Items.f_42408_);
        ((DyeableLeatherItem) chest.m_41720_()).m_41115_(chest, color);
        ItemStack legs = new ItemStack(Items.f_42462_);
        ((DyeableLeatherItem) legs.m_41720_()).m_41115_(legs, KIT_DARK);
        ItemStack boots = new ItemStack(Items.f_42463_);
        ((DyeableLeatherItem) boots.m_41720_()).m_41115_(boots, 0x202020);
        npc.m_8061_(EquipmentSlot.CHEST, chest);
        npc.m_8061_(EquipmentSlot.LEGS, legs);
        npc.m_8061_(EquipmentSlot.FEET, boots);
        npc.m_21409_(EquipmentSlot.CHEST, 0.0f);
        npc.m_21409_(EquipmentSlot.LEGS, 0.0f);
        npc.m_21409_(EquipmentSlot.FEET, 0.0f);
    }

    private void equipRefereeKit(SoccerNpcEntity npc) {
        ItemStack chest = new ItemStack(Items.f_42408_);
        ((DyeableLeatherItem) chest.m_41720_()).m_41115_(chest, KIT_REFEREE); // yellow referee shirt
        ItemStack legs = new ItemStack(Items.f_42462_);
        ((DyeableLeatherItem) legs.m_41720_()).m_41115_(legs, KIT_DARK);
        ItemStack boots = new ItemStack(Items.f_42463_);
        ((DyeableLeatherItem) boots.m_41720_()).m_41115_(boots, KIT_DARK);
        npc.m_8061_(EquipmentSlot.CHEST, chest);
        npc.m_8061_(EquipmentSlot.LEGS, legs);
        npc.m_8061_(EquipmentSlot.FEET, boots);
        npc.m_21409_(EquipmentSlot.CHEST, 0.0f);
        npc.m_21409_(EquipmentSlot.LEGS, 0.0f);
        npc.m_21409_(EquipmentSlot.FEET, 0.0f);
    }

    /**
     * Resolves the {@link Team} a participant plays for: a player's persisted
     * assignment, or the NPC's own team for a soccer NPC. Referee bots and any
     * other entity resolve to {@link Team#SPECTATOR}, which callers treat as
     * "not a valid competitor".
     */
    public Team teamOf(LivingEntity entity) {
        if (entity instanceof SoccerNpcEntity npc) {
            return npc.isReferee() ? Team.SPECTATOR : npc.getSportTeam();
        }
        // Referees were handled above and resolve to spectator, so they can neither foul nor be
        // fouled.
        if (entity instanceof Player player) return getTeam(player.m_20148_());
        return Team.SPECTATOR;
    }

    /** Minimum game-ticks between two counted fouls — one hit trips one whistle. */
    private static final int FOUL_MIN_GAP_TICKS = 50;

    /** A tackler within 2.4 blocks of the ball (squared) is playing the ball, not fouling. */
    private static final double CLEAN_TACKLE_DIST_SQR = 5.76;

    /**
     * Records a tackle foul: awards a free kick to {@code awardedTeam} at
     * {@code pos}, and the tackler earns the card their foul tally calls for
     * (2nd foul → yellow, 4th → red). A no-op when a foul was reported within
     * {@link #FOUL_MIN_GAP_TICKS}.
     */
    public void reportFoul(ServerLevel level, Team awardedTeam, LivingEntity tackler, Vec3 pos) {
        if (awardedTeam == Team.SPECTATOR || tackler == null) return;
        int now = level.m_7654_().m_129921_();
        // Integer.MIN_VALUE / 2 as the starting tick keeps this subtraction from overflowing: at
        // now = 100 the gap is 1073741924, well past the limit, so the first foul always counts.
        // The gap is shared by all tacklers, so a second player's foul within 50 ticks of any
        // other is ignored too.
        if (now - lastFoulTick < FOUL_MIN_GAP_TICKS) return;
        lastFoulTick = now;
        lastFoulTeam = awardedTeam;
        lastFoulPos = pos;
        lastFoulTackler = tackler.m_20148_();
        lastFoulCard = registerDiscipline(tackler.m_20148_());
        // Card advancement for human tacklers.
        if (tackler instanceof ServerPlayer player && lastFoulCard != SoccerNpcEntity.CARD_NONE) {
            ModCriteriaTriggers.CARD_SHOWN.trigger(player, lastFoulCard == SoccerNpcEntity.CARD_RED ? 2 : 1);
        }
        beginFreeKick(level, awardedTeam, pos); // one foul, one free kick
        m_77762_();
    }

    /** Bumps the tackler's foul tally; returns the card it calls for (0 none, 1 yellow, 2 red). */
    private byte registerDiscipline(UUID tackler) {
        // Worked ladder for one tackler: fouls 1, 2, 3, 4, 5 return 0, 1, 1, 2, 2. The third foul
        // is a second yellow. A red leaves yellowCardCounts untouched.
        int count = foulCounts.getOrDefault(tackler, 0) + 1;
        foulCounts.put(tackler, count);
        if (count >= 4) return SoccerNpcEntity.CARD_RED;
        if (count >= 2) {
            yellowCardCounts.merge(tackler, 1, Integer::sum);
            return SoccerNpcEntity.CARD_YELLOW;
        }
        return SoccerNpcEntity.CARD_NONE; // first foul of the match goes unpunished
    }

    /** Starts a free kick at the foul spot and places a loose ball there. */
    private void beginFreeKick(ServerLevel level, Team takerTeam, Vec3 pos) {
        // A fresh copy, so the stored spot does not share the caller's vector.
        Vec3 spot = new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        freeKickActive = true;
        freeKickTeam = takerTeam;
        freeKickPos = spot;
        // 280 ticks is 14 seconds before an untaken free kick lapses.
        freeKickEndTick = level.m_7654_().m_129921_() + FREE_KICK_DURATION_TICKS;

        SoccerBallEntity ball = findNearestBall(level);
        // A carried ball is left with its carrier, and the free kick then starts without a dead
        // ball.
        if (ball != null && !ball.isCarried()) {
            ball.placeAt(spot.m_82520_(0.0, BALL_REST_LIFT, 0.0)); // clean dead-ball spot
        }
    }

    /** Ends any active free kick. */
    public void endFreeKick() {
        freeKickActive = false;
    }

    public boolean isFreeKickActive() { return freeKickActive; }

    /** Team awarded the free kick; meaningful only while {@link #isFreeKickActive()} is true. */
    public Team getFreeKickTeam() { return freeKickTeam; }

    public Vec3 getFreeKickPos() { return freeKickPos; }

    /**
     * Free-kick wall slot: spread across the shooting lane, a fixed distance in
     * front of the ball toward the defended goal.
     */
    public Vec3 getWallPosition(int index, int wallCount) {
        Vec3 shotDir = freeKickShotDirection();
        // (-z, 0, x) turns the shot direction 90 degrees in the horizontal plane, giving the
        // sideways axis for the wall.
        Vec3 perpendicular = new Vec3(-shotDir.f_82481_, 0.0, shotDir.f_82479_);
        // Slots are centred on the lane. For wallCount 3, indices 0..2 give -0.95, 0 and 0.95. For
        // wallCount 4 they give -1.425, -0.475, 0.475 and 1.425.
        double lateral = (index - (wallCount - 1) / 2.0) * FREE_KICK_WALL_SPACING;
        Vec3 point = freeKickPos.m_82549_(shotDir.m_82490_(FREE_KICK_WALL_DISTANCE))
                .m_82549_(perpendicular.m_82490_(lateral));
        // The wall stands at the ball's height, not at the goal's, which is raised 3 blocks for
        // basketball.
        return new Vec3(point.f_82479_, freeKickPos.f_82480_, point.f_82481_);
    }

    /** A stable taker spot just behind the ball along the shooting lane. */
    public Vec3 getFreeKickTakerPos() {
        Vec3 shotDir = freeKickShotDirection();
        Vec3 point = freeKickPos.m_82546_(shotDir.m_82490_(1.15));
        return new Vec3(point.f_82479_, freeKickPos.f_82480_, point.f_82481_);
    }

    private Vec3 freeKickShotDirection() {
        // The taker aims at the opposing side's goal. Red's goal is at -z, so Red attacks toward
        // +z. The fallbacks below follow that when there is no field or when the ball sits on the
        // goal centre.
        BlockPos defendedGoal = getGoalPosition(freeKickTeam.opponent());
        if (defendedGoal == null) {
            return new Vec3(0.0, 0.0, freeKickTeam == Team.RED ? 1.0 : -1.0);
        }
        // The +0.5 aims at the centre of the goal block, not its corner.
        Vec3 direction = new Vec3(defendedGoal.m_123341_() + 0.5 - freeKickPos.f_82479_,
                0.0, defendedGoal.m_123343_() + 0.5 - freeKickPos.f_82481_);
        if (direction.m_82556_() < 1.0E-6) {
            return new Vec3(0.0, 0.0, freeKickTeam == Team.RED ? 1.0 : -1.0);
        }
        return direction.m_82541_();
    }

    /**
     * Reports a foul when the tackler runs into an opponent without being close
     * enough to the ball to be playing it.
     */
    public void checkTackleFoul(ServerLevel level, LivingEntity tackler, SoccerBallEntity ball) {
        Team tacklerTeam = teamOf(tackler);
        if (tacklerTeam == Team.SPECTATOR) return;
        AABB area = tackler.m_20191_().m_82400_(0.8);
        for (LivingEntity other : level.m_45976_(LivingEntity.class, area)) {
            if (other == tackler || !other.m_6084_()) continue;
            Team otherTeam = teamOf(other);
            if (otherTeam == Team.SPECTATOR || otherTeam == tacklerTeam) continue;
            // A clean play on the ball is not a foul.
            if (ball != null && tackler.m_20280_(ball) <= CLEAN_TACKLE_DIST_SQR) continue;
            // The free kick goes to the fouled player's team, at the tackler's position rather
            // than the victim's.
            reportFoul(level, otherTeam, tackler, tackler.m_20182_());
            return;
        }
    }

    /**
     * Server-side player slide: dashes the player along their horizontal view
     * direction and starts the slide cooldown.
     */
    public boolean tryPlayerSlide(ServerLevel level, ServerPlayer player) {
        if (fieldCenter == null || state != MatchState.RUNNING) return false;
        int now = player.f_8924_.m_129921_();
        // With no entry, the player may slide at once. The cooldown is 25 ticks, while the tackle
        // window lasts 12.
        if (playerSlideCooldownUntil.getOrDefault(player.m_20148_(), Integer.MIN_VALUE / 2) > now) {
            return false;
        }
        Vec3 flat = new Vec3(player.m_20154_().f_82479_, 0.0, player.m_20154_().f_82481_);
        // A flat direction under 1.0E-6 cannot be normalised, so no slide happens.
        if (flat.m_82556_() < 1.0E-6) return false; // looking straight up/down
        flat = flat.m_82541_();
        // 1.35 horizontal speed with a slight downward push. Vertical momentum is replaced, not
        // added to.
        player.m_20334_(flat.f_82479_ * 1.35, -0.1, flat.f_82481_ * 1.35);
        player.f_19812_ = true; // push the new momentum to the client
        playerSlideCooldownUntil.put(player.m_20148_(), now + PLAYER_SLIDE_COOLDOWN_TICKS);
        playerSlideActiveUntil.put(player.m_20148_(), now + SoccerNpcEntity.TACKLE_DURATION_TICKS);
        level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.1,
                player.m_20189_(), 8, 0.3, 0.1, 0.3, 0.02);
        return true;
    }

    /** Server tick until which each sliding player's slide counts as a tackle. */
    private final Map<UUID, Integer> playerSlideActiveUntil = new HashMap<>();

    /** Checks every sliding player for fouls each server tick and drops finished slides. */
    private void tickPlayerSlides(MinecraftServer server) {
        if (playerSlideActiveUntil.isEmpty()) return;
        ServerLevel level = server.m_129783_();
        int now = server.m_129921_();
        SoccerBallEntity ball = findNearestBall(level);
        // Expired slides are dropped here. An offline slider's entry stays until its window closes
        // but is never checked. Since a slide lasts 12 ticks and the foul gap is 50, one slide
        // yields at most one foul.
        playerSlideActiveUntil.entrySet().removeIf(entry -> {
            if (entry.getValue() <= now) return true; // slide window closed
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            if (player != null) checkTackleFoul(level, player, ball);
            return false;
        });
    }

    private SoccerBallEntity findNearestBall(ServerLevel level) {
        if (fieldCenter == null) return null;
        AABB searchArea = new AABB(fieldCenter).m_82400_(64.0);
        SoccerBallEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (SoccerBallEntity candidate : level.m_45976_(SoccerBallEntity.class, searchArea)) {
            // The ball closest to the field centre is picked, not the one closest to any player,
            // and only within a 64-block box.
            double distance = candidate.m_20238_(Vec3.m_82512_(fieldCenter));
            if (distance < nearestDistance) { nearestDistance = distance; nearest = candidate; }
        }
        return nearest;
    }

    /** Ticks between chaser re-evaluations. */
    private static final int CHASER_REFRESH_INTERVAL = 15;

    /** Squared-distance margin an ally must beat before taking over the chase. */
    private static final double CHASER_HYSTERESIS_SQR = 2.5 * 2.5;

    // Chaser cache, one slot per team. A single chaser per side keeps the rest
    // of the squad from running at the ball together.
    private UUID redChaser;
    private UUID blueChaser;
    private int chaserRefreshTick = Integer.MIN_VALUE / 2;

    /**
     * The single outfield bot assigned to chase the ball for {@code team}, or
     * {@code null} when none is assigned; every other bot holds formation.
     */
    public SoccerNpcEntity getChaser(ServerLevel level, Team team) {
        // Spectator has no chaser.
        if (team != Team.RED && team != Team.BLUE) return null;
        refreshChasers(level);
        UUID id = team == Team.RED ? redChaser : blueChaser;
        // These checks repeat chaserValid, so a cached id that has died or become a keeper since
        // the refresh returns null.
        if (id != null && level.m_8791_(id) instanceof SoccerNpcEntity npc
                && npc.m_6084_() && !npc.m_213877_()
                && !npc.isReferee() && !npc.isKeeper() && npc.getSportTeam() == team) {
            return npc;
        }
        return null;
    }

    /** Re-evaluates both chaser slots when due or when either chaser is no longer valid. */
    private void refreshChasers(ServerLevel level) {
        if (fieldCenter == null) {
            redChaser = null;
            blueChaser = null;
            return;
        }
        int now = level.m_7654_().m_129921_();
        boolean fresh = now - chaserRefreshTick >= CHASER_REFRESH_INTERVAL;
        // Both slots are re-picked together whenever either chaser is invalid, even between
        // 15-tick refreshes.
        if (!fresh && chaserValid(level, redChaser, Team.RED)
                && chaserValid(level, blueChaser, Team.BLUE)) {
            return;
        }
        chaserRefreshTick = now;

        SoccerBallEntity ball = findNearestBall(level);
        redChaser = pickChaser(level, Team.RED, ball, redChaser);
        blueChaser = pickChaser(level, Team.BLUE, ball, blueChaser);
    }

    private boolean chaserValid(ServerLevel level, UUID id, Team team) {
        if (id == null || !(level.m_8791_(id) instanceof SoccerNpcEntity npc)) return false;
        return npc.m_6084_() && !npc.m_213877_()
                && !npc.isReferee() && !npc.isKeeper() && npc.getSportTeam() == team;
    }

    /** Current chaser keeps the role unless an ally is decisively closer. */
    private UUID pickChaser(ServerLevel level, Team team, SoccerBallEntity ball, UUID current) {
        if (ball == null) return null;
        // The ball is carried by a teammate: no bot chases it.
        if (ball.isCarried() && ball.getCarrier() instanceof LivingEntity carrier
                && teamOf(carrier) == team) {
            return null;
        }
        AABB area = new AABB(fieldCenter).m_82400_(64.0);
        SoccerNpcEntity nearest = null;
        double nearestSqr = Double.MAX_VALUE;
        for (SoccerNpcEntity npc : level.m_45976_(SoccerNpcEntity.class, area)) {
            if (npc.isReferee() || npc.isKeeper() || npc.getSportTeam() != team || !npc.m_6084_()) continue;
            double d = npc.m_20280_(ball);
            if (d < nearestSqr) { nearestSqr = d; nearest = npc; }
        }
        if (nearest == null) return null;
        // An unchanged nearest bot skips both takeover rules below.
        if (current != null && nearest.m_20148_().equals(current)) return current; // already assigned

        // A bot right at the ball takes over at once, unless the current
        // chaser is also close to the ball.
        if (nearestSqr < 1.5 * 1.5
                && (!(level.m_8791_(current) instanceof SoccerNpcEntity holder)
                    || holder.m_20280_(ball) > 4.0 * 4.0)) {
            return nearest.m_20148_();
        }

        // Hysteresis: keep the current chaser unless clearly outpaced to the ball,
        // so the role does not flip-flop between bots every evaluation.
        if (current != null && level.m_8791_(current) instanceof SoccerNpcEntity holder
                && holder.m_6084_() && !holder.isKeeper() && holder.getSportTeam() == team
                && holder.m_20280_(ball) <= nearestSqr + CHASER_HYSTERESIS_SQR) {
            return current;
        }
        return nearest.m_20148_();
    }

    // ---- host locale ----
    public String getLanguage() { return language; }

    public boolean isEnglishLocale() { return "en".equals(language); }

    /** Records the host's locale: Turkish locales map to "tr", everything else to "en". */
    public void noteLanguage(String locale) {
        if (locale == null || locale.isBlank()) return;
        // "tr-TR" gives "tr", while "en_US", "de" or any other locale gives "en".
        language = locale.toLowerCase(Locale.ROOT).startsWith("tr") ? "tr" : "en";
        m_77762_();
    }

    // ---- player pass requests ----
    /** Marks the player as asking for a pass for a short window. */
    public void requestPass(ServerPlayer player) {
        if (getTeam(player.m_20148_()) == Team.SPECTATOR) return;
        passRequestUntil.put(player.m_20148_(), player.f_8924_.m_129921_() + PASS_REQUEST_DURATION_TICKS);
        player.m_5661_(Component.m_237115_("message.zallazo.pass_requested"), true);
    }

    /** Pops a live pass request from the given team's requesters, if any; drops expired ones. */
    public ServerPlayer takePassRequest(ServerLevel level, Team team) {
        int now = level.m_7654_().m_129921_();
        var it = passRequestUntil.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            // Expiry is strict: a request still holds on its last tick. Expired entries are only
            // pruned when an iteration reaches them.
            if (entry.getValue() < now) { it.remove(); continue; }
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(entry.getKey());
            // The request returned is the first match in HashMap order, not the oldest. Live
            // requests from other teams or offline players stay in the map.
            if (player != null && player.m_6084_() && getTeam(player.m_20148_()) == team) {
                it.remove(); // request consumed by this pass
                return player;
            }
        }
        return null;
    }

    /** Re-opens a short pass request window for the player. */
    public void rearmPassRequest(ServerPlayer player) {
        // This replaces any longer request still pending with a 12-tick window.
        passRequestUntil.put(player.m_20148_(), player.f_8924_.m_129921_() + PASS_REQUEST_REARM_TICKS);
    }

    // ---- NPC foul observation ----
    public int getLastFoulTick() { return lastFoulTick; }
    public Team getLastFoulTeam() { return lastFoulTeam; }
    public Vec3 getLastFoulPos() { return lastFoulPos; }
    public UUID getLastFoulTackler() { return lastFoulTackler; }
    public byte getLastFoulCard() { return lastFoulCard; }

    public void broadcast(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncToPlayer(player);
        }
    }

    public void syncToPlayer(ServerPlayer player) {
        // The team and keeper flag are per recipient, so each player gets a different packet.
        Team team = getTeam(player.m_20148_());
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new MatchStateS2C(
                        (byte) state.ordinal(),
                        redScore,
                        blueScore,
                        remainingSeconds,
                        (byte) team.ordinal(),
                        keepers.contains(player.m_20148_()),
                        fieldBuilt,
                        settings.copy()));
    }

    // ---- persistence ----
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Fouls, cards, goals, free kick, slides, chasers, the tick counter and the ceremony are
        // not saved. A reload resets them to defaults.
        tag.m_128359_("State", state.name());
        tag.m_128359_("Language", language);
        tag.m_128405_("RedScore", redScore);
        tag.m_128405_("BlueScore", blueScore);
        tag.m_128405_("Remaining", remainingSeconds);
        tag.m_128379_("FieldBuilt", fieldBuilt);
        tag.m_128379_("ExtraTimeUsed", extraTimeUsed);
        if (fieldCenter != null) tag.m_128356_("FieldCenter", fieldCenter.m_121878_());
        tag.m_128365_("Settings", saveSettings());

        ListTag list = new ListTag();
        teams.forEach((uuid, team) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Id", uuid);
            entry.m_128359_("Team", team.name());
            // Keeper flags are stored only inside team entries, so a flag on an id with no team is
            // not reloaded.
            entry.m_128379_("Keeper", keepers.contains(uuid));
            list.add(entry);
        });
        tag.m_128365_("Teams", list);
        ListTag npcs = new ListTag();
        npcIds.forEach(uuid -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Id", uuid);
            npcs.add(entry);
        });
        tag.m_128365_("Npcs", npcs);
        return tag;
    }

    private CompoundTag saveSettings() {
        CompoundTag tag = new CompoundTag();
        // Stored as byte ordinals, so reordering these enums changes what older saves load as.
        // Team size and half minutes round-trip only within -128..127.
        tag.m_128344_("Sport", (byte) settings.getSport().ordinal());
        tag.m_128344_("FieldSize", (byte) settings.getFieldSize().ordinal());
        tag.m_128344_("TeamSize", (byte) settings.getTeamSize());
        tag.m_128344_("Difficulty", (byte) settings.getDifficulty().ordinal());
        tag.m_128344_("HalfMinutes", (byte) settings.getHalfMinutes());
        tag.m_128344_("DrawRule", (byte) settings.getDrawRule().ordinal());
        tag.m_128344_("HomeFormation", (byte) settings.getHomeFormation().ordinal());
        tag.m_128344_("AwayFormation", (byte) settings.getAwayFormation().ordinal());
        tag.m_128344_("HomeClub", (byte) settings.getHomeClub().ordinal());
        tag.m_128344_("AwayClub", (byte) settings.getAwayClub().ordinal());
        return tag;
    }

    private static MatchManager load(CompoundTag tag) {
        MatchManager manager = new MatchManager();
        manager.state = parseEnum(tag.m_128461_("State"), MatchState.class, MatchState.IDLE);
        if (tag.m_128441_("Language")) {
            String saved = tag.m_128461_("Language");
            // Any saved value other than "en" loads as "tr". A missing key keeps the default "tr".
            manager.language = "en".equals(saved) ? "en" : "tr";
        }
        manager.redScore = tag.m_128451_("RedScore");
        manager.blueScore = tag.m_128451_("BlueScore");
        // A missing key falls back to the configured half length, here still the default because
        // settings are read below.
        manager.remainingSeconds = tag.m_128441_("Remaining")
                ? tag.m_128451_("Remaining") : manager.settings.getHalfLengthSeconds();
        manager.fieldBuilt = tag.m_128471_("FieldBuilt");
        manager.extraTimeUsed = tag.m_128471_("ExtraTimeUsed");
        if (tag.m_128441_("FieldCenter")) manager.fieldCenter = BlockPos.m_122022_(tag.m_128454_("FieldCenter"));
        if (tag.m_128441_("Settings")) readSettings(manager.settings, tag.m_128469_("Settings"));

        ListTag list = tag.m_128437_("Teams", 10); // 10 = compound tag type
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            UUID id = entry.m_128342_("Id");
            manager.teams.put(id, parseEnum(entry.m_128461_("Team"), Team.class, Team.SPECTATOR));
            if (entry.m_128471_("Keeper")) manager.keepers.add(id);
        }
        ListTag npcs = tag.m_128437_("Npcs", 10);
        for (int i = 0; i < npcs.size(); i++) manager.npcIds.add(npcs.m_128728_(i).m_128342_("Id"));
        return manager;
    }

    private static void readSettings(MatchSettings target, CompoundTag tag) {
        target.setSport(BallType.byOrdinal(tag.m_128445_("Sport")));
        target.setFieldSize(FieldSize.byOrdinal(tag.m_128445_("FieldSize")));
        target.setTeamSize(tag.m_128445_("TeamSize"));
        target.setDifficulty(MatchDifficulty.byOrdinal(tag.m_128445_("Difficulty")));
        target.setHalfMinutes(tag.m_128445_("HalfMinutes"));
        target.setDrawRule(DrawRule.byOrdinal(tag.m_128445_("DrawRule")));
        target.setHomeFormation(Formation.byOrdinal(tag.m_128445_("HomeFormation")));
        target.setAwayFormation(Formation.byOrdinal(tag.m_128445_("AwayFormation")));
        // Absent club keys keep the MatchSettings defaults.
        if (tag.m_128441_("HomeClub")) target.setHomeClub(Club.byOrdinal(tag.m_128445_("HomeClub")));
        if (tag.m_128441_("AwayClub")) target.setAwayClub(Club.byOrdinal(tag.m_128445_("AwayClub")));
    }

    /**
     * Unknown or empty names fall back rather than throw, so a renamed constant loads as the
     * fallback.
     */
    private static <E extends Enum<E>> E parseEnum(String name, Class<E> type, E fallback) {
        if (name == null || name.isEmpty()) return fallback;
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException exception) {
            return fallback;
        }
    }

    // ---- accessors ----
    public MatchState getState() { return state; }
    public int getRedScore() { return redScore; }
    public int getBlueScore() { return blueScore; }
    public int getRemainingSeconds() { return remainingSeconds; }
    /**
     * This is the half length, not the clamped value start() uses.
     */
    public int getConfiguredDuration() { return settings.getHalfLengthSeconds(); }
    public MatchSettings getSettings() { return settings; }
    public boolean isFieldBuilt() { return fieldBuilt; }
    public BlockPos getFieldCenter() { return fieldCenter; }

    /**
     * Bot counts are the ones actually spawned. Player counts are online humans on each team.
     */
    public record PopulateResult(int redBots, int blueBots, int redPlayers, int bluePlayers, boolean referee) {}
}
