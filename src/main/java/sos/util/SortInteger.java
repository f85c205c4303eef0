/*
 * Sorts an int array by index in ascending order through Sort, sorting at construction; the
 * (input, i, j) form orders positions i..j-1 only, and the others keep their own index.
 */
package sos.util;

/**
 * Input INTEGER type
 */
public final class SortInteger extends Sort
{
    private int[] input;

    public SortInteger(int[] input)
    {
        this.input = input;
        initAscendingOrder(input.length);
        setRange(0, input.length);
        sort();
    }

    public SortInteger(int input[], int i, int j)
    {
        this.input = input;
        initAscendingOrder(input.length);
        setRange(i, j);
        sort();
    }

    @Override
    public void sortAdditional(int i, int j)
    {
        // Re-sorts input indices i..j-1 into those same positions of ascendingOrder, leaving other
        // positions untouched.
        setRange(i, j);
        sort();
    }

    @Override
    public final boolean compare( int i, int j )
    {
        if( input[ i ] < input[ j ] ){
             return true;
        }
        return false;
    }

    @Override
    protected boolean equals( int i, int j )
    {
        if( input[ i ] == input[ j ] ){
            return true;
        }
        return false;
    }
}
