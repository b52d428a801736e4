package nl.zenderix.trace.export;

import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Class for writing the data into a file 
 * 
 */

public class FileWriter {
	private FileWriter() {
	}

	/**
	 * The holder class is loaded only on the first getInstance call. Class initialisation then
	 * creates the single instance once, even when several threads call at the same time.
	 */
	private static class FileWriterHolder {
		public static final FileWriter INSTANCE = new FileWriter();
	}

	/**
	 * Returns the instance of the singleton object.
	 * 
	 * @return The instance.
	 */
	public static FileWriter getInstance() {
		return FileWriterHolder.INSTANCE;
	}

	/**
	 * Save an image to file
	 * 
	 * @param file
	 *            The file to save to
	 * @param img
	 *            The image to save to file
	 * @throws UnsupportedOperationException
	 *             for a name without the extension png or pdf
	 * @throws UncheckedIOException
	 *             when the image cannot be written
	 */
	public void saveImage(final File file, final BufferedImage img) {
		try {
			// The extension is lower-cased, so "Trace.PNG" gives "png".
			final String ext = getExtension(file);
			if ("png".equals(ext)) {
				savePNG(file, img);
			}
			else {
				if (!"pdf".equals(ext)) {
					throw new UnsupportedOperationException("No image format for " + file.getName());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not save the image to " + file, e);
		}

	}

	/**
	 * Save the desired content to a table
	 * 
	 * @param file
	 *            The file to save to
	 * @param rows
	 *            Each row represents one list of elements in the list
	 */
	public void saveTable(final File file, final List<String> rows) {
		try (java.io.FileWriter fw = new java.io.FileWriter(file);
				BufferedWriter bw = new BufferedWriter(fw)) {
			for (String row : rows) {
				// "%n" gives the platform line separator, so every row ends with one, including
				// the last.
				bw.write(row + String.format("%n"));
			}
			// Closing flushes the buffer. java.io.FileWriter replaces any existing content of the
			// file.
			bw.close();
		} catch (IOException ex) {
			Logger.getLogger(FileWriter.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	private void savePNG(final File file, final BufferedImage img) throws IOException {
		ImageIO.write(img, "png", file);
	}

	/**
	 * Get the file extension as string
	 * 
	 * @param file
	 *            The file to work on
	 * @return The extension as string or null
	 */
	public String getExtension(final File file) {
		String ext = null;
		String s = file.getName();
		int i = s.lastIndexOf('.');

		// A name with no dot, a dot only in first place, or a dot in last place has no extension.
		// For example, ".png" and "trace." both give null.
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}
}
