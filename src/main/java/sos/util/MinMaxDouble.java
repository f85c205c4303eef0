/*
 * Keeps the largest or smallest of a run of doubles and its index: setInit gives index 0, and
 * each later compareMax or compareMin is the next index. The first wins on ties.
 */
package sos.util;

public class MinMaxDouble {
	private double value;
	private int index;
	private int count;

	public void setInit(double first) {
		value = first;
		index = 0;
		count = 0;
	}

	public void compareMax(double next) {
		count++;
		if (next > value) {
			value = next;
			index = count;
		}
	}

	public void compareMin(double next) {
		count++;
		if (next < value) {
			value = next;
			index = count;
		}
	}

	public double getValue() {
		return value;
	}

	public int getIndex() {
		return index;
	}
}
