/*
 * Abstract base for color spaces that hold a color as one int. Subclasses supply single-color
 * fromRGB and toRGB, and the array overloads here apply them element by element in input order, so
 * an empty array gives an empty result.
 */
package sos.colorspace;

/**
 * 
 * A base class for all the color space with integer values
 * This provide all kinds of color space transformation from RGB index.
 * 
 */

public abstract class SOSColorSpaceInt {

	
	/***
	 * Convert RGB color to other color space
	 * 
	 * @param rgb input RGB color value in array (0..255)
	 * @return the integer color vector
	 */
	public abstract int fromRGB(int[] rgb);

	
	/**
	 * Convert integer color value to RGB vector
	 * 
	 * @param value color value in integer
	 * @return the int[] RGB index value
	 */
	public abstract int[] toRGB(int value);
	
	/**
	 * Convert RGB color to other color space
	 * 
	 * @param rgbArray an array of RGB color value in array (0..255)
	 * @return an array of integer color values
	 */
	public int[] fromRGB(int[][] rgbArray){
		int[] result = new int[rgbArray.length];
		for(int i = 0; i < rgbArray.length; i++){
			result[i] = fromRGB( rgbArray[i] );
		}
		return result;
	}

	
	/**
	 * Convert integer color values to RGB color vectors
	 * 
	 * @param valueArray an array color value in integer between 0 .. 255
	 * @return the RGB value in integer
	 */
	public int[][] toRGB(int[] valueArray){
		// Each row is the array toRGB returns for that value, so a subclass returning null leaves
		// a null row.
		int[][] result = new int[valueArray.length][];
		for(int i = 0; i < valueArray.length; i++){
			result[i] = toRGB( valueArray[i] );
		}
		return result;
	}
	
}
