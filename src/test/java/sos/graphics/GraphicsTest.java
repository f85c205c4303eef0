/*
 * Draws graphic objects into fresh TYPE_INT_RGB images, which start black, and reads single pixels
 * back. It checks SOSRectangle's fill, outline and visibility flags, PointRect's centring on its
 * point, a GraphicsImage layer drawing its objects under its transform, and
 * GraphicsAffineTransform setting the transform of the Graphics2D it draws on. A pixel value of 0
 * means nothing was painted there.
 */
package sos.graphics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsTest {

	private static int at(BufferedImage img, int x, int y) {
		// Drops the alpha byte so results compare with plain 0xRRGGBB values.
		return img.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	public void rectangleFillsAndOutlinesOnlyWhenAskedAndVisible() {
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		SOSRectangle rect = new SOSRectangle();
		rect.setBounds(2, 2, 5, 5);
		rect.setRectColor(Color.red);
		rect.setBoundsColor(Color.blue);
		rect.draw(img.createGraphics());
		// Colours alone paint nothing, because fill and outline stay off until they are set.
		assertEquals(0, at(img, 2, 2));

		rect.setFillRect(true);
		rect.setDrawBounds(true);
		rect.setVisible(false);
		rect.draw(img.createGraphics());
		assertEquals(0, at(img, 4, 4));

		rect.setVisible(true);
		rect.draw(img.createGraphics());
		assertEquals(0xFF0000, at(img, 4, 4));
		assertEquals(0x0000FF, at(img, 2, 2));
		// With bounds at x 2 and width 5, the outline covers pixels 2 and 7, spanning width + 1
		// pixels, and lies over the red fill at its edges.
		assertEquals(0x0000FF, at(img, 7, 7));
	}

	@Test
	public void pointRectStaysCentredOnItsPoint() {
		PointRect rect = new PointRect(10, 10);
		// Default size 5 puts the point in the middle, 10 - 2 = 8; at size 3 the offset is 1,
		// giving 19 and 29.
		assertEquals(new Rectangle(8, 8, 5, 5), rect.getBounds());
		rect.setLocation(20, 30);
		assertEquals(new Rectangle(18, 28, 5, 5), rect.getBounds());
		rect.setSize(3);
		assertEquals(new Rectangle(19, 29, 3, 3), rect.getBounds());
	}

	@Test
	public void imageLayerDrawsItsObjectsThroughTheTransform() {
		SOSRectangle rect = new SOSRectangle();
		rect.setBounds(0, 0, 2, 2);
		rect.setFillRect(true);
		rect.setRectColor(Color.green);
		GraphicsImage layer = new GraphicsImage();
		layer.setSize(4, 4);
		layer.addGraphicObject(rect);
		layer.setTransform(AffineTransform.getTranslateInstance(5, 5));

		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		layer.draw(img.createGraphics());
		assertEquals(0x00FF00, at(img, 6, 6));
		assertEquals(0, at(img, 1, 1));
		assertEquals(0, at(img, 8, 8));

		layer.clearGraphicObject();
		// A fresh image is needed because the old one still holds the green pixels.
		img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		layer.draw(img.createGraphics());
		assertEquals(0, at(img, 6, 6));
	}

	@Test
	public void transformObjectSetsTheGraphicsTransform() {
		Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
		new GraphicsAffineTransform(AffineTransform.getScaleInstance(2, 3)).draw(g);
		assertEquals(AffineTransform.getScaleInstance(2, 3), g.getTransform());
	}
}
