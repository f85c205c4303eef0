/*
 * Checks NeighborFrame on a 5 x 4 grid of row-major cell indices. For every cell, the nonzero
 * entries of both getExist and getDir must equal the offsets dy * w + dx of the cell's on-grid
 * neighbours, with eight neighbours by default and four after set4.
 */
package sos.process;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class NeighborFrameTest {

	/** The grid cells next to cell pn, as offsets, counting diagonals when eight is true. */
	private static Set<Integer> expected(int pn, int w, int h, boolean eight) {
		Set<Integer> offsets = new TreeSet<Integer>();
		for (int dy = -1; dy <= 1; dy++)
			for (int dx = -1; dx <= 1; dx++) {
				int x = pn % w + dx, y = pn / w + dy;
				boolean diagonal = dx != 0 && dy != 0;
				// Skips the cell itself, diagonals in four-neighbour mode and cells off the grid;
				// corner cell 0 with eight neighbours gets offsets 1, 5 and 6.
				if ((dx != 0 || dy != 0) && (eight || !diagonal) && x >= 0 && x < w && y >= 0 && y < h)
					offsets.add(dy * w + dx);
			}
		return offsets;
	}

	private static Set<Integer> set(int[] offsets) {
		Set<Integer> result = new TreeSet<Integer>();
		// Zero entries are dropped, so only nonzero offsets are compared.
		for (int offset : offsets) if (offset != 0) result.add(offset);
		return result;
	}

	@Test
	public void everyCellReachesExactlyItsNeighboursInBothTables() {
		NeighborFrame frame = new NeighborFrame(5, 4);
		assertEquals(20, frame.size);
		assertEquals(8, frame.getNumber());
		for (int pn = 0; pn < frame.size; pn++) {
			assertEquals("cell " + pn, expected(pn, 5, 4, true), set(frame.getExist(pn)));
			assertEquals("cell " + pn, expected(pn, 5, 4, true), set(frame.getDir(pn)));
		}
		frame.set4();
		assertEquals(4, frame.getNumber());
		for (int pn = 0; pn < frame.size; pn++) {
			assertEquals("cell " + pn, expected(pn, 5, 4, false), set(frame.getExist(pn)));
			assertEquals("cell " + pn, expected(pn, 5, 4, false), set(frame.getDir(pn)));
		}
	}
}
