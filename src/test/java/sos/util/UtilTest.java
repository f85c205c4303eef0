/*
 * Checks SortDouble and SortInteger: the order of indices that sorts the values ascending, each
 * value's rank, reordering other arrays by that order, tie ranks, run boundaries, and sorts
 * limited to a range of positions.
 */
package sos.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class UtilTest {

	@Test
	public void sortGivesAscendingOrderAndRanks() {
		SortDouble sort = new SortDouble(new double[]{30, 10, 20});
		assertArrayEquals(new int[]{1, 2, 0}, sort.getOrder());
		// For 30, 10, 20 the smallest sits at index 1, giving order 1, 2, 0; rank is its inverse,
		// so 30 has rank 2.
		assertArrayEquals(new int[]{2, 0, 1}, sort.getRank());
		assertArrayEquals(new double[]{10, 20, 30}, sort.sort(new double[]{30, 10, 20}), 0);
		assertArrayEquals(new Object[]{"b", "c", "a"}, sort.sort(new Object[]{"a", "b", "c"}));

		int[] values = new Random(7).ints(50, 0, 20).toArray();
		int[] sorted = values.clone();
		Arrays.sort(sorted);
		assertArrayEquals(sorted, new SortInteger(values).sort(values));
	}

	@Test
	public void tiesShareTheFirstRankAndRunsMarkBoundaries() {
		SortInteger sort = new SortInteger(new int[]{3, 1, 2, 1, 3});
		assertArrayEquals(new int[]{3, 0, 2, 0, 3}, sort.getTieRank());
		// Sorted, the values read 1, 1, 2, 3, 3: each value ranks at its run's first position,
		// runs start at 0, 2 and 3, and the length 5 closes the list.
		assertArrayEquals(new int[]{0, 2, 3, 5}, sort.getDistributive());
		assertArrayEquals(new int[]{0, 2}, new SortDouble(new double[]{4, 4}).getDistributive());
	}

	@Test
	public void rangeSortsLeaveOtherPositionsAlone() {
		int[] values = {5, 4, 3, 2, 1};
		SortInteger sort = new SortInteger(values, 1, 4);
		// Positions 1..3, holding values 4, 3, 2, become indices 3, 2, 1; positions 0 and 4 keep
		// their own index, so the end is exclusive.
		assertArrayEquals(new int[]{0, 3, 2, 1, 4}, sort.getOrder());
		sort.sortAdditional(3, 5);
		assertArrayEquals(new int[]{0, 3, 2, 4, 3}, sort.getOrder());

		SortDouble doubles = new SortDouble(new double[]{2, 1, 0}, 0, 1);
		doubles.sortAdditional(0, 3);
		assertArrayEquals(new int[]{2, 1, 0}, doubles.getOrder());
	}
}
