/*
 * Writes a 3 x 2 PNG of red, green and blue into a temporary folder, loads it with
 * ImageInfo.setFile and checks the tables derived from it: distinct colours, their pixel counts,
 * each pixel's colour index and each colour's pixel list. Labels then flow from colours to pixels
 * and back into per-colour clusters and a recoloured image. ROIRectangle is checked separately for
 * its press-and-drag bounds and its drawing.
 */
package sos.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest {
	private static final int R = 0xFF0000, G = 0x00FF00, B = 0x0000FF;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ImageInfo load() throws Exception {
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		// Pixels are row-major: row 0 is R R G and row 1 is B R G.
		img.setRGB(0, 0, 3, 2, new int[]{R, R, G, B, R, G}, 0, 3);
		File file = folder.newFile("three.png");
		ImageIO.write(img, "png", file);
		ImageInfo info = new ImageInfo();
		info.setFile(file);
		return info;
	}

	@Test
	public void setFileFindsTheUsedColorsAndTheirPixels() throws Exception {
		ImageInfo info = load();
		assertEquals("three.png", info.getName());
		assertEquals(6, info.getImageSize());
		assertEquals(3, info.getUsedColorNumber());
		// Colours ascend by int value, B < G < R, so blue is index 0 and red index 2; the other
		// tables use these indices.
		assertArrayEquals(new int[]{B, G, R}, info.getIntRGB());
		assertArrayEquals(new int[]{1, 2, 3}, info.getHistogram());
		assertArrayEquals(new int[]{2, 2, 1, 0, 2, 1}, info.getPixelColorTable());
		assertArrayEquals(new int[][]{{3}, {2, 5}, {0, 1, 4}}, info.getColorPixelTable());
		assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1}, info.getPixelsLabel());
		assertArrayEquals(new double[]{255, 0, 0}, info.getRGB()[2], 0);
		assertEquals(0, info.getColorSpaceType());
		assertEquals(53.2, info.getLAB()[2][0], 0.5);
		// Calling getLAB switches the colour space type from 0 to 1; red's L is about 53.2.
		assertEquals(1, info.getColorSpaceType());
	}

	@Test
	public void labelsGiveClustersAndARecoloredImage() throws Exception {
		ImageInfo info = load();
		// One label per colour is copied to that colour's pixels, so only pixel 3, the blue one,
		// gets 1.
		info.setPixelsLabel(new int[]{1, 0, 0});
		assertArrayEquals(new int[]{0, 0, 0, 1, 0, 0}, info.getPixelsLabel());
		info.setPixelsLabel(4, 1);
		// Red's pixels 0, 1, 4 are labelled 0, 0, 1, giving red 0; after pixel 1 becomes 1 they
		// read 0, 1, 1 and red gets 1.
		assertArrayEquals(new int[]{1, 0, 0}, info.createClusterFromLabel(2));
		info.setPixelsLabel(1, 1);
		assertArrayEquals(new int[]{1, 0, 1}, info.createClusterFromLabel(2));

		info.setPixelsLabel(5, -1);
		BufferedImage out = (BufferedImage)info.createImage(new int[]{0x112233, 0x445566});
		int[] shown = out.getRGB(0, 0, 3, 2, null, 0, 3);
		for (int i = 0; i < shown.length; i++) shown[i] &= 0xFFFFFF;
		// Labels 0, 1, 0, 1, 1 pick the first or second colour, and pixel 5, labelled -1, stays
		// black.
		assertArrayEquals(new int[]{0x112233, 0x445566, 0x112233, 0x445566, 0x445566, 0}, shown);
	}

	@Test
	public void roiRectangleCoversPressAndDragAndDrawsWhenVisible() {
		ROIRectangle roi = new ROIRectangle();
		roi.handleMousePressed(new Point(5, 5));
		assertEquals(new Rectangle(5, 5, 1, 1), roi);
		roi.handleMouseDragged(new Point(8, 3));
		// Both corners lie inside: x 5..8 and y 3..5 give width 4 and height 3, and the clipping
		// rectangle adds one pixel on each side.
		assertEquals(new Rectangle(5, 3, 4, 3), roi);
		assertEquals(new Rectangle(4, 2, 6, 5), roi.getClippingRect());

		BufferedImage canvas = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
		roi.draw(canvas.createGraphics());
		assertEquals(0, canvas.getRGB(5, 3) & 0xFFFFFF);
		roi.setVisible(true);
		roi.draw(canvas.createGraphics());
		assertEquals(0xFFFFFF, canvas.getRGB(5, 3) & 0xFFFFFF);
		// Only the outline is painted: corner (5, 3) is white while inner pixel (7, 4) stays
		// black.
		assertEquals(0, canvas.getRGB(7, 4) & 0xFFFFFF);
	}
}
