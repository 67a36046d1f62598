/*
 * Four match states, each with a translation key; byOrdinal wraps any int onto a state, e.g. 4
 * gives IDLE and -1 gives FINISHED.
 */
package com.zallazo.match;

import java.util.Locale;

public enum MatchState {
	IDLE,
	RUNNING,
	PAUSED,
	FINISHED;

	public String translationKey() {
		return "match_state.zallazo." + this.name().toLowerCase(Locale.ROOT);
	}

	public static MatchState byOrdinal(int ordinal) {
		MatchState[] values = values();
		return values[Math.floorMod(ordinal, values.length)];
	}
}
