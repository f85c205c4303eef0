/*
 * Example of a caller: loads the image file given as argument, shows it in an image stack frame
 * and lists its used colours with their pixel counts in a text frame. The program ends when both
 * windows are closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import sos.colorspace.ColorVector;
import sos.image.ImageInfo;
import sos.window.JImageStackFrame;
import sos.window.JTextFrame;

public class Example {
	public static void main(String[] args) {
		ImageInfo info = new ImageInfo();
		info.setFile(new File(args[0]));
		SwingUtilities.invokeLater(() -> {
			JImageStackFrame stack = new JImageStackFrame();
			stack.addImage(info.getImage());

			JTextFrame text = new JTextFrame();
			text.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			text.setHeadings(new Vector<>(Arrays.asList("r", "g", "b", "count")));
			for (int i = 0; i < info.getUsedColorNumber(); i++) {
				int[] rgb = ColorVector.intToRGB(info.getIntRGB(i));
				text.append(new Vector<>(Arrays.asList("" + rgb[0], "" + rgb[1], "" + rgb[2], "" + info.getHistogram()[i])));
			}

			WindowAdapter exitWhenAllClosed = new WindowAdapter() {
				public void windowClosed(WindowEvent evt) {
					if (!stack.isDisplayable() && !text.isDisplayable()) System.exit(0);
				}
			};
			stack.addWindowListener(exitWhenAllClosed);
			text.addWindowListener(exitWhenAllClosed);
			stack.setVisible(true);
			text.setLocation(stack.getWidth(), 0);
			text.setVisible(true);
		});
	}
}
