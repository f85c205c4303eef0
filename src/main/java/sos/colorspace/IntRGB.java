/*
 * Integer color space whose fromRGB returns 0 and toRGB returns null.
 */
package sos.colorspace;

public class IntRGB extends SOSColorSpaceInt {

	
	public int fromRGB(int[] rgb) {
		return 0;
	}

	public int[] toRGB(int value) {
		return null;
	}

}
