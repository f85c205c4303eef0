/*
 * Checks the colour models and the Swing components built on them. ColorModel and ColorPanelModel
 * must keep their colours and inform observers, JColorPanel must keep its rows in step with its
 * model, and JCanvasColor must paint its colour and open a JColorChooser on a press. Components
 * are painted off screen into images and read by pixel, and the chooser dialog is answered from
 * the test thread while the EDT is inside the press.
 */
package sos.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static sos.TestSupport.button;
import static sos.TestSupport.clickLater;
import static sos.TestSupport.onEdt;
import static sos.TestSupport.waitForDialog;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ColorTest {

	/**
	 * Sizes and lays out the component on the EDT, paints it into an RGB image and returns the
	 * colour at (x, y) without its alpha byte.
	 */
	private static int pixel(JComponent c, int width, int height, int x, int y) throws Exception {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			c.setSize(width, height);
			c.doLayout();
			c.paint(img.createGraphics());
		});
		return img.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	public void colorModelKeepsColorAndArrayInStepAndInformsObservers() {
		ColorModel model = new ColorModel();
		int[] told = new int[1];
		model.addObserver(arg -> told[0]++);

		// The alpha byte 0x12 is expected to be dropped, leaving channels 255, 128, 0.
		model.setColor(0x12FF8000);
		assertArrayEquals(new int[]{255, 128, 0}, model.getColorArray());
		assertEquals("(255,128,0)", model.getColorString());
		model.setColor(new int[]{1, 2, 3});
		assertEquals(new Color(1, 2, 3), model.getColor());
		model.setColor((Color)null);
		model.setColor((int[])null);
		// Four setColor calls, two of them with null, are expected to inform the observer only
		// twice.
		assertEquals(2, told[0]);
	}

	@Test
	public void colorPanelKeepsOneRowPerColorOfItsModel() throws Exception {
		JColorPanel panel = new JColorPanel();
		ColorPanelModel model = new ColorPanelModel();
		model.setColorNumber(2);
		onEdt(() -> {
			panel.init(false, "c");
			panel.setModel(model);
		});
		// Each colour takes two components, so two colours give 4.
		assertEquals(4, panel.getComponentCount());
		onEdt(() -> panel.setColorInt(new int[]{0xFF0000, 0x00FF00, 0x0000FF}));
		assertEquals(3, panel.getColorNumber());
		assertEquals(6, panel.getComponentCount());
		assertEquals("(255,0,0), (0,255,0), (0,0,255)", panel.getColorString(", "));

		// Setting fewer colours than the panel has shrinks its model too, down to one.
		onEdt(() -> panel.setColorInt(new int[]{0x010203}));
		assertEquals(1, model.getColorNumber());
		assertEquals(2, panel.getComponentCount());
		assertEquals("(1,2,3)", panel.getColorString(";"));

		onEdt(() -> panel.addCanvas());
		assertEquals(2, model.getColorNumber());
		assertEquals(2, panel.getColorNumber());
		// addCanvas appends a black colour to the model and a row to the panel.
		assertEquals("(1,2,3);(0,0,0)", panel.getColorString(";"));
		// Index 2 is the first component of the second row, the canvas showing model entry 1.
		assertEquals(model.get(1), ((JCanvasColor)panel.getComponent(2)).getModel());

		ColorPanelModel other = new ColorPanelModel();
		other.setColorNumber(1);
		// Switching to another model rebuilds the rows from it.
		onEdt(() -> panel.setModel(other));
		assertEquals(2, panel.getComponentCount());
		assertEquals(other.get(0), ((JCanvasColor)panel.getComponent(0)).getModel());
	}

	@Test
	public void colorPanelModelAppliesTheShorterLengthAndMirrorsAnotherCount() {
		ColorPanelModel source = new ColorPanelModel();
		ColorPanelModel mirror = new ColorPanelModel();
		// A ColorPanelModel can observe another and is expected to copy its colour count.
		source.addObserver(mirror);
		source.setColorNumber(3);
		assertEquals(3, mirror.getColorNumber());

		// Four rows go to a three-colour model, so only three are applied; the single white Color
		// then replaces row 0 alone.
		source.updateColor(new int[][]{{1, 1, 1}, {2, 2, 2}, {3, 3, 3}, {4, 4, 4}});
		source.updateColor(new Color[]{Color.white});
		source.setColorNumber(2);
		// Cutting to two colours keeps rows 0 and 1.
		assertArrayEquals(new int[][]{{255, 255, 255}, {2, 2, 2}}, source.getColorArray());
		assertEquals(2, mirror.getColorNumber());
		source.clearColor();
		// Cleared colours are opaque black, with the alpha byte set in the packed ints.
		assertArrayEquals(new int[]{0xFF000000, 0xFF000000}, source.getColorInt());
	}

	@Test
	public void canvasPaintsItsColorAndAPressChoosesANewOne() throws Exception {
		JCanvasColor canvas = new JCanvasColor();
		canvas.setModel(new ColorModel());
		canvas.setColor(Color.blue);
		assertEquals(0x0000FF, pixel(canvas, 100, 15, 5, 5));

		CountDownLatch done = new CountDownLatch(1);
		// Dispatched later so the test thread stays free to answer the chooser the press opens;
		// the latch opens once the press's handling returns.
		SwingUtilities.invokeLater(() -> {
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			done.countDown();
		});
		JColorChooser chooser = waitForDialog(JColorChooser.class);
		onEdt(() -> chooser.setColor(Color.orange));
		// OK is clicked later on the EDT through the dialog's own button, as a user would.
		clickLater(button(SwingUtilities.getWindowAncestor(chooser), "OK"));
		assertEquals(true, done.await(10, TimeUnit.SECONDS));
		assertEquals(Color.orange, canvas.getColor());

		int[] told = new int[1];
		JCanvasColor fresh = new JCanvasColor() {
			public void update(Object arg) {
				told[0]++;
			}
		};
		// After the no-argument setModel, one setColor is expected to reach the overridden update
		// exactly once.
		fresh.setModel();
		fresh.setColor(Color.red);
		assertEquals(1, told[0]);
	}

	@Test
	public void labeledCanvasPaintsItsSwatchBelowTheLabel() throws Exception {
		JLabeledColorCanvas labeled = new JLabeledColorCanvas();
		// With no colour set, point (5, 30) of a 100 x 40 paint, below the label, is expected
		// black.
		assertEquals(0, pixel(labeled, 100, 40, 5, 30));
	}
}
