/*
 * Simulates a kickable ball entity whose synced BallType supplies gravity, friction and damping
 * values. On the server, each tick counts down cooldowns and either pins the ball to a carrier or
 * runs contact pushes, gravity or the m_20069_ float, the spin curve, its own per-axis collision
 * movement, ground friction, the goal-roof rescue and a stop threshold, in that order. On the
 * client, each tick only steps the position by the movement vector and accumulates a roll angle.
 * Public kick-style methods replace the movement vector, and most of them set kickCooldown, which
 * gates the next touch.
 */
package com.zallazo.entity;

import com.zallazo.match.BallType;
import com.zallazo.match.MatchManager;
import com.zallazo.registry.ModBlocks;
import com.zallazo.registry.ModEntities;
import com.zallazo.registry.ModItems;
import com.zallazo.registry.ModSounds;

import java.util.Iterator;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class SoccerBallEntity extends Entity {
   /**
    * Synced byte holding a BallType ordinal; m_8097_ defines it as SOCCER and every read goes
    * through BallType.byOrdinal.
    */
   private static final EntityDataAccessor<Byte> DATA_BALL_TYPE = SynchedEntityData.m_135353_(SoccerBallEntity.class, EntityDataSerializers.f_135027_);
   /**
    * The box built by m_142242_ and the floor and ceiling snaps in moveControlled use this radius.
    * The box is a cube 0.44 on each side.
    */
   public static final double BALL_RADIUS = 0.22D;
   /**
    * Vertical speed a floor hit must exceed to bounce; for example a fall at -0.5 rebounds at 0.5
    * times the bounce damping, while a fall at -0.3 has its vertical speed zeroed.
    */
   private static final double RESTITUTION_MIN = 0.42D;
   /**
    * The player contact push in applyKicks, kick and softTouch all set this cooldown.
    */
   private static final int KICK_COOLDOWN_TICKS = 6;
   /**
    * Decremented once per server tick; while it is positive, player contact pushes, kick,
    * softTouch and kickFromMob do nothing.
    */
   private int kickCooldown;
   /**
    * Decremented each server tick and set by placeAt and resetTo; this class only exposes it
    * through getGoalCooldown.
    */
   private int goalCooldown;
   /**
    * Counted down only inside rescueFromGoalRoof, so while it is positive the roof check is
    * skipped; it is not written to the save tag.
    */
   private int roofEscapeCooldown;
   private float visualYaw;
   private float visualRoll;
   /**
    * Signed curve strength within [-0.9, 0.9] as set by applyPlayerSpin; applySpin decays it
    * toward zero.
    */
   private float spin;
   /**
    * While non-null, tickCarry pins the ball above this entity and all ball physics is skipped; it
    * is not saved.
    */
   private Entity carrier;
   /**
    * Set to the player's UUID by kick and softTouch, and cleared by kickFromMob and resetTo.
    */
   private UUID lastPlayerKicker;

   public SoccerBallEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19850_ = true;
      this.m_20242_(false);
   }

   /**
    * The type is set before m_7967_ adds the ball to the level, so the synced byte already holds
    * it when the ball is added.
    */
   public static SoccerBallEntity spawn(Level level, Vec3 pos, BallType type) {
      SoccerBallEntity ball = new SoccerBallEntity(ModEntities.SOCCER_BALL.get(), level);
      ball.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
      ball.setBallType(type);
      level.m_7967_(ball);
      return ball;
   }

   protected void m_8097_() {
      this.f_19804_.m_135372_(DATA_BALL_TYPE, (byte)BallType.SOCCER.ordinal());
   }

   public BallType getBallType() {
      return BallType.byOrdinal(this.f_19804_.m_135370_(DATA_BALL_TYPE).intValue());
   }

   public void setBallType(BallType type) {
      this.f_19804_.m_135381_(DATA_BALL_TYPE, (byte)type.ordinal());
   }

   public void m_8119_() {
      // The server branch runs the full physics; the other branch only advances position and roll
      // from the movement vector.
      if (!this.m_9236_().f_46443_) {
         this.serverTick();
      } else {
         this.clientTick();
      }

   }

   private void serverTick() {
      if (this.kickCooldown > 0) {
         --this.kickCooldown;
      }

      if (this.goalCooldown > 0) {
         --this.goalCooldown;
      }

      // A true result means a valid carrier holds the ball, so gravity, collisions and friction
      // are all skipped this tick.
      if (!this.tickCarry()) {
         this.applyKicks();
         if (this.m_20069_()) {
            // Instead of gravity, the movement is damped and lifted; for example a vertical speed
            // of -0.2 becomes -0.2 × 0.85 + 0.04 = -0.13.
            this.m_20256_(this.m_20184_().m_82490_(0.85D).m_82520_(0.0D, 0.04D, 0.0D));
         } else {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -this.getBallType().getGravity(), 0.0D));
         }

         // Spin is applied after pushes and gravity and before moveControlled, so a kick made this
         // tick is curved and moved on the same tick.
         this.applySpin();
         this.moveControlled();
         if (this.m_20096_()) {
            // Friction scales only X and Z; the Y factor of 1.0 leaves vertical speed alone.
            double friction = this.getBallType().getGroundFriction();
            this.m_20256_(this.m_20184_().m_82542_(friction, 1.0D, friction));
         }

         this.rescueFromGoalRoof();
         // A squared speed under 8e-4 (about 0.028 blocks per tick) on the ground is zeroed so the
         // ball stops instead of creeping.
         if (this.m_20184_().m_82556_() < 8.0E-4D && this.m_20096_()) {
            this.m_20256_(Vec3.f_82478_);
         }

         // Every 200 ticks, a resting ball sitting above a fluid is discarded
         if (this.f_19797_ % 200 == 0 && this.m_20184_().m_82556_() < 1.0E-4D) {
            BlockPos below = this.m_20183_().m_7495_();
            if (!this.m_9236_().m_8055_(below).m_60795_() && !this.m_9236_().m_8055_(below).m_60819_().m_76178_()) {
               this.m_146870_();
            }
         }

      }
   }

   private void clientTick() {
      // The position is copied into these fields before the step below changes it, so they hold
      // the previous tick's position.
      this.f_19854_ = this.m_20185_();
      this.f_19855_ = this.m_20186_();
      this.f_19856_ = this.m_20189_();
      double horizontal = Math.sqrt(this.m_20184_().f_82479_ * this.m_20184_().f_82479_ + this.m_20184_().f_82481_ * this.m_20184_().f_82481_);
      // Roll grows by 42 degrees per block of horizontal speed; for example a speed of 0.5 adds 21
      // degrees, wrapped below 360.
      this.visualRoll = (float)((this.visualRoll + horizontal * 42.0D) % 360.0D);
      // Client motion ignores collisions and only follows the movement value synced from the
      // server.
      this.m_6034_(this.m_20185_() + this.m_20184_().f_82479_, this.m_20186_() + this.m_20184_().f_82480_, this.m_20189_() + this.m_20184_().f_82481_);
   }

   public float getVisualRoll() {
      return this.visualRoll;
   }

   /**
    * partialTick is ignored and the same value as getVisualRoll() is returned.
    */
   public float getVisualRoll(float partialTick) {
      return this.visualRoll;
   }

   public float getVisualYaw() {
      return this.visualYaw;
   }

   public boolean isCarried() {
      return this.carrier != null;
   }

   public Entity getCarrier() {
      return this.carrier;
   }

   /**
    * Movement is zeroed and kickCooldown raised to at least 30; the cooldown keeps counting down
    * during the carry, because serverTick decrements it before tickCarry.
    */
   public void startCarry(Entity entity) {
      this.carrier = entity;
      this.m_20256_(Vec3.f_82478_);
      this.kickCooldown = Math.max(this.kickCooldown, 30);
      this.f_19812_ = true;
   }

   /**
    * Does nothing when no carrier is set; otherwise it takes the holder's yaw, clears spin and
    * replaces the movement with throwVelocity.
    */
   public void releaseCarry(Vec3 throwVelocity) {
      if (this.carrier != null) {
         Entity holder = this.carrier;
         this.carrier = null;
         this.visualYaw = holder.m_146908_();
         this.spin = 0.0F;
         this.m_20256_(throwVelocity);
         this.kickCooldown = 10;
         this.f_19812_ = true;
         this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.KICK.get(), SoundSource.PLAYERS, 0.9F, 0.8F);
      }
   }

   /**
    * Clears the carrier and spin, zeroes movement, and sets both cooldowns so the placed ball is
    * not touched right away.
    */
   public void placeAt(Vec3 position) {
      this.carrier = null;
      this.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, 0.0F, 0.0F);
      this.m_20256_(Vec3.f_82478_);
      this.spin = 0.0F;
      this.f_19812_ = true;
      this.kickCooldown = 25;
      this.goalCooldown = 40;
   }

   /**
    * While the carrier passes m_6084_ and is not m_213877_, the ball sits 1.15 above the carrier's
    * position with zero movement; otherwise the carrier is dropped and false lets physics resume
    * on the same tick.
    */
   private boolean tickCarry() {
      if (this.carrier == null) {
         return false;
      } else if (this.carrier.m_6084_() && !this.carrier.m_213877_()) {
         this.m_6034_(this.carrier.m_20185_(), this.carrier.m_20186_() + 1.15D, this.carrier.m_20189_());
         this.m_20256_(Vec3.f_82478_);
         this.m_6853_(false);
         return true;
      } else {
         this.carrier = null;
         return false;
      }
   }

   private void applyKicks() {
      if (this.carrier == null) {
         // Candidates are the living entities within 1.2 of the ball's box; a push needs overlap
         // with the box grown by only 0.35.
         AABB searchBox = this.m_20191_().m_82400_(1.2D);
         Iterator iterator = this.m_9236_().m_45976_(LivingEntity.class, searchBox).iterator();

         while(true) {
            LivingEntity living;
            // These nested loops skip entities that are m_5833_, that fail m_6084_, or that are
            // SoccerNpcEntity, and the method returns when the list runs out.
            do {
               do {
                  do {
                     if (!iterator.hasNext()) {
                        return;
                     }

                     living = (LivingEntity)iterator.next();
                  } while(living.m_5833_());
               } while(!living.m_6084_());
            } while(living instanceof SoccerNpcEntity);

            AABB entityBox = living.m_20191_();
            // Players are throttled by the kick cooldown; other mobs push the ball freely
            if (entityBox.m_82381_(this.m_20191_().m_82400_(0.35D)) && (this.kickCooldown <= 0 || !(living instanceof Player))) {
               // The push follows the entity's facing: yaw 90 gives direction (-1, 0); horizontal
               // strength is 0.55, or 0.8525 when m_20142_ holds.
               double speedMul = living.m_20142_() ? 1.55D : 1.0D;
               double yaw = Math.toRadians(living.m_146908_());
               double dx = -Math.sin(yaw);
               double dz = Math.cos(yaw);
               double horizontal = 0.55D * speedMul;
               // The condition binds first, so m_6144_ gives a flat 0.12 lift, otherwise 0.32
               // scaled by speedMul; the impulse is added to the current movement, so several
               // entities in one tick stack.
               Vec3 impulse = new Vec3(dx * horizontal, living.m_6144_() ? 0.12D : 0.32D * speedMul, dz * horizontal);
               this.m_20256_(this.m_20184_().m_82549_(impulse));
               this.visualYaw = living.m_146908_();
               if (living instanceof Player) {
                  // After one player pushes, later players in the same loop are blocked by this
                  // cooldown, but non-players can still add their push.
                  this.kickCooldown = KICK_COOLDOWN_TICKS;
               }

               this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.KICK.get(), SoundSource.PLAYERS, 0.7F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }
         }
      }
   }

   public int getKickCooldown() {
      return this.kickCooldown;
   }

   private void applySpin() {
      // In the air with horizontal speed of at least 0.1, the ball is pushed along (-z, x) by spin
      // × 0.045 (0.0405 at spin 0.9); slower balls keep their spin unchanged, and on the ground
      // spin only decays by 0.6.
      if (this.spin != 0.0F && !this.m_20096_()) {
         Vec3 vel = this.m_20184_();
         Vec3 horizontal = new Vec3(vel.f_82479_, 0.0D, vel.f_82481_);
         if (horizontal.m_82556_() < 0.01D) {
            return;
         }

         // Curve the flight sideways, perpendicular to the horizontal motion
         Vec3 perp = new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_).m_82541_();
         this.m_20256_(vel.m_82549_(perp.m_82490_(this.spin * 0.045D)));
         this.spin *= 0.94F;
         if (Math.abs(this.spin) < 0.01F) {
            this.spin = 0.0F;
         }
      } else if (this.spin != 0.0F && this.m_20096_()) {
         this.spin *= 0.6F;
      }

   }

   public void applyPlayerSpin(Player player) {
      // The player's f_20900_ is clamped to [-1, 1] and scaled by 0.9, which gives the range of
      // spin.
      this.spin = Mth.m_14036_(player.f_20900_, -1.0F, 1.0F) * 0.9F;
   }

   public int getGoalCooldown() {
      return this.goalCooldown;
   }

   public void kick(Player player, float power) {
      if (this.kickCooldown <= 0 && this.m_6084_() && this.carrier == null) {
         Vec3 look = player.m_20154_();
         // Power is clamped to [0.1, 1.5], so the horizontal factor runs from 0.685 to 2.575 (1.9
         // at power 1); it multiplies the raw look X and Z, so a steep look gives less ground
         // speed.
         double horizontal = 0.55D + Mth.m_14036_(power, 0.1F, 1.5F) * 1.35D;
         // Lift starts at 0.22 and only an upward look adds to it, up to 0.67; the movement is
         // replaced, not added to.
         double up = 0.22D + Math.max(0.0D, look.f_82480_) * 0.45D;
         this.m_20334_(look.f_82479_ * horizontal, up, look.f_82481_ * horizontal);
         this.visualYaw = player.m_146908_();
         this.applyPlayerSpin(player);
         this.lastPlayerKicker = player.m_20148_();
         this.kickCooldown = KICK_COOLDOWN_TICKS;
         this.f_19812_ = true;
         this.m_9236_().m_6269_(null, this, ModSounds.KICK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
      }
   }

   public void softTouch(Player player) {
      if (this.kickCooldown <= 0 && this.m_6084_() && this.carrier == null) {
         Vec3 look = player.m_20154_();
         // A fixed gentle pass: 0.75 times the look X and Z with 0.18 lift, played quieter and
         // higher than kick.
         this.m_20334_(look.f_82479_ * 0.75D, 0.18D, look.f_82481_ * 0.75D);
         this.lastPlayerKicker = player.m_20148_();
         this.visualYaw = player.m_146908_();
         this.applyPlayerSpin(player);
         this.kickCooldown = KICK_COOLDOWN_TICKS;
         this.f_19812_ = true;
         this.m_9236_().m_6269_(null, this, ModSounds.KICK.get(), SoundSource.PLAYERS, 0.6F, 1.4F);
      }
   }

   /**
    * Runs only when the level's f_46443_ is false and nothing carries the ball; any type other
    * than BASKETBALL yields the soccer ball item, and if m_36054_ fails the stack is dropped
    * instead.
    */
   public void pickUp(Player player) {
      if (!this.m_9236_().f_46443_ && this.carrier == null) {
         ItemStack stack = new ItemStack(this.getBallType() == BallType.BASKETBALL ? ModItems.BASKETBALL.get() : ModItems.SOCCER_BALL.get());
         if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
         }

         this.m_9236_().m_6269_(null, this, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.4F, 1.4F);
         this.m_146870_();
      }
   }

   public void kickFromMob(LivingEntity mob, Vec3 direction) {
      this.kickFromMob(mob, direction, 1.05D, 0.24D);
   }

   public void kickFromMob(LivingEntity mob, Vec3 direction, double horizontalSpeed, double up) {
      // A near-zero direction is ignored; the direction is normalized with its Y, so a
      // downward-tilted one has less horizontal speed but up to 0.2 more lift.
      if (this.kickCooldown <= 0 && this.m_6084_() && this.carrier == null && !(direction.m_82556_() < 1.0E-6D)) {
         Vec3 dir = direction.m_82541_();
         this.m_20334_(dir.f_82479_ * horizontalSpeed, up + Math.max(0.0D, -dir.f_82480_) * 0.2D, dir.f_82481_ * horizontalSpeed);
         this.visualYaw = mob.m_146908_();
         this.spin = 0.0F;
         this.lastPlayerKicker = null;
         this.kickCooldown = 8;
         this.f_19812_ = true;
         this.m_9236_().m_6269_(null, this, ModSounds.KICK.get(), SoundSource.PLAYERS, 0.9F, 1.0F);
      }
   }

   public void shootAt(LivingEntity mob, Vec3 target, double speed, double upward) {
      // Unlike kickFromMob, this does not check kickCooldown; it aims only horizontally at the
      // target, using the mob's yaw when the target is straight above or below.
      if (this.m_6084_() && this.carrier == null) {
         Vec3 toTarget = target.m_82546_(this.m_20182_());
         Vec3 horizontal = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
         if (horizontal.m_82556_() < 1.0E-6D) {
            horizontal = new Vec3(-Math.sin(Math.toRadians(mob.m_146908_())), 0.0D, Math.cos(Math.toRadians(mob.m_146908_())));
         }

         Vec3 dir = horizontal.m_82541_();
         this.m_20334_(dir.f_82479_ * speed, upward, dir.f_82481_ * speed);
         this.visualYaw = mob.m_146908_();
         this.spin = 0.0F;
         this.kickCooldown = 10;
         this.f_19812_ = true;
         this.m_9236_().m_6269_(null, this, ModSounds.KICK.get(), SoundSource.PLAYERS, 1.0F, 0.85F);
      }
   }

   public void dribbleBounce(Vec3 direction) {
      // A fixed hop of 0.62 forward and 0.46 up; it sets no cooldown and plays no sound, and a
      // direction with no horizontal part is ignored.
      if (this.m_6084_() && this.carrier == null) {
         Vec3 horizontal = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
         if (horizontal.m_82556_() < 1.0E-6D) {
            return;
         }

         Vec3 dir = horizontal.m_82541_();
         this.m_20334_(dir.f_82479_ * 0.62D, 0.46D, dir.f_82481_ * 0.62D);
         this.spin = 0.0F;
         this.f_19812_ = true;
      }
   }

   public void resetTo(BlockPos pos) {
      this.carrier = null;
      // The ball is centered in the block at pos with zero rotation; goalCooldown 60 is longer
      // than placeAt's 40.
      this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 0.0F, 0.0F);
      this.m_20256_(Vec3.f_82478_);
      this.spin = 0.0F;
      this.lastPlayerKicker = null;
      this.f_19812_ = true;
      this.kickCooldown = 10;
      this.goalCooldown = 60;
   }

   public UUID getLastPlayerKicker() {
      return this.lastPlayerKicker;
   }

   public void setLastPlayerKicker(UUID uuid) {
      this.lastPlayerKicker = uuid;
   }

   private Stream<VoxelShape> collisionStream(AABB swept) {
      // Wraps the shapes from m_186431_ for the swept box in a sequential stream so the axis
      // checks can take a min or max.
      return StreamSupport.stream(this.m_9236_().m_186431_(this, swept).spliterator(), false);
   }

   /**
    * Resolves the vertical axis first, then X, then Z, each against its own swept box, rather than
    * moving all axes at once.
    */
   private void moveControlled() {
      Vec3 movement = this.m_20184_();
      AABB box = this.m_20191_();
      if (movement.f_82480_ <= 0.0D) {
         AABB currentBox = box;
         AABB swept = box.m_82363_(0.0D, movement.f_82480_, 0.0D);
         // The floor is the highest shape top in the swept box that is not above the ball's own
         // top; the center is then snapped to that height plus BALL_RADIUS, however far it was.
         double floor = this.collisionStream(swept).map((voxelShape) -> {
            return voxelShape.m_83215_().f_82292_;
         }).filter((y) -> {
            return y <= currentBox.f_82292_;
         }).max(Double::compare).orElse(Double.NEGATIVE_INFINITY);
         if (floor != Double.NEGATIVE_INFINITY) {
            this.m_6034_(this.m_20185_(), floor + BALL_RADIUS, this.m_20189_());
            // Only a fast enough fall bounces; slower ones come to rest on the floor
            if (Math.abs(movement.f_82480_) > RESTITUTION_MIN) {
               this.m_20334_(this.m_20184_().f_82479_, -movement.f_82480_ * this.getBallType().getBounceDamping(), this.m_20184_().f_82481_);
               this.spawnBounceEffects(floor);
            } else {
               this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
            }

            this.m_6853_(true);
            // Movement and box are re-read so the horizontal pass uses the post-bounce position
            // and values.
            movement = this.m_20184_();
            box = this.m_20191_();
         } else {
            this.m_6853_(false);
            // With no floor in reach, the ball drops the full vertical step.
            this.m_6034_(this.m_20185_(), this.m_20186_() + movement.f_82480_, this.m_20189_());
            box = this.m_20191_();
         }
      } else {
         this.m_6853_(false);
         AABB currentBox = box;
         AABB swept = box.m_82363_(0.0D, movement.f_82480_, 0.0D);
         double ceiling = this.collisionStream(swept).map((voxelShape) -> {
            return voxelShape.m_83215_().f_82289_;
         }).filter((y) -> {
            return y >= currentBox.f_82289_;
         }).min(Double::compare).orElse(Double.POSITIVE_INFINITY);
         // Ceiling hits always reflect with the bounce damping, with no RESTITUTION_MIN threshold
         // and no effects.
         if (ceiling != Double.POSITIVE_INFINITY) {
            this.m_6034_(this.m_20185_(), ceiling - BALL_RADIUS, this.m_20189_());
            this.m_20334_(this.m_20184_().f_82479_, -movement.f_82480_ * this.getBallType().getBounceDamping(), this.m_20184_().f_82481_);
            movement = this.m_20184_();
            box = this.m_20191_();
         } else {
            this.m_6034_(this.m_20185_(), this.m_20186_() + movement.f_82480_, this.m_20189_());
            box = this.m_20191_();
         }
      }

      double[] hResolved = this.resolveHorizontal(box, movement);
      // Horizontal deltas come from resolveHorizontal, which may also reverse the movement
      // components it blocked.
      this.m_6034_(this.m_20185_() + hResolved[0], this.m_20186_(), this.m_20189_() + hResolved[1]);

      // Nudge the ball upward a few times if it ended up inside a block
      for(int i = 0; !this.m_9236_().m_45756_(this, this.m_20191_()) && i < 4; ++i) {
         // At most four steps of 0.25 are tried, one block in total; a ball still inside stays
         // where it is.
         this.m_6034_(this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_());
      }

   }

   // Pops a ball resting on top of a goal back toward the field center
   private void rescueFromGoalRoof() {
      // While this cooldown runs, the rest of the check is skipped entirely.
      if (this.roofEscapeCooldown > 0) {
         --this.roofEscapeCooldown;
      } else {
         if (this.m_20096_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            BlockState below = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
            boolean onGoalStructure = below.m_60713_(ModBlocks.GOAL_POST.get()) || below.m_60713_(ModBlocks.GOAL_NET.get()) || below.m_60713_(Blocks.f_50542_);
            if (!onGoalStructure) {
               return;
            }

            // With no field center from MatchManager, or a ball already over the center, nothing
            // happens.
            BlockPos center = MatchManager.get(serverLevel).getFieldCenter();
            if (center == null) {
               return;
            }

            Vec3 inward = new Vec3(center.m_123341_() + 0.5D - this.m_20185_(), 0.0D, center.m_123343_() + 0.5D - this.m_20189_());
            if (inward.m_82556_() < 1.0E-4D) {
               return;
            }

            inward = inward.m_82541_();
            // Launches the ball 0.85 toward the center and 0.55 up; the 25-tick cooldown keeps it
            // from firing again while the ball is still leaving the roof.
            this.m_20334_(inward.f_82479_ * 0.85D, 0.55D, inward.f_82481_ * 0.85D);
            this.roofEscapeCooldown = 25;
            this.f_19812_ = true;
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.BOUNCE.get(), SoundSource.NEUTRAL, 0.8F, 0.8F);
         }

      }
   }

   /**
    * Returns the allowed {x, z} deltas and reverses and damps any blocked movement component; for
    * example, with X movement 0.5, box max X 10.78 and a wall face at 11.0, the allowed step is
    * 11.0 - 10.78 - 0.001 = 0.219.
    */
   private double[] resolveHorizontal(AABB box, Vec3 movement) {
      double moveX = movement.f_82479_;
      double moveZ = movement.f_82481_;
      double resolvedX;
      if (moveX != 0.0D) {
         resolvedX = moveX;
         AABB currentBox = box;
         AABB swept = box.m_82363_(moveX, 0.0D, 0.0D);
         double wall;
         if (moveX > 0.0D) {
            wall = this.collisionStream(swept).map((voxelShape) -> {
               return voxelShape.m_83215_().f_82288_;
            }).filter((x) -> {
               return x >= currentBox.f_82288_;
            }).min(Double::compare).orElse(Double.POSITIVE_INFINITY);
            if (wall != Double.POSITIVE_INFINITY) {
               // The 0.001 gap keeps the box just off the wall face, so the next tick does not
               // start overlapping it.
               resolvedX = wall - currentBox.f_82291_ - 0.001D;
               this.m_20334_(-this.m_20184_().f_82479_ * this.getBallType().getWallDamping(), this.m_20184_().f_82480_, this.m_20184_().f_82481_);
            }
         } else {
            wall = this.collisionStream(swept).map((voxelShape) -> {
               return voxelShape.m_83215_().f_82291_;
            }).filter((x) -> {
               return x <= currentBox.f_82291_;
            }).max(Double::compare).orElse(Double.NEGATIVE_INFINITY);
            if (wall != Double.NEGATIVE_INFINITY) {
               resolvedX = wall - currentBox.f_82288_ + 0.001D;
               this.m_20334_(-this.m_20184_().f_82479_ * this.getBallType().getWallDamping(), this.m_20184_().f_82480_, this.m_20184_().f_82481_);
            }
         }

         moveX = resolvedX;
      }

      double resolvedZ;
      if (moveZ != 0.0D) {
         resolvedZ = moveZ;
         // Z is tested from the box before the X step is applied, because the position only
         // changes in the caller.
         AABB currentBox = this.m_20191_();
         AABB swept = currentBox.m_82363_(0.0D, 0.0D, moveZ);
         double wall;
         if (moveZ > 0.0D) {
            wall = this.collisionStream(swept).map((voxelShape) -> {
               return voxelShape.m_83215_().f_82290_;
            }).filter((z) -> {
               return z >= currentBox.f_82290_;
            }).min(Double::compare).orElse(Double.POSITIVE_INFINITY);
            if (wall != Double.POSITIVE_INFINITY) {
               resolvedZ = wall - currentBox.f_82293_ - 0.001D;
               this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_, -this.m_20184_().f_82481_ * this.getBallType().getWallDamping());
            }
         } else {
            wall = this.collisionStream(swept).map((voxelShape) -> {
               return voxelShape.m_83215_().f_82293_;
            }).filter((z) -> {
               return z <= currentBox.f_82293_;
            }).max(Double::compare).orElse(Double.NEGATIVE_INFINITY);
            if (wall != Double.NEGATIVE_INFINITY) {
               resolvedZ = wall - currentBox.f_82290_ + 0.001D;
               this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_, -this.m_20184_().f_82481_ * this.getBallType().getWallDamping());
            }
         }

         moveZ = resolvedZ;
      }

      return new double[]{moveX, moveZ};
   }

   private void spawnBounceEffects(double floorY) {
      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         // Samples the block 0.1 below the floor; air gives no effect, otherwise it spawns 6 block
         // particles and a bounce sound with pitch between 0.9 and 1.1.
         BlockState below = this.m_9236_().m_8055_(BlockPos.m_274561_(this.m_20185_(), floorY - 0.1D, this.m_20189_()));
         if (below.m_60795_()) {
            return;
         }

         serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, below), this.m_20185_(), floorY + 0.05D, this.m_20189_(), 6, 0.15D, 0.05D, 0.15D, 0.02D);
         this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.BOUNCE.get(), SoundSource.NEUTRAL, 0.6F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
      }

   }

   /**
    * Carrier, lastPlayerKicker, visualYaw and roofEscapeCooldown are not written, so a reload
    * drops them.
    */
   protected void m_7380_(CompoundTag tag) {
      tag.m_128344_("BallType", (byte)this.getBallType().ordinal());
      tag.m_128350_("Roll", this.visualRoll);
      tag.m_128405_("KickCooldown", this.kickCooldown);
      tag.m_128405_("GoalCooldown", this.goalCooldown);
      tag.m_128350_("Spin", this.spin);
   }

   protected void m_7378_(CompoundTag tag) {
      // A missing BallType key falls back to ordinal 0, and a missing Spin key falls back to 0.
      this.setBallType(BallType.byOrdinal(tag.m_128441_("BallType") ? tag.m_128445_("BallType") : 0));
      this.visualRoll = tag.m_128457_("Roll");
      this.kickCooldown = tag.m_128451_("KickCooldown");
      this.goalCooldown = tag.m_128451_("GoalCooldown");
      this.spin = tag.m_128441_("Spin") ? tag.m_128457_("Spin") : 0.0F;
   }

   protected AABB m_142242_() {
      // The position is the ball's center, which is why moveControlled adds or subtracts
      // BALL_RADIUS when it snaps to a floor or ceiling.
      return new AABB(this.m_20185_() - BALL_RADIUS, this.m_20186_() - BALL_RADIUS, this.m_20189_() - BALL_RADIUS, this.m_20185_() + BALL_RADIUS, this.m_20186_() + BALL_RADIUS, this.m_20189_() + BALL_RADIUS);
   }

   public boolean m_6087_() {
      return true;
   }

   public boolean m_6094_() {
      return true;
   }

   public boolean m_5829_() {
      return !this.m_213877_();
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      // The spawn packet comes from NetworkHooks.getEntitySpawningPacket.
      return NetworkHooks.getEntitySpawningPacket(this);
   }
}
