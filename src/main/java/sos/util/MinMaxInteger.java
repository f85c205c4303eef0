/*
 * Finds the largest value of an int array and its index, the first on ties.
 */
package sos.util;

public class MinMaxInteger {
	private int index;

	public void compareMax(int[] values) {
		index = 0;
		for (int i = 1; i < values.length; i++) {
			if (values[i] > values[index]) index = i;
		}
	}

	public int getIndex() {
		return index;
	}
}
