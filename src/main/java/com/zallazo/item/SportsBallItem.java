/*
 * A throwable ball of one BallType whose throw gets stronger the longer use is held. m_7203_ calls
 * m_6672_ on the hand. m_5551_ subtracts its timeLeft from the 72000 that m_8105_ returns to get
 * the held ticks. It turns those ticks into a power and spawns a SoccerBallEntity moving along the
 * player's look vector. getChargeRatio repeats that held-tick arithmetic for whatever stack the
 * player is using.
 */
package com.zallazo.item;

import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.match.BallType;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SportsBallItem extends Item {
	/** Ticks the right-click must be held for a full-power throw. */
	public static final int CHARGE_TICKS = 25;
	/**
	 * Base that both m_5551_ and getChargeRatio subtract the remaining ticks from to count held
	 * ticks.
	 */
	private static final int USE_DURATION = 72000;
	/**
	 * Scale for the look vector at power 1.0; at the lowest power of 0.15 the factor is 0.24.
	 */
	private static final double MAX_THROW_SPEED = 1.6;

	private final BallType ballType;

	public SportsBallItem(Properties properties, BallType ballType) {
		super(properties);
		this.ballType = ballType;
	}

	public BallType getBallType() {
		return ballType;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return USE_DURATION;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		// Nothing is spawned when level.f_46443_ is true or the entity isn't a Player.
		if (level.f_46443_ || !(entity instanceof Player player)) {
			return;
		}
		int usedTicks = m_8105_(stack) - timeLeft;
		// Held ticks over 25, bounded to 0.15..1.0: 10 ticks gives 0.4, 2 ticks gives 0.08 which
		// is raised to 0.15, and 40 ticks stays at 1.0.
		float power = Mth.m_14036_(usedTicks / (float) CHARGE_TICKS, 0.15F, 1.0F);
		Vec3 look = player.m_20154_();
		// 0.25 below the m_20188_ height, at the player's m_20185_ and m_20189_ coordinates.
		Vec3 spawnPos = new Vec3(player.m_20185_(), player.m_20188_() - 0.25  , player.m_20189_());
		SoccerBallEntity ball = SoccerBallEntity.spawn(level, spawnPos, ballType);
		// The thrower's m_20148_ value is stored as the last kicker before velocity and spin are
		// set.
		ball.setLastPlayerKicker(player.m_20148_());
		ball.m_20256_(look.m_82490_(MAX_THROW_SPEED * power));
		ball.applyPlayerSpin(player);
		// One item is taken only when the player's m_150110_().f_35937_ flag is false.
		if (!player.m_150110_().f_35937_) {
			stack.m_41774_(1);
		}
	}

	/** Throw power of the player's currently charging ball, 0 when not charging. */
	public static float getChargeRatio(Player player) {
		ItemStack stack = player.m_21211_();
		if (!(stack.m_41720_() instanceof SportsBallItem)) {
			return 0.0F;
		}
		// Same arithmetic as m_5551_ but with a lower bound of 0 rather than 0.15, so it can read
		// lower than the power a release at that moment would use.
		int usedTicks = stack.m_41779_() - player.m_21212_();
		return Mth.m_14036_(usedTicks / (float) CHARGE_TICKS, 0.0F, 1.0F);
	}
}
