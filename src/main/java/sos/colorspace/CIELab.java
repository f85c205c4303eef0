/*
 * Converts between 0..255 RGB triples and L*a*b* vectors through a shared CIEXYZ instance. fromRGB
 * gets X, Y, Z from it and applies the f curve. toRGB undoes the curve with invfLAB and hands X,
 * Y, Z back to CIEXYZ.toRGB. The cube root comes from a table filled once in the static block.
 */
package sos.colorspace;

/**
 * A color vector to represent an RGB color with LAB space
 */
public class CIELab extends SOSColorSpace {

	private static final String NAME = "CIE L*a*b";

	private static final double CO = 16f / 116f;
	
	/**
	 * Holds the cube root of i/10000 for i up to 10890. That covers inputs up to 1.089, the
	 * largest row sum (0.0193 + 0.1192 + 0.9505) of the matrix CIEXYZ applies.
	 */
	private static final double [] CUBE_ROOT = new double[10891];
	
	static {
		final double A_THIRD = 0.33333333333333333;
		for (int i = 0; i < CUBE_ROOT.length; i++) {
			CUBE_ROOT[i] = Math.pow( i / 10000.0, A_THIRD );
		}
	}
	
	private static CIEXYZ xyz = new CIEXYZ();
	
	public String toString() { return NAME; }

	/**
	 * Map a RGB color to the CIEL*a*b space
	 * @param rgb input color
	 * @return CIELab vector
	 */
	public double[] fromRGB(int[] rgb){
		double[] xyzValue = xyz.fromRGB( rgb );
		double yyn;
		
		double[] result = new double[3];
		yyn = fLAB(xyzValue[1]);
		result[0] = 116.0 * yyn - 16.0;				
		result[1] = 500.0 * (fLAB(xyzValue[0]) - yyn);
		result[2] = 200.0 * (yyn - fLAB(xyzValue[2]));
		
		return result;
	}
	
	/**
	 * Map a CIELab vector to a RGB color.
	 * @param value Lab value
	 * @return RGB color
	 */
	public int[] toRGB(double[] value){
		
		double a = ( value[0] + 16.0 ) / 116.0;
		double[] xyzValue = new double[3];
		xyzValue[0] = invfLAB( a + value[1] / 500.0 );
		xyzValue[1] = invfLAB( a );
		xyzValue[2] = invfLAB( a - value[2] / 200.0 );
		
		return xyz.toRGB( xyzValue );
	}
	
	
	private double fLAB(double v){
		double result;
		if( v > 0.008856f ) {
			// Rounds to the nearest table entry; for example v = 0.5 gives index 5000, which holds
			// about 0.7937.
			int index = (int) ( v * 10000.0 + 0.5 );
			result = CUBE_ROOT[ index ];
		}else{
			result = 7.787f * v + CO;
		}
		return result;
	}
	
	private double invfLAB(double v){
		// The threshold is about the value fLAB returns at its own switch point, since the cube
		// root of 0.008856 is about 0.2069. So each branch inverts the matching branch of fLAB.
		return v > 0.20689271f ? v * v * v : (v - CO) / 7.787f;
	}
}
