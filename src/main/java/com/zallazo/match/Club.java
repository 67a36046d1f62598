/*
 * Lists the selectable clubs. Each has a kit colour as a 0xRRGGBB int, a seat name and two
 * seven-name squads, one picked when english is true and the other when it is false. next and
 * previous step through the declaration order and wrap at both ends, and byOrdinal maps any int
 * onto a club the same way.
 */
package com.zallazo.match;

import java.util.Locale;

/** A club every player of a team wears. */
public enum Club {
	/*
	 * Club names are translatable via club.zallazo.<id>.
	 */
	RED(0xC02626, "red_seat",
			new String[] {"Selim", "Umut", "Mert", "Emre", "Kaan", "Arda", "Deniz"},
			new String[] {"Jack", "John", "Mike", "Liam", "Noah", "Ethan", "Lucas"}),
	BLUE(0x274FC0, "blue_seat",
			new String[] {"Can", "Burak", "Onur", "Yusuf", "Kerem", "Volkan", "Serkan"},
			new String[] {"Oliver", "James", "Henry", "Arthur", "Leo", "Oscar", "Felix"}),
	YELLOW(0xE0B020, "yellow_seat",
			new String[] {"Efe", "Yiğit", "Toprak", "Musa", "Çınar", "Enes", "Berk"},
			new String[] {"Max", "Ben", "Sam", "Luke", "Adam", "Ryan", "Dylan"}),
	GREEN(0x2FA84F, "green_seat",
			new String[] {"Doğu", "Rüzgar", "Ayaz", "Polat", "Sarp", "Tuna", "Göktuğ"},
			new String[] {"Daniel", "David", "George", "Joseph", "Thomas", "Charles", "Paul"}),
	PURPLE(0x7A3CB0, "purple_seat",
			new String[] {"Doruk", "Kaya", "Bora", "Cem", "Ilgaz", "Mete", "Ozan"},
			new String[] {"Peter", "Mark", "Simon", "Victor", "Hugo", "Miles", "Jasper"}),
	ORANGE(0xE2701C, "orange_seat",
			new String[] {"Aslan", "Poyraz", "Fırat", "Baran", "Yiğit", "Civan", "Demir"},
			new String[] {"Aaron", "Caleb", "Isaac", "Nathan", "Owen", "Theo", "Xavier"});

	private final int kitColor;
	private final String seatName;
	private final String[] squadTr;
	private final String[] squadEn;

	Club(int kitColor, String seatName, String[] squadTr, String[] squadEn) {
		this.kitColor = kitColor;
		this.seatName = seatName;
		this.squadTr = squadTr;
		this.squadEn = squadEn;
	}

	public int getKitColor() {
		return kitColor;
	}

	public String seatName() {
		return seatName;
	}

	public String[] getSquad(boolean english) {
		// Returns a clone, so a caller changing the array can't alter the squad stored in the
		// constant.
		return (english ? squadEn : squadTr).clone();
	}

	/** Wrap-around accessor: any index maps into the squad. */
	public String playerName(int squadIndex, boolean english) {
		String[] squad = english ? squadEn : squadTr;
		// floorMod keeps every index in range: with seven names, 9 gives the third name and -1 the
		// last.
		return squad[Math.floorMod(squadIndex, squad.length)];
	}

	/** Translation key for the in-game club name, e.g. "club.zallazo.blue". */
	public String translationKey() {
		// Locale.ROOT keeps the key the same under any default locale, e.g. club.zallazo.orange
		// for ORANGE.
		return "club.zallazo." + name().toLowerCase(Locale.ROOT);
	}

	public Club next() {
		Club[] values = values();
		// ORANGE, the last constant, wraps to RED; previous() takes RED back to ORANGE.
		return values[(this.ordinal() + 1) % values.length];
	}

	public Club previous() {
		Club[] values = values();
		return values[Math.floorMod(this.ordinal() - 1, values.length)];
	}

	public static Club byOrdinal(int ordinal) {
		Club[] values = values();
		// Any int is accepted: 6 gives RED and -1 gives ORANGE.
		return values[Math.floorMod(ordinal, values.length)];
	}
}
