/*
 * Drives a JImageFrame showing a 20 x 20 gradient and reads back which image pixel appears at a
 * screen point, so each zoom, pan and resize is checked by coordinates. Each test gets a fresh
 * frame from showImage and loses it in close. All Swing work runs on the EDT through onEdt, and
 * mouse input is dispatched to the canvas so it passes through the frame's listeners.
 */
package sos.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static sos.TestSupport.find;
import static sos.TestSupport.gradient;
import static sos.TestSupport.onEdt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sos.graphics.SOSRectangle;
import sos.window.JImageFrame;

public class CanvasTest {
	private JImageFrame frame;
	private JObjectCanvas canvas;

	@Before
	public void showImage() throws Exception {
		onEdt(() -> {
			frame = new JImageFrame();
			frame.setImage(gradient(20, 20));
			frame.setVisible(true);
			// find returns the first JObjectCanvas in the content pane, the one JImageFrame put in
			// its centre.
			canvas = find(frame.getContentPane(), JObjectCanvas.class);
		});
	}

	@After
	public void close() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/** Image pixel {x, y} shown at screen (sx, sy), or null where no image is shown. */
	private int[] shown(int sx, int sy) throws Exception {
		int[][] result = new int[1][];
		onEdt(() -> {
			int argb = canvas.getScreenImage().getRGB(sx, sy);
			// An alpha of 0 marks a screen point with no image on it; otherwise red / 10 and green
			// / 10 undo gradient, so red 30 and green 170 read back as pixel (3, 17).
			if ((argb >>> 24) != 0) result[0] = new int[]{((argb >> 16) & 0xFF) / 10, ((argb >> 8) & 0xFF) / 10};
		});
		return result[0];
	}

	private void assertShown(int sx, int sy, int x, int y) throws Exception {
		int[] p = shown(sx, sy);
		// Comparing "x,y" strings makes a failure show both points, with "none" where nothing is
		// drawn.
		assertEquals(x + "," + y, p == null ? "none" : p[0] + "," + p[1]);
	}

	private void mouse(int id, int modifiers, int x, int y) throws Exception {
		// dispatchEvent hands the event to the listeners JImageFrame added, so their forwarding
		// and repaint run as for a real mouse; after the id come time 0, the modifiers, x, y and
		// one click.
		onEdt(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, 0, modifiers, x, y, 1, false)));
	}

	@Test
	public void showsZoomsAndPansThroughTheMouse() throws Exception {
		// setImage sized the canvas to the image and packed, so screen and image coordinates start
		// out equal.
		assertEquals(20, canvas.getWidth());
		assertShown(3, 17, 3, 17);

		mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON1_MASK, 10, 10);
		// A left click doubles the scale about the clicked point: (10, 10) stays, and screen 14
		// maps to 10 + (14 - 10) / 2 = 12.
		assertShown(10, 10, 10, 10);
		assertShown(14, 14, 12, 12);

		mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON3_MASK, 10, 10);
		// A right click at the same point halves the scale, back to one to one.
		assertShown(14, 14, 14, 14);

		mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_MASK, 5, 5);
		mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_MASK, 7, 5);
		mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_MASK, 8, 6);
		// The drag moves (3, 1) in all, from (5, 5) to (8, 6), so screen (10, 10) shows image (7,
		// 9), and screen (2, 0) would be image (-1, -1), off the image.
		assertShown(10, 10, 7, 9);
		assertNull(shown(2, 0));
	}

	@Test
	public void middleButtonZoomsOutAndTheWheelZoomsFivePercentANotch() throws Exception {
		// The middle button halves the scale about (0, 0), so the 20 image pixels fill screen 0..9
		// only.
		mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON2_MASK, 0, 0);
		assertNotNull(shown(9, 9));
		assertNull(shown(10, 10));

		// A left click doubles it back, leaving scale one before the wheel turn.
		mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON1_MASK, 0, 0);
		// The pointer is at (3, 3) with scroll amount 3 and rotation 2, yet the expected pixels
		// put the zoom about the centre.
		onEdt(() -> canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 3, 3, 1, false,
			MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2)));
		// 1.1 about the centre (10, 10)
		assertShown(0, 0, 1, 1);
		// Screen pixel centre 19.5 maps to 10 + 9.5 / 1.1, about 18.6, so image pixel 18; centre
		// 0.5 likewise gives 1.36, pixel 1.
		assertShown(19, 19, 18, 18);
	}

	@Test
	public void resizeKeepsTheImageCentredAndOverlaysPaintOnTop() throws Exception {
		// One pixel a step: 20 x 20 to 31 x 31 and back, so odd steps must add up too.
		onEdt(() -> {
			// Growing from 20 to 31 moves the half size from 10 to 15, so the image should sit 5
			// pixels in.
			for (int size = 21; size <= 31; size++) canvas.setBounds(0, 0, size, size);
		});
		assertShown(5, 5, 0, 0);
		assertNull(shown(4, 4));
		onEdt(() -> {
			for (int size = 30; size >= 20; size--) canvas.setBounds(0, 0, size, size);
		});
		// Shrinking back by single pixels must undo the shift exactly, to the corner.
		assertShown(0, 0, 0, 0);
		assertShown(19, 19, 19, 19);

		onEdt(() -> canvas.setBounds(0, 0, 40, 30));
		// At 40 x 30 the half sizes 20 and 15, less the image's 10 and 10, put the image at (10,
		// 5).
		assertShown(10, 5, 0, 0);
		assertShown(29, 24, 19, 19);

		SOSRectangle rect = new SOSRectangle();
		// These bounds are screen coordinates: the rectangle covers 12..14 by 6..8, over the
		// image.
		rect.setBounds(12, 6, 3, 3);
		rect.setFillRect(true);
		rect.setRectColor(Color.white);
		canvas.addGraphicObject(rect);
		BufferedImage painted = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			Graphics g = painted.getGraphics();
			canvas.paint(g);
		});
		// (13, 7) lies in the rectangle and is white, so overlays are painted after the image.
		assertEquals(0xFFFFFF, painted.getRGB(13, 7) & 0xFFFFFF);
		// (15, 10) is just right of the rectangle and shows image pixel (5, 5), red and green 50;
		// * binds before <<, which binds before |.
		assertEquals(5 * 10 << 16 | 5 * 10 << 8, painted.getRGB(15, 10) & 0xFFFFFF);
	}
}
