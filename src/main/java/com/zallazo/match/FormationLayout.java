package com.zallazo.match;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Computes kickoff positions from a formation: rows of players in front of
 * the keeper, columns spread across the pitch.
 */
public final class FormationLayout {
	private FormationLayout() {
	}

	/**
	 * @param index player index within the team, 0 = goalkeeper
	 * @param teamSize players per team
	 */
	public static Vec3 homePosition(BlockPos fieldCenter, FieldSize size, Formation formation,
									Team team, int index, int teamSize, boolean keeper) {
		int halfW = size.getWidth() / 2;
		int halfL = size.getLength() / 2;
		// Any team other than RED, SPECTATOR included, defends the high-z goal and faces toward
		// lower z.
		int inward = team == Team.RED ? 1 : -1;
		int goalZ = fieldCenter.m_123343_() - inward * halfL;

		if (keeper) {
			// The keeper stands 2 blocks in front of its own goal line, on the centre x.
			return Vec3.m_82539_(new BlockPos(fieldCenter.m_123341_(), fieldCenter.m_123342_(), goalZ + inward * 2));
		}

		int[] rows = parseRows(formation);
		int outfieldIndex = index - 1; // keeper excluded
		// Rows fill in order, each up to its count: 2-1-1 gives rows 0, 0, 1, 2 and slots 0, 1, 0,
		// 0. Players past the formation's total start again at row 0 in further slots. Index 0
		// without the keeper flag lands in the last row's last slot.
		int total = 0;
		for (int count : rows) total += count;
		int row = 0;
		int slotInRow = Math.floorMod(outfieldIndex, total);
		while (slotInRow >= rows[row]) slotInRow -= rows[row++];
		slotInRow += Math.max(0, outfieldIndex) / total * rows[row];
		// Rows sit 5, 10, 15, ... blocks from the goal line, closer together where the own half is
		// too short for that, so the last row stays short of the halfway line.
		int depth = 5 + row * Math.min(5, (halfL - 6) / Math.max(1, rows.length - 1));

		int usableHalfWidth = Math.max(2, halfW - 3);
		int xOffset = slotInRow * 4 - usableHalfWidth;
		// Slots start at the left edge and step 4 blocks apart. On LEVEL_3, halfW is 8 and usable
		// is 5, so slot 0 is at -5 and slot 1 at -1; anything past +5 is pinned to the edge.
		xOffset = Math.max(-usableHalfWidth, Math.min(usableHalfWidth, xOffset));

		int x = fieldCenter.m_123341_() + xOffset;
		int z = goalZ + inward * depth;
		return new Vec3(x + 0.5, fieldCenter.m_123342_(), z + 0.5);
	}

	private static int[] parseRows(Formation formation) {
		String[] parts = formation.getLabel().split("-");
		int[] rows = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// A label part that is not an integer throws NumberFormatException; zero or negative
			// counts become 1.
			rows[i] = Math.max(1, Integer.parseInt(parts[i].trim()));
		}
		return rows;
	}
}
