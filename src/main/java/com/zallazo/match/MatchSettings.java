/*
 * Holds one match's configuration, starting as soccer on LEVEL_3, five a side, normal difficulty,
 * three-minute halves, draws standing, 2-1-1 for both sides, RED at home and BLUE away. The
 * team-size and half-length setters clamp into the MIN/MAX bounds. The club setters swap null for
 * the default club, and the other setters store what they are given. copy gives an instance whose
 * later changes leave the original untouched.
 */
package com.zallazo.match;

public class MatchSettings {
	public static final int MIN_TEAM_SIZE = 1;
	public static final int MAX_TEAM_SIZE = 7;
	public static final int MIN_HALF_MINUTES = 1;
	public static final int MAX_HALF_MINUTES = 15;
	/**
	 * 120 seconds, the same unit getHalfLengthSeconds returns.
	 */
	public static final int EXTRA_TIME_SECONDS = 2 * 60;

	private BallType sport = BallType.SOCCER;
	private FieldSize fieldSize = FieldSize.LEVEL_3;
	private int teamSize = 5;
	private MatchDifficulty difficulty = MatchDifficulty.NORMAL;
	private int halfMinutes = 3;
	private DrawRule drawRule = DrawRule.END_DRAW;
	private Formation homeFormation = Formation.F_2_1_1;
	private Formation awayFormation = Formation.F_2_1_1;
	private Club homeClub = Club.RED;
	private Club awayClub = Club.BLUE;

	public BallType getSport() {
		return sport;
	}

	public void setSport(BallType sport) {
		this.sport = sport;
	}

	public FieldSize getFieldSize() {
		return fieldSize;
	}

	public void setFieldSize(FieldSize fieldSize) {
		this.fieldSize = fieldSize;
	}

	public int getTeamSize() {
		return teamSize;
	}

	public void setTeamSize(int teamSize) {
		// Clamped to 1..7: 0 stores 1 and 9 stores 7.
		this.teamSize = Math.max(MIN_TEAM_SIZE, Math.min(MAX_TEAM_SIZE, teamSize));
	}

	public MatchDifficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(MatchDifficulty difficulty) {
		this.difficulty = difficulty;
	}

	public int getHalfMinutes() {
		return halfMinutes;
	}

	public void setHalfMinutes(int halfMinutes) {
		// Clamped to 1..15: 20 stores 15 and -3 stores 1.
		this.halfMinutes = Math.max(MIN_HALF_MINUTES, Math.min(MAX_HALF_MINUTES, halfMinutes));
	}

	public DrawRule getDrawRule() {
		return drawRule;
	}

	public void setDrawRule(DrawRule drawRule) {
		this.drawRule = drawRule;
	}

	public Formation getHomeFormation() {
		return homeFormation;
	}

	public void setHomeFormation(Formation homeFormation) {
		this.homeFormation = homeFormation;
	}

	public Formation getAwayFormation() {
		return awayFormation;
	}

	public void setAwayFormation(Formation awayFormation) {
		this.awayFormation = awayFormation;
	}

	public Club getHomeClub() {
		return homeClub;
	}

	/** Safe assignment: a null choice falls back to RED. */
	public void setHomeClub(Club homeClub) {
		this.homeClub = homeClub == null ? Club.RED : homeClub;
	}

	public Club getAwayClub() {
		return awayClub;
	}

	/** Safe assignment: a null choice falls back to BLUE. */
	public void setAwayClub(Club awayClub) {
		this.awayClub = awayClub == null ? Club.BLUE : awayClub;
	}

	public int getHalfLengthSeconds() {
		// The default 3 gives 180 and the maximum 15 gives 900.
		return halfMinutes * 60;
	}

	public MatchSettings copy() {
		MatchSettings copy = new MatchSettings();
		// Every field is an enum constant or an int, so a field-by-field copy shares nothing
		// mutable; a field added to the class must be copied here too, or the copy keeps its
		// default.
		copy.sport = this.sport;
		copy.fieldSize = this.fieldSize;
		copy.teamSize = this.teamSize;
		copy.difficulty = this.difficulty;
		copy.halfMinutes = this.halfMinutes;
		copy.drawRule = this.drawRule;
		copy.homeFormation = this.homeFormation;
		copy.awayFormation = this.awayFormation;
		copy.homeClub = this.homeClub;
		copy.awayClub = this.awayClub;
		return copy;
	}
}
