/*
 * Maps 0..255 RGB triples to X, Y, Z by scaling each channel to 0..1 and applying a fixed 3x3
 * matrix. It maps back with a second matrix and rounding to the 0..255 scale. Both directions pass
 * through the static temp buffer.
 */
package sos.colorspace;

/**
 * A color space
 */
public class CIEXYZ extends SOSColorSpace {
	
	private static double[] temp = new double[3];
	
	public double[] fromRGB(int [] rgb){
		
		for(int i = 0; i < rgb.length; i++){
			temp[i] = rgb[i] / 255.0;
		}
		return RGBtoXYZ( temp );
	}
	
	public int[] toRGB(double [] value){
		
		XYZtoRGB( value, temp );

		int[] result = new int[value.length];
		for(int i = 0; i < value.length; i++){
			// No clamping happens here, so XYZ values outside the RGB gamut give channels below 0
			// or above 255.
			result[i] = (int)(temp[i] * 255.0 + 0.5);
		}
		return result;
	}
	
	
	private void RGBtoXYZ(double[] rgb, double[] xyz)
	{
		xyz[0] = 0.4124 * rgb[0] + 0.3576 * rgb[1] + 0.1805 * rgb[2];
		xyz[1] = 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
		xyz[2] = 0.0193 * rgb[0] + 0.1192 * rgb[1] + 0.9505 * rgb[2];
	}
	
	private double[] RGBtoXYZ(double[] rgb){
		double[] xyz = new double[3];
		RGBtoXYZ( rgb, xyz );
		return xyz;
	}
	
	
	private void XYZtoRGB(double[] xyz, double[] rgb)
	{		
		rgb[0] = 3.2406 * xyz[0] - 1.5372 * xyz[1] - 0.4986 * xyz[2];
		rgb[1] = -0.9689 * xyz[0] + 1.8758 * xyz[1] + 0.0415 * xyz[2];
		rgb[2] = 0.0557 * xyz[0] - 0.2040 * xyz[1] + 1.0570 * xyz[2];
	}
	

}
