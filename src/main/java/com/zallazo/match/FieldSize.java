/*
 * Defines ten pitch levels, each with a width and a length in blocks and a furniture profile. The
 * profile is a FieldFeatures bit mask plus stand, floodlight and amenity settings, all read
 * through getters. getLevel numbers the levels 1 to 10 from the declaration order. Reordering the
 * constants therefore changes both the level numbers and the ordinals that byOrdinal resolves.
 */
package com.zallazo.match;

public enum FieldSize {
	/*
	 * Field levels with stadium-furniture profiles that grow per level
	 * (stand rows, floodlights, amenities).
	 */
	LEVEL_1(13, 19, "lv1", 0, 0, false, false, 0, 0, false, false, false, false, false, false),
	/**
	 * Argument order: width, length, suffix, flags, stand rows, all-side stands, roof, tower
	 * count, tower height, then perimeter wall, tunnel, VIP row, trophy, plaza lamps and banners.
	 */
	LEVEL_2(15, 23, "lv2", FieldFeatures.CORNER_FLAGS, 0, false, false, 0, 0, false, false, false, false, false, false),
	LEVEL_3(17, 25, "lv3", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS,
			0, false, false, 0, 0, false, false, false, false, false, false),
	/**
	 * LEVEL_4 keeps the LEVEL_3 mask but adds the first stands (2 rows) and 2 floodlight towers of
	 * height 10.
	 */
	LEVEL_4(19, 29, "lv4", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS,
			2, false, false, 2, 10, false, false, false, false, false, false),
	LEVEL_5(23, 35, "lv5", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK,
			3, false, false, 2, 10, false, false, false, false, false, false),
	/**
	 * LEVEL_6 is the first with all five feature bits (mask 31), with 4 stand rows and 4 towers of
	 * height 12.
	 */
	LEVEL_6(27, 41, "lv6", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK
			| FieldFeatures.DUGOUTS | FieldFeatures.SCOREBOARD, 4, false, false, 4, 12, false, false, false, false, false, false),
	/**
	 * Stands on every side and plaza lamps start here. Roof and banners start at LEVEL_8, the
	 * wall, tunnel and VIP row at LEVEL_9, and the trophy only at LEVEL_10.
	 */
	LEVEL_7(31, 47, "lv7", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK
			| FieldFeatures.DUGOUTS | FieldFeatures.SCOREBOARD, 5, true, false, 4, 12, false, false, false, false, true, false),
	LEVEL_8(35, 53, "lv8", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK
			| FieldFeatures.DUGOUTS | FieldFeatures.SCOREBOARD, 6, true, true, 4, 13, false, false, false, false, true, true),
	LEVEL_9(39, 61, "lv9", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK
			| FieldFeatures.DUGOUTS | FieldFeatures.SCOREBOARD, 7, true, true, 4, 14, true, true, true, false, true, true),
	LEVEL_10(45, 71, "lv10", FieldFeatures.CORNER_FLAGS | FieldFeatures.AD_BOARDS | FieldFeatures.TRACK
			| FieldFeatures.DUGOUTS | FieldFeatures.SCOREBOARD, 8, true, true, 4, 15, true, true, true, true, true, true);

	private final int width;
	private final int length;
	private final String translationSuffix;
	private final int flags;
	private final int standRows;
	private final boolean allSideStands;
	private final boolean standRoof;
	private final int floodlightTowers;
	private final int floodlightHeight;
	private final boolean perimeterWall;
	private final boolean entranceTunnel;
	private final boolean vipRow;
	private final boolean trophy;
	private final boolean plazaLamps;
	private final boolean banners;

	FieldSize(int width, int length, String translationSuffix, int flags, int standRows,
			  boolean allSideStands, boolean standRoof, int floodlightTowers, int floodlightHeight,
			  boolean perimeterWall, boolean entranceTunnel, boolean vipRow, boolean trophy,
			  boolean plazaLamps, boolean banners) {
		this.width = width;
		this.length = length;
		this.translationSuffix = translationSuffix;
		this.flags = flags;
		this.standRows = standRows;
		this.allSideStands = allSideStands;
		this.standRoof = standRoof;
		this.floodlightTowers = floodlightTowers;
		this.floodlightHeight = floodlightHeight;
		this.perimeterWall = perimeterWall;
		this.entranceTunnel = entranceTunnel;
		this.vipRow = vipRow;
		this.trophy = trophy;
		this.plazaLamps = plazaLamps;
		this.banners = banners;
	}

	public int getWidth() {
		return width;
	}

	public int getLength() {
		return length;
	}

	/** Translation key suffix, e.g. "lv3". */
	public String getTranslationSuffix() {
		return translationSuffix;
	}

	public int getLevel() {
		// LEVEL_1 has ordinal 0 and so gives 1; the result matches the number in the name only
		// while the declaration order is kept.
		return this.ordinal() + 1;
	}

	public boolean hasFeature(int featureFlag) {
		// True if any bit of the argument is in the mask, so OR-ed flags test for at least one:
		// LEVEL_3 (mask 3) with TRACK | AD_BOARDS (6) gives 3 & 6 = 2, so true.
		return (flags & featureFlag) != 0;
	}

	public int getStandRows() {
		return standRows;
	}

	public boolean isAllSideStands() {
		return allSideStands;
	}

	public boolean hasStandRoof() {
		return standRoof;
	}

	public int getFloodlightTowers() {
		return floodlightTowers;
	}

	public int getFloodlightHeight() {
		return floodlightHeight;
	}

	public boolean hasPerimeterWall() {
		return perimeterWall;
	}

	public boolean hasEntranceTunnel() {
		return entranceTunnel;
	}

	public boolean hasVipRow() {
		return vipRow;
	}

	public boolean hasTrophy() {
		return trophy;
	}

	public boolean hasPlazaLamps() {
		return plazaLamps;
	}

	public boolean hasBanners() {
		return banners;
	}

	public FieldSize next() {
		FieldSize[] values = values();
		// LEVEL_10 wraps to LEVEL_1, and previous() takes LEVEL_1 to LEVEL_10.
		return values[(this.ordinal() + 1) % values.length];
	}

	public FieldSize previous() {
		FieldSize[] values = values();
		return values[Math.floorMod(this.ordinal() - 1, values.length)];
	}

	public static FieldSize byOrdinal(int ordinal) {
		FieldSize[] values = values();
		// Over ten constants, 10 gives LEVEL_1 and -1 gives LEVEL_10.
		return values[Math.floorMod(ordinal, values.length)];
	}
}
