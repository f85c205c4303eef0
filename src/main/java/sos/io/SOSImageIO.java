/*
 * Reads and writes images through ImageIO. The instance's save dialog offers one file filter per
 * format type, and the chosen filter gives the format written. A cancelled dialog writes nothing.
 */
package sos.io;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SOSImageIO {
	public static final int PNG = 0;
	public static final int JPG = 1;
	public static final int BMP = 2;
	/** ImageIO format name of each type */
	private static final String[] FORMATS = {"png", "jpg", "bmp"};

	private JFileChooser chooser = new JFileChooser();
	private FileFilter[] filters = new FileFilter[FORMATS.length];

	public SOSImageIO() {
		chooser.setAcceptAllFileFilterUsed(false);
		for (int i = 0; i < FORMATS.length; i++) {
			filters[i] = new FileNameExtensionFilter(FORMATS[i], FORMATS[i]);
			chooser.addChoosableFileFilter(filters[i]);
		}
		chooser.setFileFilter(filters[PNG]);
	}

	public static Image readImage(File file) {
		try {
			return ImageIO.read(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void writeImage(File file, int type, BufferedImage img) {
		try {
			// Formats without alpha (jpg, bmp) refuse ARGB images, so those are written as RGB.
			if (!ImageIO.write(img, FORMATS[type], file)) {
				BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.getGraphics().drawImage(img, 0, 0, null);
				ImageIO.write(rgb, FORMATS[type], file);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public File getSaveDirectory() {
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		return chooser.getSelectedFile();
	}

	public int getFileType() {
		for (int i = 0; i < filters.length; i++) {
			if (chooser.getFileFilter() == filters[i]) return i;
		}
		return PNG;
	}

	public void writeImage(BufferedImage img) {
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
			writeImage(chooser.getSelectedFile(), getFileType(), img);
		}
	}
}
