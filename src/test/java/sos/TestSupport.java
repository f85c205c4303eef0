package sos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/** Helpers for the Swing tests: the EDT, component search, and a user's hand on dialogs. */
public class TestSupport {

	public interface Step {
		void run() throws Exception;
	}

	public static void onEdt(Step step) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) throw failure[0];
	}

	/** Image whose pixel (x, y) has red 10x and green 10y, so a colour tells where it came from. */
	public static BufferedImage gradient(int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				img.setRGB(x, y, (x * 10) << 16 | (y * 10) << 8);
		return img;
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof JMenu) found.addAll(findAll(((JMenu)c).getPopupMenu(), type));
			else if (c instanceof Container) found.addAll(findAll((Container)c, type));
		}
		return found;
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		return findAll(root, type).get(0);
	}

	public static AbstractButton button(Container root, String text) {
		for (AbstractButton b : findAll(root, AbstractButton.class))
			if (text.equals(b.getText())) return b;
		throw new AssertionError("no button " + text);
	}

	/** What the last clickLater's click threw, or null; read it after the latch opens. */
	public static RuntimeException clickFailure;

	/** Clicks the button later on the EDT; the latch opens when the click's work is done. */
	public static CountDownLatch clickLater(AbstractButton button) {
		CountDownLatch done = new CountDownLatch(1);
		clickFailure = null;
		SwingUtilities.invokeLater(() -> {
			try {
				button.doClick();
			} catch (RuntimeException e) {
				clickFailure = e;
				throw e;
			} finally {
				done.countDown();
			}
		});
		return done;
	}

	/** Waits for a shown dialog holding a component of the type. */
	public static <T extends Component> T waitForDialog(Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && !findAll(w, type).isEmpty())
					return find(w, type);
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/** Picks the filter and file in the open file chooser and approves, as a user would. */
	public static void approveChooser(File file, String filter, CountDownLatch done) throws Exception {
		JFileChooser chooser = waitForDialog(JFileChooser.class);
		onEdt(() -> {
			for (FileFilter f : chooser.getChoosableFileFilters())
				if (f.getDescription().equals(filter)) chooser.setFileFilter(f);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("click did not finish");
	}
}
