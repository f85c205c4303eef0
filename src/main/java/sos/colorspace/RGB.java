/*
 * The identity color space: the three 0..255 channels as doubles, rounded back on the way to RGB.
 */
package sos.colorspace;

public class RGB extends SOSColorSpace {

	private static final String NAME = "RGB";

	public String toString() { return NAME; }

	public double[] fromRGB(int[] rgb){
		double[] result = new double[3];
		for(int i = 0; i < 3; i++){
			result[i] = rgb[i];
		}
		return result;
	}

	public int[] toRGB(double[] value){
		int[] result = new int[3];
		for(int i = 0; i < 3; i++){
			result[i] = (int) Math.round(value[i]);
		}
		return result;
	}
}
