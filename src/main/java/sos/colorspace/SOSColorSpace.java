/*
 * Abstract base for color spaces with double components. Subclasses supply single-color fromRGB
 * and toRGB, and the array overloads here call them once per element in input order, so empty
 * arrays give empty results. The two static factories build a new RGB or CIELab instance on each
 * call.
 */
package sos.colorspace;

/**
 * 
 * A base class for all the color space with double values
 * This provide all kinds of color space transformation from RGB index.
 */

public abstract class SOSColorSpace {

	
	/***
	 * Convert RGB color to other color space
	 * 
	 * @param rgb input RGB color value in array (0..255)
	 * @return the double color vector
	 */
	public abstract double[] fromRGB(int[] rgb);

	
	/**
	 * Convert double color vector to RGB vector
	 * 
	 * @param value color value in double
	 * @return the RGB index value
	 */
	public abstract int[] toRGB(double[] value);
	
	/**
	 * Convert RGB color to other color space
	 * 
	 * @param rgbArray an array of RGB color value in array (0..255)
	 * @return an array of double color vector
	 */
	public double[][] fromRGB(int[][] rgbArray){
		// Inner arrays come from the subclass, so their length is whatever its fromRGB returns.
		double[][] result = new double[rgbArray.length][];
		for(int i = 0; i < rgbArray.length; i++){
			result[i] = fromRGB( rgbArray[i] );
		}
		return result;
	}

	
	/**
	 * Convert double color vector to RGB color vector
	 * 
	 * @param valueArray an array color value in double
	 * @return the RGB value in integer
	 */
	public int[][] toRGB(double[][] valueArray){
		int[][] result = new int[valueArray.length][];
		for(int i = 0; i < valueArray.length; i++){
			result[i] = toRGB( valueArray[i] );
		}
		return result;
	}
	
	public static SOSColorSpace getRGBSpace(){
		return new RGB();
	}

	public static SOSColorSpace getCIELabSpace(){
		return new CIELab();
	}

}
