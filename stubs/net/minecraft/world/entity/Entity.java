// Stand-in for the host's net.minecraft.world.entity.Entity (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Position, motion, box, block collision, passengers, removal. The level's tick calls tickHost()
 * (old position, tick count, m_8119_, then riders follow their vehicle).
 */
public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private AABB box;
    private boolean removed, noGravity, sprinting, shiftKeyDown, customNameVisible;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    /** Height a moving entity may step up onto (0 for plain entities). */
    protected float maxUpStep;
    public boolean horizontalCollision;
    /** onGround */
    public boolean f_19861_;
    /** hasImpulse (sync hint; nothing reads it here) */
    public boolean f_19812_;
    /** blocksBuilding */
    public boolean f_19850_;
    /** noPhysics: move() ignores blocks */
    public boolean f_19794_;
    /** xo, yo, zo: position at the start of the tick */
    public double f_19854_, f_19855_, f_19856_;
    /** tickCount */
    public int f_19797_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.create();
    /** entityData */
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    /** defineSynchedData */
    protected abstract void m_8097_();
    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);
    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    /** tick: plain entities do nothing of their own. */
    public void m_8119_() {}

    /** Host: one server tick of this entity. */
    public void tickHost() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_++;
        m_8119_();
        if (vehicle != null) {
            if (vehicle.m_213877_()) stopRiding();
            else m_6034_(vehicle.x, vehicle.y + vehicle.m_6048_(), vehicle.z);
        }
    }

    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** level */
    public Level m_9236_() { return level; }
    /** getId */
    public int m_19879_() { return id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    /** getX, getY, getZ */
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /** getEyeY */
    public double m_20188_() { return y + eyeHeight(); }
    protected double eyeHeight() { return type.height * 0.85F; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** setPos: moves the entity and its box. */
    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.box = m_142242_();
    }

    /** moveTo(x, y, z, yaw, pitch): also resets the old position. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        yRot = yaw; xRot = pitch;
    }

    /** getYRot (yaw, degrees: 0 faces +Z, 90 faces -X) */
    public float m_146908_() { return yRot; }
    /** setYRot, getXRot (pitch, degrees: positive looks down), setXRot */
    public void m_146922_(float yaw) { yRot = yaw; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }

    /** getLookAngle: unit vector from yaw and pitch. */
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return motion; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }

    /** getBoundingBox */
    public AABB m_20191_() { return box; }
    /** makeBoundingBox: the type's width and height around the feet. */
    protected AABB m_142242_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    /** onGround / setOnGround */
    public boolean m_20096_() { return f_19861_; }
    public void m_6853_(boolean onGround) { f_19861_ = onGround; }
    /** setNoGravity */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }

    /** move: collides the box with block shapes, Y then X then Z, stepping up to maxUpStep. */
    public void m_6478_(MoverType moverType, Vec3 d) {
        double dx = d.f_82479_, dy = d.f_82480_, dz = d.f_82481_;
        if (f_19794_) { m_6034_(x + dx, y + dy, z + dz); return; }
        double[] r = collide(box, dx, dy, dz);
        if (maxUpStep > 0 && (f_19861_ || (dy < 0 && r[1] != dy)) && (r[0] != dx || r[2] != dz)) {
            double up = collide(box, 0, maxUpStep, 0)[1];
            AABB raised = box.m_82386_(0, up, 0);
            double[] h = collide(raised, dx, 0, dz);
            double down = collide(raised.m_82386_(h[0], 0, h[2]), 0, -up + Math.min(dy, 0), 0)[1];
            if (h[0] * h[0] + h[2] * h[2] > r[0] * r[0] + r[2] * r[2]) r = new double[] {h[0], up + down, h[2]};
        }
        horizontalCollision = r[0] != dx || r[2] != dz;
        boolean vertical = r[1] != dy;
        if (dy != 0) f_19861_ = vertical && dy < 0;
        m_6034_(x + r[0], y + r[1], z + r[2]);
        if (r[0] != dx || r[1] != dy || r[2] != dz)
            m_20334_(r[0] != dx ? 0 : motion.f_82479_, vertical ? 0 : motion.f_82480_, r[2] != dz ? 0 : motion.f_82481_);
    }

    private double[] collide(AABB b, double dx, double dy, double dz) {
        List<AABB> boxes = blockBoxes(level, b.m_82363_(dx, dy, dz));
        dy = clip(boxes, b, dy, 1);
        b = b.m_82386_(0, dy, 0);
        dx = clip(boxes, b, dx, 0);
        b = b.m_82386_(dx, 0, 0);
        dz = clip(boxes, b, dz, 2);
        return new double[] {dx, dy, dz};
    }

    private static double clip(List<AABB> boxes, AABB b, double d, int a) {
        for (AABB o : boxes) {
            int a1 = (a + 1) % 3, a2 = (a + 2) % 3;
            if (lo(o, a1) >= hi(b, a1) - 1e-7 || hi(o, a1) <= lo(b, a1) + 1e-7) continue;
            if (lo(o, a2) >= hi(b, a2) - 1e-7 || hi(o, a2) <= lo(b, a2) + 1e-7) continue;
            if (d > 0 && lo(o, a) >= hi(b, a) - 1e-7) d = Math.min(d, lo(o, a) - hi(b, a));
            else if (d < 0 && hi(o, a) <= lo(b, a) + 1e-7) d = Math.max(d, hi(o, a) - lo(b, a));
        }
        return d;
    }

    private static double lo(AABB b, int a) { return a == 0 ? b.f_82288_ : a == 1 ? b.f_82289_ : b.f_82290_; }
    private static double hi(AABB b, int a) { return a == 0 ? b.f_82291_ : a == 1 ? b.f_82292_ : b.f_82293_; }

    /** Every block position the box touches. */
    public static List<BlockPos> positions(AABB b) {
        List<BlockPos> out = new ArrayList<>();
        for (int bx = (int) Math.floor(b.f_82288_); bx <= (int) Math.floor(b.f_82291_); bx++)
            for (int by = (int) Math.floor(b.f_82289_); by <= (int) Math.floor(b.f_82292_); by++)
                for (int bz = (int) Math.floor(b.f_82290_); bz <= (int) Math.floor(b.f_82293_); bz++)
                    out.add(new BlockPos(bx, by, bz));
        return out;
    }

    /** World-space collision boxes of the blocks the area touches (collision shape moved to its position). */
    public static List<AABB> blockBoxes(Level level, AABB area) {
        List<AABB> out = new ArrayList<>();
        for (BlockPos p : positions(area))
            for (AABB s : level.m_8055_(p).m_60812_(level, p).m_83299_()) out.add(s.m_82338_(p));
        return out;
    }

    /** isInWater: a block the box touches holds a fluid. */
    public boolean m_20069_() {
        for (BlockPos p : positions(box)) if (!level.m_8055_(p).m_60819_().m_76178_()) return true;
        return false;
    }

    /** isInWall: a block's collision box covers the eyes. */
    public boolean m_5830_() {
        if (f_19794_) return false;
        double e = m_20188_();
        AABB eye = new AABB(x - 0.1, e - 0.1, z - 0.1, x + 0.1, e + 0.1, z + 0.1);
        for (AABB b : blockBoxes(level, eye)) if (b.m_82381_(eye)) return true;
        return false;
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }

    /** discard / isRemoved / isAlive */
    public void m_146870_() {
        removed = true;
        stopRiding();
        for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
    }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** startRiding */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this || vehicle.m_213877_()) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        m_6034_(vehicle.x, vehicle.y + vehicle.m_6048_(), vehicle.z);
        return true;
    }
    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }
    public Entity getVehicle() { return vehicle; }
    /** isPassenger */
    public boolean m_20159_() { return vehicle != null; }
    /** getPassengers */
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    /** getPassengersRidingOffset: height of the rider's seat above this entity's feet. */
    public double m_6048_() { return type.height * 0.75; }

    /** isSprinting, isShiftKeyDown, isSpectator */
    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean m_5833_() { return false; }

    /** setCustomName, setCustomNameVisible */
    public void m_6593_(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    /** getDisplayName */
    public Component m_5446_() { return customName != null ? customName : Component.m_237113_(type.id); }

    /** isPickable, isPushable, canBeCollidedWith, shouldBeSaved (guess): flags the host does not act on. */
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_142391_() { return true; }

    /** getAddEntityPacket: nothing is sent in the one-JVM stand-in. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
}
