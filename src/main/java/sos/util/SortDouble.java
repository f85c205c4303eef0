/*
 * Sorts a double array by index in ascending order through Sort, and each constructor sorts at
 * once; the three-argument form orders only positions i..j-1, leaving the rest as identity.
 */
package sos.util;

/**
 * Input DOUBLE type
 */
public final class SortDouble extends Sort
{
    private double[] input;

    public SortDouble(double ainput[])
    {
        input = ainput;
        initAscendingOrder(ainput.length);
        setRange(0, ainput.length);
        sort();
    }

    public SortDouble(double ainput[], int i, int j)
    {
        input = ainput;
        initAscendingOrder(ainput.length);
        setRange(i, j);
        sort();
    }

    @Override
    public void sortAdditional(int i, int j)
    {
        setRange(i, j);
        sort();
    }

    @Override
    public final boolean compare(int i, int j)
    {
        // NaN fails both < and ==, so it never precedes or equals any value, itself included.
        if (input[i] < input[j]) return true;
        return false;
    }
    
    @Override
    protected boolean equals(int i, int j)
    {
        if (input[i] == input[j]) return true;
        return false;
    }
}
