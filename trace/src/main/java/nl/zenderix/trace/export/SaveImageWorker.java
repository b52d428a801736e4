package nl.zenderix.trace.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingWorker;

import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;
import nl.zenderix.trace.view.envisioncygraph.ScatterPlot;

import org.jzy3d.plot3d.rendering.canvas.CanvasAWT;

/**
 * SaveImageWorker is used for saving an image in its own thread.
 * 
 */
public class SaveImageWorker extends SwingWorker<Void, Void> {
	private final File file;
	private Graph graph;
	private final Dimension screenShotSize;
	private final boolean isImage;

	/**
	 * If isImage is false, the worker does nothing and finishes with a null result.
	 */
	public SaveImageWorker(final boolean isImage, final File file, final Graph graph, final Dimension screenShotSize) {
		this.isImage = isImage;
		this.file = file;
		this.graph = graph;
		this.screenShotSize = screenShotSize;
	}

	@Override
	protected Void doInBackground() {
		FileWriter fileWriter = FileWriter.getInstance();
		// Save an image of the currently displayed viewport
		if (this.isImage) {
			// Get the canvas and set the sizes
			Component canvas = (Component) this.graph.getCanvas();
			// Set the canvas size correctly
			Dimension size = canvas.getSize();
			// The canvas is resized first so the screenshot has the requested size. The on-screen
			// size is saved for restoring afterwards.
			canvas.setSize(screenShotSize);
			// Temporarily scale the dot size to the desired resolution
			float oldDotSize = 0;
			if (this.graph.getGraphOptions() == GraphOptions.ScatterPlot) {
				ScatterPlot plot = (ScatterPlot) graph;
				oldDotSize = plot.getDotSize();
				// The scale is the smaller of the width and height ratios. For example, from
				// 800x600 to 1600x1200 the dots double in size.
				float scale = Math.min((float) screenShotSize.width / size.width,
						(float) screenShotSize.height / size.height);
				plot.setDotSize(plot.getDotSize() * scale);
				graph = plot;
			}
			// Take the screenshot und save the image
			BufferedImage img = ((CanvasAWT) this.graph.getCanvas()).screenshot();
			fileWriter.saveImage(this.file, img);
			// Reset the actual sizes of the canvas
			canvas.setSize(size);

			// Reset the dot size
			if (graph.getGraphOptions() == GraphOptions.ScatterPlot) {
				((ScatterPlot) graph).setDotSize(oldDotSize);
			}
		}
		return null;
	}

}
