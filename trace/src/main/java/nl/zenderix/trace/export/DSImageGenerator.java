package nl.zenderix.trace.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;
import nl.zenderix.trace.view.envisioncygraph.ScatterPlot;

/**
 * Save the current visualization as an image
 * 
 */
public class DSImageGenerator {
	private Graph graph;
	private Dimension screenShotSize;
	private File file;

	/**
	 * Constructor
	 * 
	 * @param file
	 *            The file to use for the image
	 */
	public DSImageGenerator(final File file, final Graph graph, final Dimension screenShotSize) {
		this.file = file;
		this.graph = graph;
		this.screenShotSize = screenShotSize;
	}

	/**
	 * Create and save an image according the specified settings
	 */
	public void saveImage() {
		// Instance of the FileWriter
		FileWriter fileWriter = FileWriter.getInstance();
		// Get the canvas and set the sizes
		Component canvas = (Component) graph.getCanvas();
		// Set the canvas size correctly
		Dimension size = canvas.getSize();
		// The canvas is resized before rendering so the image comes out at the requested size. The
		// old size is kept so it can be put back afterwards.
		canvas.setSize(screenShotSize);
		// Temporarily scale the dot size to the desired resolution
		float oldDotSize = 0;
		// Only a ScatterPlot has a dot size. The cast is valid only if the graph's options match
		// its actual type.
		if (this.graph.getGraphOptions() == GraphOptions.ScatterPlot) {
			ScatterPlot plot = (ScatterPlot) graph;
			oldDotSize = plot.getDotSize();
			// The smaller of the two ratios is used, so dots never grow more than the tighter
			// dimension. For example, going from 800x600 to 1600x1200 gives a scale of 2, but
			// going to 1600x600 gives a scale of 1.
			float scale = Math.min((float) screenShotSize.width / size.width,
					(float) screenShotSize.height / size.height);
			plot.setDotSize(plot.getDotSize() * scale);
			graph = plot;
		}
		// Take the screenshot und save the image
		BufferedImage img = this.graph.getImage();
		// The image is written before the canvas size and dot size are restored, because restoring
		// first would render the on-screen size instead.
		fileWriter.saveImage(this.file, img);
		// Reset the actual sizes of the canvas
		canvas.setSize(size);

		// Reset the dot size
		if (this.graph.getGraphOptions() == GraphOptions.ScatterPlot) {
			((ScatterPlot) graph).setDotSize(oldDotSize);
		}
	}

	private void savePNG(final File file, final BufferedImage img) throws IOException {
		ImageIO.write(img, "png", file);
	}
}
