/*
 * Holds an image, the size of the screen it is shown on and the affine transform from image to
 * screen. setImage shows the image at scale 1 centred in the screen; translateScreen and
 * scaleImage change the transform in screen pixels, so the point a zoom is about stays put.
 */
package sos.image;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

public class ImageTransform {
	private Image image;
	private int destWidth;
	private int destHeight;
	private AffineTransform transform = new AffineTransform();

	public boolean hasImage() {
		return image != null;
	}

	public void drawImage(Graphics g) {
		((Graphics2D)g).drawImage(image, transform, null);
	}

	public void setDestSize(int width, int height) {
		destWidth = width;
		destHeight = height;
	}

	public void setImage(Image img) {
		image = img;
		transform = AffineTransform.getTranslateInstance(
			(destWidth - img.getWidth(null)) / 2,
			(destHeight - img.getHeight(null)) / 2);
	}

	public void translateScreen(int dx, int dy) {
		transform.preConcatenate(AffineTransform.getTranslateInstance(dx, dy));
	}

	public void scaleImage(double rate, int x, int y) {
		// Scales about (x, y) on screen: move the point to the origin, scale, move it back.
		AffineTransform scale = AffineTransform.getTranslateInstance(x, y);
		scale.scale(rate, rate);
		scale.translate(-x, -y);
		transform.preConcatenate(scale);
	}

	public void scaleImage(double rate) {
		scaleImage(rate, destWidth / 2, destHeight / 2);
	}
}
