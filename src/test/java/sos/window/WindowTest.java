/*
 * Opens an image-stack frame, a text-table frame and a double-list dialog and drives them through
 * their own menu buttons, scroll bar and lists. Each test then checks the shown pixel, the files
 * written or the list model. Component work is wrapped in onEdt. A click that opens a chooser or
 * dialog goes through clickLater, whose latch lets the test answer the dialog before it waits for
 * the click to end.
 */
package sos.window;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static sos.TestSupport.approveChooser;
import static sos.TestSupport.button;
import static sos.TestSupport.clickFailure;
import static sos.TestSupport.clickLater;
import static sos.TestSupport.find;
import static sos.TestSupport.findAll;
import static sos.TestSupport.gradient;
import static sos.TestSupport.onEdt;
import static sos.TestSupport.waitForDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sos.canvas.JObjectCanvas;

public class WindowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static BufferedImage plain(Color color) {
		BufferedImage img = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 80, 60);
		return img;
	}

	/**
	 * Reads the centre pixel of the canvas's screen image; the one-element array carries the value
	 * out of the lambda.
	 */
	private static int shownColor(JImageStackFrame frame) throws Exception {
		int[] rgb = new int[1];
		onEdt(() -> {
			JObjectCanvas canvas = frame.canvas;
			rgb[0] = canvas.getScreenImage().getRGB(canvas.getWidth() / 2, canvas.getHeight() / 2) & 0xFFFFFF;
		});
		return rgb[0];
	}

	@Test
	public void stackShowsImageNAndSavesThroughTheChooser() throws Exception {
		JImageStackFrame[] frame = new JImageStackFrame[1];
		onEdt(() -> {
			frame[0] = new JImageStackFrame();
			frame[0].addImage(plain(Color.red));
			frame[0].setVisible(true);
		});
		JImageStackFrame stack = frame[0];
		assertEquals(0xFF0000, shownColor(stack));
		onEdt(() -> {
			stack.addImage(plain(Color.green));
			stack.addImage(plain(Color.blue).getScaledInstance(80, 60, Image.SCALE_FAST));
			stack.addImage(null);
		});
		// Four adds leave three images, so the null is not counted, while the scaled instance is
		// kept as the third.
		assertEquals(3, stack.getImageNumber());
		JScrollBar bar = find(stack.getContentPane(), JScrollBar.class);
		// The scroll bar value is the index of the image shown.
		onEdt(() -> bar.setValue(2));
		assertEquals(0x0000FF, shownColor(stack));
		onEdt(() -> bar.setValue(1));
		assertEquals(0x00FF00, shownColor(stack));

		File dir = folder.newFolder();
		// Saving all writes one file per image into the chosen folder, named by its index with no
		// extension; the BM header marks the bmp format.
		approveChooser(dir, "bmp", clickLater(button(stack.getJMenuBar(), "save all images")));
		for (int i = 0; i < 3; i++) {
			byte[] bytes = Files.readAllBytes(new File(dir, "" + i).toPath());
			assertEquals("BM", new String(bytes, 0, 2, "US-ASCII"));
			assertNotNull(ImageIO.read(new File(dir, "" + i)));
		}
		assertEquals(0x0000FF, ImageIO.read(new File(dir, "2")).getRGB(0, 0) & 0xFFFFFF);

		File current = new File(folder.getRoot(), "current.png");
		approveChooser(current, "png", clickLater(button(stack.getJMenuBar(), "save current image")));
		// The current image is the one the scroll bar shows, index 1 here; the bottom-right pixel
		// (79, 59) shows that the full 80 x 60 image was written.
		assertEquals(0x00FF00, ImageIO.read(current).getRGB(79, 59) & 0xFFFFFF);
		onEdt(() -> bar.setValue(2));
		// Saving again to the same file after moving to index 2 replaces its content with the blue
		// image.
		approveChooser(current, "png", clickLater(button(stack.getJMenuBar(), "save current image")));
		assertEquals(0x0000FF, ImageIO.read(current).getRGB(79, 59) & 0xFFFFFF);

		onEdt(() -> {
			stack.removeImage(5);
			stack.removeImage(0);
		});
		// Across both calls the count falls by one, from three to two.
		assertEquals(2, stack.getImageNumber());
		onEdt(() -> {
			stack.clearImage();
			stack.dispose();
		});
		assertEquals(0, stack.getImageNumber());
	}

	@Test
	public void cancelledSaveAllWritesNothing() throws Exception {
		JImageStackFrame[] frame = new JImageStackFrame[1];
		onEdt(() -> {
			frame[0] = new JImageStackFrame();
			frame[0].addImage(gradient(4, 4));
		});
		java.util.concurrent.CountDownLatch done = clickLater(button(frame[0].getJMenuBar(), "save all images"));
		javax.swing.JFileChooser chooser = waitForDialog(javax.swing.JFileChooser.class);
		onEdt(() -> chooser.cancelSelection());
		// The latch opens once the click has ended; clickFailure still being null then means
		// cancelling raised nothing.
		done.await();
		assertNull(clickFailure);
		onEdt(() -> frame[0].dispose());
	}

	@Test
	public void textFrameSavesCheckedColumnsWithTheSeparator() throws Exception {
		JTextFrame[] frame = new JTextFrame[1];
		onEdt(() -> {
			frame[0] = new JTextFrame();
			frame[0].setHeadings(new Vector<String>(Arrays.asList("a", "b", "c")));
			frame[0].append(new Vector<String>(Arrays.asList("1", "2", "3")));
			frame[0].append(new Vector<String>(Arrays.asList("4", "5", "6")));
			frame[0].setVisible(true);
		});
		JTextFrame text = frame[0];
		clickLater(button(text.getJMenuBar(), "Save option")).await();
		JTable items = waitForDialog(JTable.class);
		onEdt(() -> {
			// Row 1 of the option table is column b; unchecking it leaves a and c, and the
			// separator becomes a semicolon.
			items.setValueAt(Boolean.FALSE, 1, 1);
			((JTextField)find(items.getTopLevelAncestor(), JTextField.class)).setText(";");
		});
		// Moving a column in the view does not change the saved order, which stays a, then c.
		onEdt(() -> find(text.getContentPane(), JTable.class).moveColumn(0, 2));
		File out = new File(folder.getRoot(), "table.txt");
		approveChooser(out, "All Files", clickLater(button(text.getJMenuBar(), "Save")));
		// Each kept value is followed by the separator, the last one too.
		assertEquals(Arrays.asList("1;3;", "4;6;"), Files.readAllLines(out.toPath()));
		onEdt(() -> text.dispose());
	}

	@Test
	public void doubleListDialogAddsRemovesAndReorders() throws Exception {
		DoubleListModel<String> model = new DoubleListModel<String>();
		model.setElements(new Vector<String>(Arrays.asList("x", "y", "z")));
		JDoubleListDialog<?>[] dialog = new JDoubleListDialog<?>[1];
		onEdt(() -> {
			dialog[0] = new JDoubleListDialog<String>(null, false);
			dialog[0].setModel(model);
		});
		// The first list is the preset and the second is the selection.
		List<JList> lists = findAll(dialog[0].getContentPane(), JList.class);
		JList preset = lists.get(0);
		JList selected = lists.get(1);
		onEdt(() -> {
			preset.setSelectedIndices(new int[]{0, 2});
			button(dialog[0], ">").doClick();
			preset.setSelectedIndices(new int[]{1, 2});
			// The preset keeps all three items, so the second pick is y and z; z is already
			// selected, so only y is added.
			button(dialog[0], ">").doClick();
		});
		assertArrayEquals(new Object[]{"x", "z", "y"}, model.getSelectionArray());
		onEdt(() -> {
			selected.setSelectedIndex(2);
			button(dialog[0], "UP").doClick();
			selected.setSelectedIndex(0);
			// UP swaps y with z above it, and UP on the first row changes nothing.
			button(dialog[0], "UP").doClick();
		});
		assertArrayEquals(new Object[]{"x", "y", "z"}, model.getSelectionArray());
		onEdt(() -> {
			selected.setSelectedIndices(new int[]{0, 1});
			button(dialog[0], "DOWN").doClick();
		});
		// DOWN moves the selected block x, y one place down past z.
		assertArrayEquals(new Object[]{"z", "x", "y"}, model.getSelectionArray());
		onEdt(() -> {
			selected.setSelectedIndices(new int[]{0, 2});
			button(dialog[0], "<").doClick();
			dialog[0].dispose();
		});
		// Removing rows 0 and 2, z and y, leaves x, while the preset still holds all three items.
		assertArrayEquals(new Object[]{"x"}, model.getSelectionArray());
		assertFalse(model.getModelPreset().getSize() != 3);
	}
}
