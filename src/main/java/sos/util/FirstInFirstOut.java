/*
 * Queue of ints with a fixed capacity. toArray hands out what was added since the last toArray,
 * oldest first, and empties the queue.
 */
package sos.util;

import java.util.Arrays;

public class FirstInFirstOut {
	private int[] queue;
	private int count;

	public FirstInFirstOut(int capacity) {
		queue = new int[capacity];
	}

	public int getCapacity() {
		return queue.length;
	}

	public void add(int value) {
		queue[count++] = value;
	}

	public int[] toArray() {
		int[] result = Arrays.copyOf(queue, count);
		count = 0;
		return result;
	}
}
