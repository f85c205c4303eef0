/*
 * Converts between images and packed pixel arrays, row by row.
 */
package sos.image;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImagePixelMediator {

	/** ARGB pixels of any image */
	public static int[] convertToPixels(Image img) {
		int width = img.getWidth(null);
		int height = img.getHeight(null);
		BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffer.createGraphics();
		// Src copies each pixel as it is, alpha included.
		g.setComposite(AlphaComposite.Src);
		g.drawImage(img, 0, 0, null);
		g.dispose();
		return buffer.getRGB(0, 0, width, height, null, 0, width);
	}

	/** An opaque image of the pixels; any alpha byte is ignored */
	public static Image convertToImage(int[] pixels, int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, width, height, pixels, 0, width);
		return img;
	}
}
