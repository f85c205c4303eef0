/*
 * Static helpers for packed 0xRRGGBB pixels: unpacking and packing channels, sRGB to L*a*b* and
 * back, luma, histograms over a color list, a two-dimensional projection through eigenvectors of
 * the covariance, and nearest-pixel search in Lab. The Lab path first linearizes channels through
 * the sRGB table and writes X, Y, Z into the static fields x, y, z. It then reads them back
 * through fLAB, so each conversion relies on those fields staying untouched between the two steps.
 * Tables are filled once in the static block.
 */
package sos.colorspace;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import sos.math.MathMatrix;
import sos.math.MathVector;
import sos.util.FirstInFirstOut;
import sos.util.SortInteger;

/**
 * A class implements some useful functions/methods for RGB/LAB
 * color manipulation.
 */
public final class ColorVector {


	public static final int dim = 3;
	private static final double at = 1.0 / 3.0;
	private static final double atf = 1.0 / 2.4;
	private static final double co = 16.0 / 116.0;
	
	private static FirstInFirstOut fifo = new FirstInFirstOut(1);
	/**
	 * Cube root of i/10000. The 10891 entries cover inputs up to 1.089, the largest row sum of the
	 * matrix in RGBtoXYZ, reached by z for white.
	 */
	private static double[] cubeRoot = new double[10891];
	/**
	 * Linear-light value of each 8-bit channel. Indices 0..10 use i/3294.6, which equals
	 * (i/255)/12.92, the inverse of the slope used in invsRGB; the rest use the power curve.
	 */
	private static double[] sRGB = new double[256];
	private static int[] tempRGB = new int[3];
	
	/**
	 * Scratch results shared by RGBtoXYZ, fLAB, invfLAB and the Lab conversions; every call
	 * overwrites them.
	 */
	private static double x, y, z, yyn, f;
	static {
		for(int i = 0; i < 11; i++){
			sRGB[i] = i / 3294.6;
		}
		for(int i = 11; i < 256; i++){
			sRGB[i] = Math.pow( (i / 255.0 + 0.055) / (1.0 + 0.055), 2.4);
		}
		
		for(int i = 0; i < cubeRoot.length; i++){
			cubeRoot[i] = Math.pow( i / 10000.0, at );
		}
	}
	
	public static int[] RGBtoInt( int[][] rgbs){
		int[] result = new int[rgbs.length];
		for(int i = 0; i < result.length; i++){
			result[i] = RGBtoInt(rgbs[i]);
		}
		return result;
	}
	
	public static int RGBtoInt( int[] rgb){
		// Expects each channel in 0..255. Nothing is masked, so larger values spill into the
		// neighbouring channel, and the top byte stays 0; for example (255, 128, 0) gives
		// 0xFF8000.
		return (rgb[0] << 16) + (rgb[1] << 8) + rgb[2];
	}
	
	public static int[] intToRGB ( int value ){
		int[] result = new int[3];
		// The mask drops any alpha byte before shifting, so 0xFF102030 and 0x00102030 give the
		// same triple.
		result[0] = (value & 0x00FF0000 ) >> 16;
		result[1] = (value & 0x0000FF00 ) >> 8;
		result[2] =  value & 0x000000FF;

		return result;
	}
	
	public static void intToRGB ( int value, int[] result ){
		result[0] = (value & 0x00FF0000 ) >> 16;
		result[1] = (value & 0x0000FF00 ) >> 8;
		result[2] =  value & 0x000000FF;
	}
		
	// Fetch RGB values of the data.
	// data is the data's color space, result[pn][color] is the output data.
	public static final void getRGB(int[] data, int[][] result){
		for(int pn = 0; pn < data.length; pn++){
			result[pn][0] = (data[pn] & 0x00FF0000 ) >> 16;
			result[pn][1] = (data[pn] & 0x0000FF00 ) >> 8;
			result[pn][2] =  data[pn] & 0x000000FF;
		}
	}

	public static final void getRGB(int[] data, double[][] result){
		for(int pn = 0; pn < data.length; pn++){
			result[pn][0] = (data[pn] & 0x00FF0000 ) >> 16;
			result[pn][1] = (data[pn] & 0x0000FF00 ) >> 8;
			result[pn][2] =  data[pn] & 0x000000FF;
		}
	}
	
	// Fetch LAB values of the data
	public static final void getLAB(int [] data, double [][] result){
		
		for(int pn = 0; pn < data.length; pn++){
			// tempRGB is reused for every pixel. Only result[pn] receives the output, and it must
			// already have three slots.
			tempRGB[0] = ( data[pn] & 0x00FF0000 ) >> 16;
			tempRGB[1] = ( data[pn] & 0x0000FF00 ) >> 8;
			tempRGB[2] =  data[pn] & 0x000000FF;
			RGBtoLAB(tempRGB, result[pn]);
		}
	}
	
	// Convert RGB -> L*A*B.
	// rgb is the data's color space 0-255
	// lab is the output 	
	public static final void RGBtoLAB(int[] rgb, double[] lab){
		// Leaves X, Y, Z in the static fields that the next lines read.
		RGBtoXYZ( rgb );
		yyn = fLAB(y);
		lab[0] = 116.0 * yyn - 16.0;				
		lab[1] = 500.0 * (fLAB(x) - yyn);
		lab[2] = 200.0 * (yyn - fLAB(z));
	}

	public static final void RGBtoLAB(int[] rgb, int[] lab){
		RGBtoXYZ( rgb );
		yyn = fLAB(y);
		// Each component is rounded to the nearest integer.
		lab[0] = (int) Math.round(116.0 * yyn - 16.0);				
		lab[1] = (int) Math.round(500.0 * (fLAB(x) - yyn));
		lab[2] = (int) Math.round(200.0 * (yyn - fLAB(z)));
	}
	
	/**
	 * Unlike the int overload, it takes channels as doubles on the 0..255 scale. It computes the
	 * linear value per call through RGBtoSRGB instead of the table, so fractional channels are
	 * accepted.
	 */
	public static final double[] RGBtoLAB(double[] rgb){
		double[] lab = new double[3];
		RGBtoXYZ( rgb );
		yyn = fLAB(y);
		lab[0] = 116.0 * yyn - 16.0;				
		lab[1] = 500.0 * (fLAB(x) - yyn);
		lab[2] = 200.0 * (yyn - fLAB(z));
		
		return lab;
	}
	
	private static final void RGBtoXYZ(int[] rgb)
	{
		// Indexes the sRGB table directly, so each channel must be an int in 0..255 or the lookup
		// throws.
		x = 0.4124 * sRGB[rgb[0]] + 0.3576 * sRGB[rgb[1]] + 0.1805 * sRGB[rgb[2]];
		y = 0.2126 * sRGB[rgb[0]] + 0.7152 * sRGB[rgb[1]] + 0.0722 * sRGB[rgb[2]];
		z = 0.0193 * sRGB[rgb[0]] + 0.1192 * sRGB[rgb[1]] + 0.9505 * sRGB[rgb[2]];
	}
	
	private static final void RGBtoXYZ(double[] rgb)
	{
		x = 0.4124 * RGBtoSRGB(rgb[0]) + 0.3576 * RGBtoSRGB(rgb[1]) + 0.1805 * RGBtoSRGB(rgb[2]);
		y = 0.2126 * RGBtoSRGB(rgb[0]) + 0.7152 * RGBtoSRGB(rgb[1]) + 0.0722 * RGBtoSRGB(rgb[2]);
		z = 0.0193 * RGBtoSRGB(rgb[0]) + 0.1192 * RGBtoSRGB(rgb[1]) + 0.9505 * RGBtoSRGB(rgb[2]);
	}
	
	private static final double RGBtoSRGB(double rgb){
		// 10.0164 on the 0..255 scale matches the table split: 10 falls in the linear branch and
		// 11 in the power branch.
		return rgb <= 10.0164 ? rgb / 3294.6 : Math.pow( (rgb / 255.0 + 0.055) / (1.0 + 0.055), 2.4);
	}
	
	public static final void LABtoRGB(double[] lab, int[] rgb)
	{
		double RR, GG, BB;
		
		yyn = ( lab[0] + 16.0 ) / 116.0;
		x = invfLAB( yyn + lab[1] / 500.0 );
		y = invfLAB( yyn );
		z = invfLAB( yyn - lab[2] / 200.0 );
		
		// These rows map X, Y, Z back to linear RGB, which invsRGB then gamma-encodes and clamps.
		RR =  3.2406 * x - 1.5372 * y - 0.4986 * z;
		GG = -0.9689 * x + 1.8758 * y + 0.0415 * z;
		BB =  0.0557 * x - 0.2040 * y + 1.0570 * z;
		
		rgb[0] = invsRGB(RR);
		rgb[1] = invsRGB(GG);
		rgb[2] = invsRGB(BB);
		return;
	}
	
	/**
	 * Same steps as the double overload. The integer inputs are widened, so lab[1] / 500.0 still
	 * divides in floating point.
	 */
	public static final void LABtoRGB(int[] lab, int[] rgb)
	{
		double RR, GG, BB;
		
		yyn = ( lab[0] + 16.0 ) / 116.0;
		x = invfLAB( yyn + lab[1] / 500.0 );
		y = invfLAB( yyn );
		z = invfLAB( yyn - lab[2] / 200.0 );
		
		RR =  3.2406 * x - 1.5372 * y - 0.4986 * z;
		GG = -0.9689 * x + 1.8758 * y + 0.0415 * z;
		BB =  0.0557 * x - 0.2040 * y + 1.0570 * z;
		
		rgb[0] = invsRGB(RR);
		rgb[1] = invsRGB(GG);
		rgb[2] = invsRGB(BB);
		return;
	}
	
	
	private static final double fLAB(double v){
		
		if( v > 0.008856 ){
			// Truncates rather than rounds, unlike CIELab.fLAB; for example v = 0.12345 reads
			// index 1234. Inputs above 1.089 would index past the table.
			f = cubeRoot[ (int)(v * 10000) ];
		}else{
			f = 7.787 * v + co;
		}
		return f;
	}
	
	private static final double invfLAB(double v){
		// The threshold is about the cube root of 0.008856, where the two branches of fLAB meet.
		// So each branch inverts its counterpart.
		if( v > 0.2068927064827586 ){
			f = v * v * v;
		}else{
			f = (v - co) / 7.787;
		}
		return f;
	}
	
	private static final int invsRGB(double v){
		
		if( v > 0.0031308 ){
			// Gamma-encodes with exponent 1/2.4 above the threshold and a straight 12.92 slope
			// below it.
			f = 1.055 * Math.pow( v, atf ) - 0.055;
		}else{
			f = 12.92 * v;
		}
		
		// Rounds to the 0..255 scale and clamps, so Lab values outside the gamut still yield
		// channels in range.
		int result = (int) Math.round(f * 255.0);
		if( result < 0 ){
			result = 0;
		}else if( 255 < result ){
			result = 255;
		}
		return result;
	}


// Convert RGB -> Y*I*Q.
// rgb is the data's color space 0-255
// yiq is the output
	public static final void RGBtoYIQ(int[] rgb, double[] yiq){
	  yiq[0] = 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2];
	  yiq[1] = 0.596 * rgb[0] - 0.274 * rgb[1] - 0.322 * rgb[2];
	  yiq[2] = 0.211 * rgb[0] - 0.522 * rgb[1] + 0.311 * rgb[2];
	}

	// Convert RGB -> Y*I*Q.
	// rgb is the data's color space 0-255
	// return : the Y data
	public static final int RGBtoL(int[] rgb){
	  // Rounds the weighted sum. White (255, 255, 255) gives 255 because the weights add up to
	  // 1.0.
	  return (int) Math.round(0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2]);
	}

	// Convert intRGB -> L array.
	public static final int[] intRGBtoL(int[] intRGB){
		int[] luminance = new int[intRGB.length];
		int[] rgb = new int[3];
		for(int i = 0; i < intRGB.length; i++){
			rgb[0] = (intRGB[i] & 0xff0000) >> 16;
			rgb[1] = (intRGB[i] & 0x00ff00) >> 8;
			rgb[2] = intRGB[i] & 0x0000ff;
			luminance[i] = RGBtoL(rgb);
			
		}
		return luminance;
	}
	
	public static int RGBtoAny(int[] rgb, double r, double g, double b, int c){
		// Adds the offset c after rounding, then clamps to 0..255. For example, r = g = b = 0.5 on
		// (100, 100, 100) gives 150 + c before the clamp.
		int result = (int) Math.round(r * rgb[0] + g * rgb[1] + b * rgb[2]) + c;
		if( result < 0 ) result = 0;
		if( result > 255 ) result = 255;
		return result;
	}

	public static int mixtureToInt(int[] color1, int[] color2, double ratio){
		// Each channel is a weighted blend truncated toward zero. For example, ratio 0.25 with
		// reds 200 and 100 gives 50 + 75 = 125.
		int r = (int)(color1[0] * ratio + color2[0] * (1.0 - ratio));
		int g = (int)(color1[1] * ratio + color2[1] * (1.0 - ratio));
		int b = (int)(color1[2] * ratio + color2[2] * (1.0 - ratio));
		// The packed result carries a fully opaque alpha byte.
		return (0xFF << 24) | (r << 16 ) | (g << 8 ) | b;
	}
	
	// Get used color of the image
	public static int[] extractUsedColor(int[] data){
		return extractUsedColor(data, null);
	}

	// Get used color of the image
	public static int[] extractUsedColor(int[] data, int[] usedColors){
		// A null usedColors counts as an empty list. The static queue grows to hold at least every
		// used color and pixel, the most one pass can add.
		int usedLength = usedColors == null ? 0 : usedColors.length;
		if( fifo.getCapacity() < data.length + usedLength ){
			fifo = new FirstInFirstOut(data.length + usedLength);
		}
		// One flag per possible 24-bit color (16,777,216 entries). So within this call each color
		// is queued at most once, however often it repeats.
		boolean[] isUsed = new boolean [ 0x01000000 ]; // 0x00000000 ~ 0x00FFFFFF
		if (usedColors != null) {
			for(int i = 0; i < usedColors.length; i++){
				isUsed[ usedColors[i] ] = true;
				fifo.add( usedColors[i] );
			}
		}
		int colorIndex;  
		for(int pn = 0; pn < data.length; pn++ ){
			// Alpha is masked off, so pixels that differ only in alpha count as one color.
			colorIndex = data[pn] & 0x00ffffff;
			if( ! isUsed[colorIndex]){
				isUsed[colorIndex] = true;
				fifo.add( colorIndex );
			}
		}
		return fifo.toArray();
	}
	
	
	public static int[] makeHistogram(int[] data, int[] colors){
		int[] histogram = new int[colors.length];
		// Sorts the caller's colors array in place, so histogram[k] counts colors[k] at its sorted
		// position. Every masked pixel must be present in colors; a missing one gives a negative
		// index and an ArrayIndexOutOfBoundsException.
		Arrays.sort(colors);
		for(int pn = 0; pn < data.length; pn++){
			int value = data[pn] & 0x00FFFFFF;
			int index = Arrays.binarySearch(colors, value);
			histogram[index]++;
		}
		return histogram;
	}
	
	public static int[] makeHistogram(int[] data, int[] colors, int[] table){
		int[] histogram = new int[colors.length];
		Arrays.sort(colors);
		for(int pn = 0; pn < data.length; pn++){
			int value = data[pn] & 0x00FFFFFF;
			int index = Arrays.binarySearch(colors, value);
			histogram[index]++;
			// table[pn] records the sorted index of pixel pn's color, so table needs at least
			// data.length slots.
			table[pn] = index;
		}
		return histogram;
	}
	
	public static int[] addHistogram(int[] data, int[] colors, int[] oldHistogram){
		int[] histogram = new int[colors.length];
		SortInteger si = new SortInteger(colors);
		for(int i = 0; i < colors.length; i++){
			// oldHistogram must line up with colors in the order passed in. Its counts are carried
			// to the slots si.getOrder(i) names before new pixels are added.
			histogram[si.getOrder(i)] = oldHistogram[i];
		}
		for(int pn = 0; pn < data.length; pn++){
			int value = data[pn] & 0x00FFFFFF;
			// The binary search needs colors in ascending order at this point, and every masked
			// pixel must be present in it.
			int index = Arrays.binarySearch(colors, value);
			histogram[index]++;
		}
		return histogram;
	}
	
	/** Make colorspace to 2 dimensions
	 * input data is LAB space, output is in location space
	 */
	public static double[] colorToLoc(double[] input, double[][] eigenVec ){
		
		double[] loc = new double[2];
		// Projects the point onto rows 0 and 1 of eigenVec, giving a two-dimensional location.
		loc[0] = MathVector.dot( eigenVec[0], input );
		loc[1] = MathVector.dot( eigenVec[1], input );
		return loc;
	}

	/** Make colorspace to 2 dimensions
	 * input data is LAB space, output is in location space
	 */
	public static double[] colorToLoc(int[] input, double[][] eigenVec ){
		
		double[] loc = new double[2];
		loc[0] = MathVector.dot( eigenVec[0], input );
		loc[1] = MathVector.dot( eigenVec[1], input );
		return loc;
	}
	
	public static double[][] colorToLoc(double [][] input, double[][] eigenVec ){
		
		// eigenVec is filled here by eigenJacobi from the covariance of all inputs. The caller
		// gets the vectors back and can reuse them with the single-point overloads.
		double[][] covMx = MathVector.covariance(input);
		MathMatrix.eigenJacobi(covMx, eigenVec);
		double[][] loc = new double[2][input.length];
		
		for(int pn = 0; pn < input.length; pn++){
			loc[0][pn] = MathVector.dot( eigenVec[0], input[pn] );
			loc[1][pn] = MathVector.dot( eigenVec[1], input[pn] );
		}
		return loc;
	}

	public static int[][] colorToLoc(int [][] input, double[][] eigenVec ){
		
		double[][] covMx = MathVector.covariance(input);
		MathMatrix.eigenJacobi(covMx, eigenVec);
		int[][] loc = new int[2][input.length];
		
		for(int pn = 0; pn < input.length; pn++){
			// Projections are rounded to int. loc is indexed [axis][point], the transpose of
			// input's layout.
			loc[0][pn] = (int) Math.round( MathVector.dot( eigenVec[0], input[pn] ) );
			loc[1][pn] = (int) Math.round( MathVector.dot( eigenVec[1], input[pn] ) );
		}
		return loc;
	}
	
	
	public static Color invert(Color color){
		
		// Alpha is not carried over; the new Color is opaque.
		return new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	}
	
	public static String toString(int[] rgb){
		return new StringBuilder().append( rgb[0] ).append( "," ).append( rgb[1] ).append( "," ).append( rgb[2]).toString();
	}
	
	public static ArrayList makeCluster(int[] data, int[] out){
		ArrayList<Integer> colorArray = new ArrayList<Integer>();
		int index;
		for(int pn = 0; pn < data.length; pn++){
			// Linear search through the colors seen so far, so the cost grows with pixels times
			// distinct colors. For example, data {5, 7, 5} yields the list [5, 7] and out {0, 1,
			// 0}.
			for(index = 0; index < colorArray.size() && (! colorArray.get(index).equals( new Integer( data[pn] ) )); index++);
			if( index == colorArray.size() ) colorArray.add( new Integer(data[pn] ) );
			out[pn] = index;
		}
		return colorArray;
	}
	
	public static void findNearestColor(int[] data, int[][] random){
		
		/** Convert the random colors to Lab color space */
		double[][] randomD = new double[random.length][3];
		// Targets are converted to Lab once, before the scan over all pixels.
		for(int n = 0; n < random.length; n++){	RGBtoLAB(random[n], randomD[n]); }
		
		int[] rgb = new int[3];
		double[] lab = new double[3];

		int[] m = new int[random.length];
		double[] sentinel = new double[random.length];
		// Each best distance starts at a large value so the first pixel always wins. The strict <
		// keeps the earliest pixel on ties.
		Arrays.fill(sentinel, 99999999.0);

		for(int i = 0; i < data.length; i++){
			intToRGB(data[i], rgb);
			RGBtoLAB(rgb, lab);
			for(int n = 0; n < random.length; n++){
				double norm = MathVector.norm(lab, randomD[n]);
				if( norm < sentinel[n]){
					sentinel[n] = norm;
					m[n] = i;
				}
			}
		}
		// Each target is replaced by a new array holding the chosen pixel's RGB. With empty data,
		// m stays 0 and data[0] throws.
		for(int n = 0; n < random.length; n++){
			int[] rgbArray = new int[3];
			intToRGB(data[m[n]], rgbArray); 
			random[n] = rgbArray;
		}
	}
}
