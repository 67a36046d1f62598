package com.zallazo.match;

/** What happens when the match ends level. */
public enum DrawRule {
	END_DRAW,    // a draw simply stands as the result
	EXTRA_TIME;  // extra time is played

	public DrawRule next() {
		DrawRule[] v = values();
		return v[(this.ordinal() + 1) % v.length];
	}

	public DrawRule previous() {
		DrawRule[] v = values();
		return v[Math.floorMod(this.ordinal() - 1, v.length)];
	}

	/** Translation key like "draw_rule.zallazo.end_draw". */
	public String translationKey() {
		return "draw_rule.zallazo." + this.name().toLowerCase(java.util.Locale.ROOT);
	}

	public static DrawRule byOrdinal(int ordinal) {
		DrawRule[] v = values();
		// Wraps out-of-range values: 2 gives END_DRAW and -1 gives EXTRA_TIME.
		return v[Math.floorMod(ordinal, v.length)];
	}
}
