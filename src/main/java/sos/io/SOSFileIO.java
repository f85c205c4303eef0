/*
 * Writes text files chosen with a save dialog, one string a line. A cancelled dialog writes
 * nothing.
 */
package sos.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFileChooser;

public class SOSFileIO {
	private JFileChooser chooser = new JFileChooser();

	public void writeStrings(String[] lines) {
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
		try {
			Files.write(chooser.getSelectedFile().toPath(), Arrays.asList(lines));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
