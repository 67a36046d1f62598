/*
 * Two playing sides plus SPECTATOR, with a translation key for display and lookup by ordinal that
 * wraps.
 */
package com.zallazo.match;

import java.util.Locale;

public enum Team {
	RED,
	BLUE,
	SPECTATOR;

	public Team opponent() {
		return switch (this) {
			case RED -> Team.BLUE;
			case BLUE -> Team.RED;
			// SPECTATOR is its own opponent, so every constant gets a non-null team back.
			default -> Team.SPECTATOR;
		};
	}

	/** Translation key like "team.zallazo.red" for displaying team names. */
	public String translationKey() {
		return "team.zallazo." + this.name().toLowerCase(Locale.ROOT);
	}

	public static Team byOrdinal(int ordinal) {
		Team[] values = values();
		// 3 wraps to RED and -1 to SPECTATOR.
		return values[Math.floorMod(ordinal, values.length)];
	}
}
