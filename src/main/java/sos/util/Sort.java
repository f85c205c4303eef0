/*
 * Sorts indices, not values: a subclass defines compare and equals over its own data, and sort()
 * heap-sorts the indices offset..offset+range-1 into ascendingOrder at those same positions,
 * smallest first. initAscendingOrder and setRange must run before sort(). The remaining public
 * methods read that permutation to give ranks, tie ranks, run boundaries and reordered copies.
 */
package sos.util;

public abstract class Sort
{
	protected int[] ascendingOrder	= null;
	protected int	minIndex		= -1;
	protected int	maxIndex		= -1;

	protected int inputLength;

	protected int range;
	protected int offset;

	protected int[] heap;

	public final int[] getOrder()
	{
		return ascendingOrder;
	}

	public final void setOrder(int[] order)
	{
		this.ascendingOrder = order;
	}

	public final int getOrder(int index)
	{
		return ascendingOrder[index];
	}

	/**
	 * ascendingOrderの逆順。
	 * ascedingOrderと値・インデクスが逆になる(ascedingOrderが入力で、返すのは出力)。
	 * 
	 */
	public final int[] getRank()
	{
		int[] ranking = new int[ ascendingOrder.length ];
		for( int i = 0 ; i < ascendingOrder.length ; i++ ){
			// The permutation is inverted, so ascendingOrder {1,2,0} gives ranking {2,0,1}; an
			// array that is not a permutation leaves gaps or throws.
			ranking[ ascendingOrder[i] ] = i;
		}
		return ranking;
	}

	public int[] getTieRank()
	{
		int[] tieRank = new int[ ascendingOrder.length ];
		int	rank;

		if( tieRank.length > 0 ) tieRank[0] = 0;
		// Equal neighbours take the rank of the first in their run, and the next distinct value
		// gets its own position, so values {1,1,2} rank {0,0,2}; the first sorted element keeps
		// the array's zero fill.
		for( int i = 1 ; i < tieRank.length ; i++ ){
			if( equals( ascendingOrder[i] , ascendingOrder[i-1] ) ){
				rank = tieRank[ ascendingOrder[i-1] ];
			}else{
				rank = i;
			}
			tieRank[ ascendingOrder[i] ] = rank;
		}
		return tieRank;
	}

	protected void swap(int i, int j)
	{
		int value = heap[i];
		heap[i] = heap[j];
		heap[j] = value;
	}

	/**
	 * 同値が続く区間の開始位置を返す(先頭の0と末尾の要素数を含む)。
	 * 
	 * @return 		区間の境界位置
	 */
	public  int[] getDistributive()
	{
		FirstInFirstOut disCount = new FirstInFirstOut( ascendingOrder.length + 1 );
		disCount.add(0);

		// Sorted values {1,1,2,3,3} give {0,2,3,5}; the queue's length+1 slots cover the case
		// where every position starts a run.
		for( int i=1 ; i < ascendingOrder.length ; i++ ){
			if( !equals( ascendingOrder[i] , ascendingOrder[i-1] ) ){
				disCount.add(i);
			}
		}
		disCount.add( ascendingOrder.length );
		return disCount.toArray();
	}

	public abstract void sortAdditional(int start, int end);

	protected void sort()
	{
		heap = new int[range];
		int num = 0;

		// Sift-up into a min-heap with 1-based positions j and parent k=j/2, stored at index j-1.
		for (int i = 0; i < range; i++) {
			heap[num++] = i + offset;
			int j = num;
			int k = j / 2;
			while ((1 < j) && compare(heap[j - 1], heap[k - 1])) {
				swap(j - 1, k - 1);
				j = k;
				k = j / 2;
			}
		}
		int i = 0;
		// Take the root as the next smallest, move the last entry to the root and sift it toward
		// the smaller child; input {30,10,20} yields ascendingOrder {1,2,0}.
		while (num > 0) {
			ascendingOrder[i + offset] = heap[0];
			heap[0] = heap[--num];
			int j = 1;
			int k = j * 2;
			while (k <= num) {
				if ((k + 1 <= num) && compare(heap[k], heap[k - 1]))
					k++;
				if (compare(heap[k - 1], heap[j - 1]))
					swap(j - 1, k - 1);
				j = k;
				k = j * 2;
			}
			i++;
		}
		heap = null;
	}

	/**
	 * indexAの要素がindexBの要素より前に並ぶならtrue。
	 */
	protected abstract boolean compare(int indexA, int indexB);
	
	protected abstract boolean equals(int indexA, int indexB);

	public final Object[] sort(Object[] array)
	{
		Object[] result = array.clone();
		for (int i = 0; i < array.length; i++) {
			result[i] = array[ ascendingOrder[i] ];
		}
		return result;
	}

	public final double[] sort(double[] array)
	{
		double[] result = new double[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[ ascendingOrder[i] ];
		}
		return result;
	}

	public final int[] sort(int[] array)
	{
		int[] result = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = array[ ascendingOrder[i] ];
		}
		return result;
	}

	protected void setRange(int start, int end)
	{
		this.offset = start;
		this.range = end - start;
	}
	
	protected void initAscendingOrder(int l)
	{
		ascendingOrder = new int[l];
		for (int i = 0; i < l; i++) {
			ascendingOrder[i] = i;
		}
	}
}
