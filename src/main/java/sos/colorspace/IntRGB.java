/*
 * Integer color space holding an RGB triple packed as 0xRRGGBB.
 */
package sos.colorspace;

public class IntRGB extends SOSColorSpaceInt {

	
	public int fromRGB(int[] rgb) {
		return ColorVector.RGBtoInt(rgb);
	}

	public int[] toRGB(int value) {
		return ColorVector.intToRGB(value);
	}

}
