/*
 * Defines a pathfinding mob that takes part in a soccer match as a squad member or a referee. It
 * keeps its role and every short-lived animation state in fourteen byte-sized synced values.
 * Callers start a state through the start, mark, raise and show methods, which set a countdown.
 * The server tick then lowers each countdown by one until it reaches zero, and clears the keeper
 * action and the card when their timers run out. Clients only read these values through the
 * getters and is-methods, which treat a state as active while its countdown is above zero; only
 * team, keeper, referee and squad index go into saved data.
 */
package com.zallazo.entity;

import com.zallazo.entity.ai.NpcPlayGoal;
import com.zallazo.entity.ai.RefereeGoal;
import com.zallazo.match.Team;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * An NPC soccer player or referee. It never takes damage and never despawns.
 *
 * All match-relevant state is kept in synced entity data so clients can read it.
 */
public class SoccerNpcEntity extends PathfinderMob {

    // Ticks a slide tackle lasts.
    public static final int TACKLE_DURATION_TICKS = 12;

    // Ticks the dribbling flag stays set after each refresh.
    public static final int DRIBBLE_KEEPALIVE_TICKS = 6;

    // Ticks the raised-arm signal lasts.
    public static final int SIGNAL_DURATION_TICKS = 30;

    // Goalkeeper actions -- they reset to KEEPER_NONE on their own once this many ticks have passed.
    public static final int KEEPER_ACTION_DURATION_TICKS = 14;
    /**
     * Action codes held in the keeper action value; startKeeperAction stores whatever byte it is
     * given without checking it against these, and the tick puts it back to KEEPER_NONE.
     */
    public static final byte KEEPER_NONE = 0;
    public static final byte KEEPER_DIVE = 1;
    public static final byte KEEPER_CATCH = 2;
    public static final byte KEEPER_PUNCH = 3;

    // A card shown for a while, after which it resets to CARD_NONE.
    public static final int CARD_DURATION_TICKS = 45;
    /**
     * Card codes held in the card value, put back to CARD_NONE by the tick when the card timer
     * runs out.
     */
    public static final byte CARD_NONE = 0;
    public static final byte CARD_YELLOW = 1;
    public static final byte CARD_RED = 2;

    // Duration of the kick wind-up.
    public static final int KICK_WINDUP_DURATION_TICKS = 9;

    // Duration of the wave.
    public static final int WAVE_DURATION_TICKS = 70;

    /**
     * Every accessor holds a Byte, so each flag, code and counter must fit in -128..127; all the
     * tick durations above do, the largest being WAVE_DURATION_TICKS at 70.
     */
    private static final EntityDataAccessor<Byte> DATA_TEAM = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_KEEPER = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Squad position, kept within 0..127 by setSquadIndex.
     */
    private static final EntityDataAccessor<Byte> DATA_INDEX = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_REFEREE = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_TACKLE = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_DRIBBLE = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_SIGNAL = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_KEEPER_ACTION = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Countdown for the keeper action; the action itself stays set until this reaches zero or
     * clearKeeperAction runs.
     */
    private static final EntityDataAccessor<Byte> DATA_KEEPER_TIMER = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_CARD = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Countdown for the shown card; the card stays set until this reaches zero.
     */
    private static final EntityDataAccessor<Byte> DATA_CARD_TIMER = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_WALL = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_KICK_WINDUP = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_WAVE = SynchedEntityData.m_135353_(SoccerNpcEntity.class, EntityDataSerializers.f_135027_);

    public SoccerNpcEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each of the fourteen accessors gets its starting value here: the team starts as RED's
        // ordinal, and every flag, counter, keeper action and card starts at zero.
        this.f_19804_.m_135372_(DATA_TEAM, (byte) Team.RED.ordinal());
        this.f_19804_.m_135372_(DATA_KEEPER, (byte) 0);
        this.f_19804_.m_135372_(DATA_INDEX, (byte) 0);
        this.f_19804_.m_135372_(DATA_REFEREE, (byte) 0);
        this.f_19804_.m_135372_(DATA_TACKLE, (byte) 0);
        this.f_19804_.m_135372_(DATA_DRIBBLE, (byte) 0);
        this.f_19804_.m_135372_(DATA_SIGNAL, (byte) 0);
        this.f_19804_.m_135372_(DATA_KEEPER_ACTION, KEEPER_NONE);
        this.f_19804_.m_135372_(DATA_KEEPER_TIMER, (byte) 0);
        this.f_19804_.m_135372_(DATA_CARD, CARD_NONE);
        this.f_19804_.m_135372_(DATA_CARD_TIMER, (byte) 0);
        this.f_19804_.m_135372_(DATA_WALL, (byte) 0);
        this.f_19804_.m_135372_(DATA_KICK_WINDUP, (byte) 0);
        this.f_19804_.m_135372_(DATA_WAVE, (byte) 0);
    }

    @Override
    protected void m_8099_() {
        // The play goal gets the smaller number, 1, and the referee goal gets 2; both are added to
        // every NPC whatever its referee or keeper flag says.
        this.f_21345_.m_25352_(1, new NpcPlayGoal(this));
        this.f_21345_.m_25352_(2, new RefereeGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            // Timers only count down on the server; clients read the synced values.
            return;
        }
        // Each countdown drops by one per server tick and stops at zero. For example, startTackle
        // sets 12, so isSliding stays true until 12 server ticks have passed and then reads false.
        if (getTackleTicks() > 0) {
            setTackleTicks((byte) (getTackleTicks() - 1));
        }
        // Dribbling stays on only while markDribbling is called again within 6 ticks; if one
        // refresh is missed, the count reaches zero and isDribbling turns false.
        if (getDribbleTicks() > 0) {
            setDribbleTicks((byte) (getDribbleTicks() - 1));
        }
        if (getSignalTicks() > 0) {
            setSignalTicks((byte) (getSignalTicks() - 1));
        }
        // Unlike the plain counters, reaching zero here also clears the action, so getKeeperAction
        // returns KEEPER_NONE from the same tick that isKeeperSaving turns false.
        if (getKeeperTimer() > 0) {
            byte left = (byte) (getKeeperTimer() - 1);
            setKeeperTimer(left);
            if (left == 0) {
                setKeeperAction(KEEPER_NONE);
            }
        }
        // Same rule for cards: a card given to showCard reads back for 45 ticks and then becomes
        // CARD_NONE.
        if (getCardTimer() > 0) {
            byte left = (byte) (getCardTimer() - 1);
            setCardTimer(left);
            if (left == 0) {
                setCard(CARD_NONE);
            }
        }
        if (getKickWindupTicks() > 0) {
            setKickWindupTicks((byte) (getKickWindupTicks() - 1));
        }
        if (getWaveTicks() > 0) {
            setWaveTicks((byte) (getWaveTicks() - 1));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the inherited mob builder and overrides four attribute values.
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.36D)
            .m_22268_(Attributes.f_22277_, 64.0D)
            .m_22268_(Attributes.f_22278_, 1.0D);
    }

    // --- Sport-specific accessors, backed by synced entity data. ---

    public Team getSportTeam() {
        return Team.byOrdinal(this.f_19804_.m_135370_(DATA_TEAM));
    }

    public void setSportTeam(Team team) {
        this.f_19804_.m_135381_(DATA_TEAM, (byte) team.ordinal());
    }

    public boolean isKeeper() {
        // Only the value 1 counts as true, which matches the 0 or 1 that setKeeper writes.
        return this.f_19804_.m_135370_(DATA_KEEPER) == 1;
    }

    public void setKeeper(boolean keeper) {
        this.f_19804_.m_135381_(DATA_KEEPER, (byte) (keeper ? 1 : 0));
    }

    public int getSquadIndex() {
        return this.f_19804_.m_135370_(DATA_INDEX);
    }

    public void setSquadIndex(int index) {
        // Clamps to 0..127 before the byte cast so the value cannot wrap: 200 is stored as 127 and
        // -3 as 0.
        this.f_19804_.m_135381_(DATA_INDEX, (byte) Math.max(0, Math.min(Byte.MAX_VALUE, index)));
    }

    public boolean isReferee() {
        return this.f_19804_.m_135370_(DATA_REFEREE) == 1;
    }

    public void setReferee(boolean referee) {
        this.f_19804_.m_135381_(DATA_REFEREE, (byte) (referee ? 1 : 0));
    }

    public byte getTackleTicks() {
        return this.f_19804_.m_135370_(DATA_TACKLE);
    }

    public boolean isSliding() {
        return getTackleTicks() > 0;
    }

    public void startTackle() {
        // Restarts the countdown at the full 12 ticks even if a tackle is already running.
        setTackleTicks((byte) TACKLE_DURATION_TICKS);
    }

    private void setTackleTicks(byte ticks) {
        this.f_19804_.m_135381_(DATA_TACKLE, ticks);
    }

    public byte getDribbleTicks() {
        return this.f_19804_.m_135370_(DATA_DRIBBLE);
    }

    public boolean isDribbling() {
        return getDribbleTicks() > 0;
    }

    public void markDribbling() {
        // Each call resets the count to 6 rather than adding to it, so calling it every tick keeps
        // isDribbling true.
        setDribbleTicks((byte) DRIBBLE_KEEPALIVE_TICKS);
    }

    private void setDribbleTicks(byte ticks) {
        this.f_19804_.m_135381_(DATA_DRIBBLE, ticks);
    }

    public byte getSignalTicks() {
        return this.f_19804_.m_135370_(DATA_SIGNAL);
    }

    public void raiseSignal() {
        setSignalTicks((byte) SIGNAL_DURATION_TICKS);
    }

    private void setSignalTicks(byte ticks) {
        this.f_19804_.m_135381_(DATA_SIGNAL, ticks);
    }

    public byte getKeeperAction() {
        return this.f_19804_.m_135370_(DATA_KEEPER_ACTION);
    }

    public byte getKeeperTimer() {
        return this.f_19804_.m_135370_(DATA_KEEPER_TIMER);
    }

    public boolean isKeeperSaving() {
        return getKeeperTimer() > 0;
    }

    public void startKeeperAction(byte action) {
        // The action and its timer are set together; the tick clears the action only when this
        // timer counts down to zero, 14 ticks later.
        setKeeperAction(action);
        setKeeperTimer((byte) KEEPER_ACTION_DURATION_TICKS);
    }

    public void clearKeeperAction() {
        // Ends the action at once instead of waiting for the countdown.
        setKeeperAction(KEEPER_NONE);
        setKeeperTimer((byte) 0);
    }

    private void setKeeperAction(byte action) {
        this.f_19804_.m_135381_(DATA_KEEPER_ACTION, action);
    }

    private void setKeeperTimer(byte ticks) {
        this.f_19804_.m_135381_(DATA_KEEPER_TIMER, ticks);
    }

    public byte getCard() {
        return this.f_19804_.m_135370_(DATA_CARD);
    }

    public byte getCardTimer() {
        return this.f_19804_.m_135370_(DATA_CARD_TIMER);
    }

    public boolean isShowingCard() {
        return getCardTimer() > 0;
    }

    public void showCard(byte card) {
        // Showing another card while one is up replaces it and restarts the full 45 ticks.
        setCard(card);
        setCardTimer((byte) CARD_DURATION_TICKS);
    }

    private void setCard(byte card) {
        this.f_19804_.m_135381_(DATA_CARD, card);
    }

    private void setCardTimer(byte ticks) {
        this.f_19804_.m_135381_(DATA_CARD_TIMER, ticks);
    }

    /** Whether this NPC is currently flagged as standing in a wall. */
    public boolean m_5830_() {
        // Reads the flag that setInWall writes; only 1 counts as true.
        return this.f_19804_.m_135370_(DATA_WALL) == 1;
    }

    public void setInWall(boolean inWall) {
        this.f_19804_.m_135381_(DATA_WALL, (byte) (inWall ? 1 : 0));
    }

    public byte getKickWindupTicks() {
        return this.f_19804_.m_135370_(DATA_KICK_WINDUP);
    }

    public boolean isWindingUp() {
        return getKickWindupTicks() > 0;
    }

    public void startKickWindup() {
        setKickWindupTicks((byte) KICK_WINDUP_DURATION_TICKS);
    }

    private void setKickWindupTicks(byte ticks) {
        this.f_19804_.m_135381_(DATA_KICK_WINDUP, ticks);
    }

    public byte getWaveTicks() {
        return this.f_19804_.m_135370_(DATA_WAVE);
    }

    public boolean isWaving() {
        return getWaveTicks() > 0;
    }

    public void startWave() {
        setWaveTicks((byte) WAVE_DURATION_TICKS);
    }

    private void setWaveTicks(byte ticks) {
        this.f_19804_.m_135381_(DATA_WAVE, ticks);
    }

    // --- NPCs take no damage, never despawn, and can't be leashed. ---

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for any source and amount without calling super, so none of the inherited
        // damage handling runs.
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // The mob's own data, then its match role. Action timers are not persisted.
        super.m_7378_(tag);
        // Reads the same four keys the save method below writes; the squad index goes through
        // setSquadIndex, so a negative stored byte comes back as 0.
        setSportTeam(Team.byOrdinal(tag.m_128445_("Team")));
        setKeeper(tag.m_128471_("Keeper"));
        setReferee(tag.m_128471_("Referee"));
        setSquadIndex(tag.m_128445_("SquadIndex"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // The mob's own data, then its match role. Action timers are not persisted.
        super.m_7380_(tag);
        // The index is at most 127 after setSquadIndex clamps it, so this byte cast loses nothing.
        tag.m_128344_("Team", (byte) getSportTeam().ordinal());
        tag.m_128379_("Keeper", isKeeper());
        tag.m_128379_("Referee", isReferee());
        tag.m_128344_("SquadIndex", (byte) getSquadIndex());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet for this entity in place of the inherited one.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
