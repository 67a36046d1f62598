package com.zallazo.match;

/** Bit flags for {@link FieldSize#hasFeature(int)}, progressive from L1 (none) to L6 (all). */
public final class FieldFeatures {
	/**
	 * Each flag is a distinct power of two so several can be combined with |; the next flag would
	 * be 32.
	 */
	public static final int CORNER_FLAGS = 1;   // L2+
	public static final int AD_BOARDS = 2;      // L3+
	public static final int TRACK = 4;          // L5+
	public static final int DUGOUTS = 8;        // L6+
	public static final int SCOREBOARD = 16;    // L6+

	private FieldFeatures() {
	}
}
