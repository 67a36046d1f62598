package com.zallazo.match;

/** Outfield formations, read by FormationLayout as rows from the own goal, e.g. "2-1-1". */
public enum Formation {
	F_2_1_1("2-1-1"),
	F_1_2_1("1-2-1"),
	F_2_2("2-2"),
	F_3_1("3-1"),
	F_3_2_1("3-2-1");

	private final String label;

	Formation(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public Formation next() {
		Formation[] v = values();
		return v[(this.ordinal() + 1) % v.length];
	}

	public Formation previous() {
		Formation[] v = values();
		return v[Math.floorMod(this.ordinal() - 1, v.length)];
	}

	public static Formation byOrdinal(int ordinal) {
		Formation[] v = values();
		// Wraps out-of-range values: 5 gives F_2_1_1 and -1 gives F_3_2_1.
		return v[Math.floorMod(ordinal, v.length)];
	}
}
