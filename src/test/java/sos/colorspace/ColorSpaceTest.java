/*
 * Checks the colour spaces and the static ColorVector helpers against hand-worked results on fixed
 * colours: round trips through RGB, L*a*b and CIEXYZ, packing of ints, luma, YIQ and mixing,
 * removal of repeated colours, histograms, projection on principal axes and nearest-colour search.
 * Each test builds its own inputs, so none depends on another.
 */
package sos.colorspace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class ColorSpaceTest {

	/**
	 * Black, white, pure red and two mixed colours, each channel in 0..255.
	 */
	private static final int[][] COLORS = {{0, 0, 0}, {255, 255, 255}, {255, 0, 0}, {10, 200, 90}, {128, 64, 250}};

	/**
	 * Checks each channel within delta and names both colours when one misses.
	 */
	private static void assertNear(int[] expected, int[] actual, int delta) {
		for (int i = 0; i < 3; i++)
			assertEquals(Arrays.toString(expected) + " " + Arrays.toString(actual), expected[i], actual[i], delta);
	}

	@Test
	public void spacesConvertToAndBackFromRGB() {
		SOSColorSpace rgb = SOSColorSpace.getRGBSpace();
		SOSColorSpace lab = SOSColorSpace.getCIELabSpace();
		assertEquals("RGB", rgb.toString());
		assertEquals("CIE L*a*b", lab.toString());
		for (SOSColorSpace space : new SOSColorSpace[]{rgb, lab, new CIEXYZ()}) {
			// The array overloads convert every colour at once; each must come back within one
			// step per channel.
			int[][] back = space.toRGB(space.fromRGB(COLORS));
			for (int i = 0; i < COLORS.length; i++)
				assertNear(COLORS[i], back[i], 1);
		}
		// L* runs from 0 for black to 100 for white.
		assertEquals(100, lab.fromRGB(COLORS[1])[0], 0.1);
		assertEquals(0, lab.fromRGB(COLORS[0])[0], 0.1);
		assertArrayEquals(new double[]{10, 200, 90}, rgb.fromRGB(COLORS[3]), 0);
		IntRGB packed = new IntRGB();
		// IntRGB packs red into bits 16..23 and blue into bits 0..7, with no alpha byte.
		assertEquals(0xFF8000, packed.fromRGB(new int[]{255, 128, 0}));
		assertArrayEquals(COLORS, packed.toRGB(packed.fromRGB(COLORS)));
	}

	@Test
	public void packsAndUnpacksChannels() {
		assertEquals(0xFF8000, ColorVector.RGBtoInt(new int[]{255, 128, 0}));
		// {0, 10, 90} packs to 0x000A5A, written 0x0A5A.
		assertArrayEquals(new int[]{0xFF8000, 0x0A5A}, ColorVector.RGBtoInt(new int[][]{{255, 128, 0}, {0, 10, 90}}));
		// Unpacking ignores the alpha byte: 0xFF102030 gives 16, 32, 48.
		assertArrayEquals(new int[]{16, 32, 48}, ColorVector.intToRGB(0xFF102030));
		int[][] rgbs = new int[2][3];
		double[][] doubles = new double[2][3];
		ColorVector.getRGB(new int[]{0x102030, 0xFFFFFF}, rgbs);
		ColorVector.getRGB(new int[]{0x102030, 0xFFFFFF}, doubles);
		assertArrayEquals(new int[][]{{16, 32, 48}, {255, 255, 255}}, rgbs);
		assertArrayEquals(new double[]{16, 32, 48}, doubles[0], 0);
		assertEquals("16,32,48", ColorVector.toString(rgbs[0]));
	}

	@Test
	public void labConversionsRoundTripAndClampOutOfGamut() {
		double[][] labs = new double[COLORS.length][3];
		ColorVector.getLAB(ColorVector.RGBtoInt(COLORS), labs);
		for (int i = 0; i < COLORS.length; i++) {
			int[] back = new int[3];
			ColorVector.LABtoRGB(labs[i], back);
			// the cube root table is read truncated, which costs dark channels a few steps
			assertNear(COLORS[i], back, 3);
			// The double overload of RGBtoLAB must agree with getLAB on the packed colour within
			// 0.01.
			assertArrayEquals(labs[i], ColorVector.RGBtoLAB(new double[]{COLORS[i][0], COLORS[i][1], COLORS[i][2]}), 0.01);
			int[] intLab = new int[3];
			// The int overload gives L*a*b in ints, which must also come back within three steps.
			ColorVector.RGBtoLAB(COLORS[i], intLab);
			ColorVector.LABtoRGB(intLab, back);
			assertNear(COLORS[i], back, 3);
		}
		assertEquals(100, labs[1][0], 0.1);
		int[] clamped = new int[3];
		ColorVector.LABtoRGB(new double[]{100, 200, -200}, clamped);
		// L* 100 with a* 200 and b* -200 lies outside RGB, so each channel is clamped into 0..255.
		assertArrayEquals(new int[]{255, 0, 255}, clamped);
	}

	@Test
	public void lumaYiqMixingAndInversion() {
		double[] yiq = new double[3];
		ColorVector.RGBtoYIQ(new int[]{255, 255, 255}, yiq);
		assertArrayEquals(new double[]{255, 0, 0}, yiq, 1e-9);
		assertEquals(1, ColorVector.RGBtoL(new int[]{2, 0, 0}));
		// A grey keeps its level, 64 to 64, and a red of 2 gives luma 1.
		assertArrayEquals(new int[]{1, 64, 255}, ColorVector.intRGBtoL(new int[]{0x020000, 0x404040, 0xFFFFFF}));
		// Weights of 0.5 on each channel give 100 * 0.5 * 3 = 150.
		assertEquals(150, ColorVector.RGBtoAny(new int[]{100, 100, 100}, 0.5, 0.5, 0.5, 0));
		// 150 - 200 falls below 0 and 150 + 200 above 255, so these results clamp to 0 and 255.
		assertEquals(0, ColorVector.RGBtoAny(new int[]{100, 100, 100}, 0.5, 0.5, 0.5, -200));
		assertEquals(255, ColorVector.RGBtoAny(new int[]{100, 100, 100}, 0.5, 0.5, 0.5, 200));
		// Rate 0.25 weights the first colour: 200 * 0.25 + 100 * 0.75 = 125 (0x7D) and 40 * 0.25 =
		// 10 (0x0A); the result is opaque.
		assertEquals(0xFF7D0A00, ColorVector.mixtureToInt(new int[]{200, 40, 0}, new int[]{100, 0, 0}, 0.25));
		// Each channel becomes 255 minus itself, and the alpha of 3 is not kept, since Color
		// equality compares alpha too.
		assertEquals(new Color(245, 0, 128), ColorVector.invert(new Color(10, 255, 127, 3)));
	}

	@Test
	public void extractsUsedColorsOnceEachAfterTheGivenOnes() {
		int red = 0xFF0000, green = 0x00FF00, blue = 0x0000FF;
		// The alpha byte is ignored when matching, so red with alpha counts as red, and colours
		// keep first-seen order.
		assertArrayEquals(new int[]{red, green}, ColorVector.extractUsedColor(new int[]{red, green, 0xFF000000 | red}));
		// The second array's colours come first, then those of the first array not already among
		// them.
		assertArrayEquals(new int[]{green, blue, red}, ColorVector.extractUsedColor(new int[]{red, green}, new int[]{green, blue}));
		assertArrayEquals(new int[]{blue}, ColorVector.extractUsedColor(new int[]{blue, blue}));
	}

	@Test
	public void histogramsCountPixelsPerSortedColor() {
		int[] data = {0x30, 0x10, 0xFF000030, 0x20};
		int[] colors = {0x30, 0x20, 0x10};
		// Alpha is ignored, so 0x30 counts twice; the colours are sorted in place and the counts
		// follow the sorted order.
		assertArrayEquals(new int[]{1, 1, 2}, ColorVector.makeHistogram(data, colors));
		assertArrayEquals(new int[]{0x10, 0x20, 0x30}, colors);

		int[] table = new int[4];
		// The table overload stores each pixel's index in the sorted colours: 0x30 gives 2, 0x10
		// gives 0, 0x30 gives 2, 0x20 gives 1.
		ColorVector.makeHistogram(data, new int[]{0x20, 0x10, 0x30}, table);
		assertArrayEquals(new int[]{2, 0, 2, 1}, table);

		// Each pixel of the first array adds one to its colour's count: 0x10 lifts index 0 to 1,
		// 0x30 lifts index 2 to 7.
		assertArrayEquals(new int[]{1, 6, 7}, ColorVector.addHistogram(new int[]{0x10, 0x30}, new int[]{0x10, 0x20, 0x30}, new int[]{0, 6, 6}));

		int[] out = new int[3];
		// makeCluster lists distinct values in first-seen order and gives each input its index in
		// that list.
		assertEquals(Arrays.asList(5, 7), ColorVector.makeCluster(new int[]{5, 7, 5}, out));
		assertArrayEquals(new int[]{0, 1, 0}, out);
	}

	@Test
	public void colorToLocProjectsOnThePrincipalAxes() {
		// All points lie along (1, 1, 0), so all the spread is on one axis.
		int[][] line = {{0, 0, 0}, {10, 10, 0}, {20, 20, 0}, {30, 30, 0}};
		double[][] eigenVec = new double[3][3];
		// The result is indexed [axis][point], the other way round from the input.
		int[][] loc = ColorVector.colorToLoc(line, eigenVec);
		assertEquals(1, Math.abs(eigenVec[0][0] + eigenVec[0][1]) / Math.sqrt(2), 0.01);
		assertEquals(Math.round(ColorVector.colorToLoc(line[3], eigenVec)[0]), loc[0][3]);
		// Point 3, (30, 30, 0), lies the square root of 1800, about 42.4, from point 0 along the
		// first axis.
		assertEquals(42, Math.abs(loc[0][3] - loc[0][0]), 1);
		// No point leaves the line, so every projection on the second axis is 0.
		assertArrayEquals(new int[4], loc[1]);

		// z spreads over 0..8 but x only over 0..1, so the first eigenvector lies near the z axis.
		double[][] points = {{0, 0, 0}, {0, 0, 4}, {0, 0, 8}, {1, 0, 0}};
		double[][] dLoc = ColorVector.colorToLoc(points, eigenVec);
		assertEquals(1, Math.abs(eigenVec[0][2]), 0.05);
		assertEquals(dLoc[0][2], ColorVector.colorToLoc(points[2], eigenVec)[0], 1e-9);
		assertEquals(8, Math.abs(dLoc[0][2] - dLoc[0][0]), 0.1);
	}

	@Test
	public void findNearestColorReplacesEachTargetByTheClosestPixel() {
		int[][] targets = {{255, 0, 0}, {250, 250, 250}, {0, 0, 10}};
		ColorVector.findNearestColor(new int[]{0x000000, 0xFFFFFF, 0xF01010, 0xE01010}, targets);
		// For the red target, 0xF01010 is 15² + 16² + 16² = 737 away against 31² + 16² + 16² =
		// 1473 for 0xE01010, so it wins.
		assertArrayEquals(new int[][]{{240, 16, 16}, {255, 255, 255}, {0, 0, 0}}, targets);
	}
}
