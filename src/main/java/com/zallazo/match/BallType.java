package com.zallazo.match;

import net.minecraft.util.Mth;

public enum BallType {
	/*
	 * bounceDamping:  vertical rebound kept when landing
	 * wallDamping:    horizontal energy kept when hitting walls
	 * groundFriction: ground drag kept per tick (higher = rolls further)
	 * gravity:        gravity acceleration per tick (higher = falls faster)
	 */
	SOCCER(0.58, 0.6, 0.8, 0.045, "soccer"),
	/**
	 * Basketball keeps more energy on bounces, wall hits and rolling than soccer, and falls
	 * slightly faster.
	 */
	BASKETBALL(0.78, 0.68, 0.86, 0.05, "basketball");

	private final double bounceDamping;
	private final double wallDamping;
	private final double groundFriction;
	private final double gravity;
	private final String textureName;

	BallType(double bounceDamping, double wallDamping, double groundFriction, double gravity, String textureName) {
		this.bounceDamping = bounceDamping;
		this.wallDamping = wallDamping;
		this.groundFriction = groundFriction;
		this.gravity = gravity;
		this.textureName = textureName;
	}

	public double getBounceDamping() {
		return bounceDamping;
	}

	public double getWallDamping() {
		return wallDamping;
	}

	public double getGroundFriction() {
		return groundFriction;
	}

	public double getGravity() {
		return gravity;
	}

	public String getTextureName() {
		return textureName;
	}

	public BallType next() {
		BallType[] values = values();
		return values[(this.ordinal() + 1) % values.length];
	}

	public BallType previous() {
		BallType[] values = values();
		// floorMod makes the first constant wrap to the last one instead of indexing -1.
		return values[Math.floorMod(this.ordinal() - 1, values.length)];
	}

	public static BallType byOrdinal(int ordinal) {
		BallType[] values = values();
		// Unlike the other enums, the ordinal here is not wrapped with floorMod; it is passed with
		// bounds 0 and values.length - 1.
		return values[Mth.m_14045_(ordinal, 0, values.length - 1)];
	}
}
