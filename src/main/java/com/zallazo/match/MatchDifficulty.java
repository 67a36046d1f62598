/*
 * Three match difficulties in a fixed order, with stepping that wraps at both ends and a
 * translation key for each.
 */
package com.zallazo.match;

public enum MatchDifficulty {
	EASY, NORMAL, HARD;

	public MatchDifficulty next() {
		MatchDifficulty[] v = values();
		// HARD steps forward to EASY.
		return v[(this.ordinal() + 1) % v.length];
	}

	public MatchDifficulty previous() {
		MatchDifficulty[] v = values();
		return v[Math.floorMod(this.ordinal() - 1, v.length)];
	}

	/** Translation key like "difficulty.zallazo.easy". */
	public String translationKey() {
		return "difficulty.zallazo." + this.name().toLowerCase();
	}

	public static MatchDifficulty byOrdinal(int ordinal) {
		MatchDifficulty[] v = values();
		// 3 wraps to EASY and -1 to HARD.
		return v[Math.floorMod(ordinal, v.length)];
	}
}
