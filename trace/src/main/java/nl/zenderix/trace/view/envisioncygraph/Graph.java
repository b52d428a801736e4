package nl.zenderix.trace.view.envisioncygraph;

import java.awt.image.BufferedImage;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.chart.Chart;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.plot3d.rendering.canvas.ICanvas;
import org.jzy3d.plot3d.rendering.canvas.Quality;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * A design-space graph: a jzy3d chart over the points of a GraphData. The constructor only builds
 * the empty chart; subclasses add their drawables, axes and labels in their own constructors.
 */
public abstract class Graph {
	/** Canvas quality of every graph. GraphData also takes its number of point size bins from it. */
	public static final Quality CANVAS_QUALITY = Quality.Advanced;

	protected final GraphData graphData;
	private final Chart chart;
	private String title = "";

	public Graph(GraphData graphData) throws IllegalArgumentException {
		this.graphData = graphData;
		this.chart = new Chart(CANVAS_QUALITY);
	}

	public Chart getChart() {
		return chart;
	}

	/**
	 * The chart canvas; it is a java.awt.Component.
	 */
	public ICanvas getCanvas() {
		return chart.getCanvas();
	}

	/**
	 * An image of the canvas at its current size.
	 */
	public BufferedImage getImage() {
		return getCanvas().screenshot();
	}

	/**
	 * Keeps the title of the graph; the chart itself shows no title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Shows the current state of the graph.
	 */
	public void updateView() {
		chart.render();
	}

	/**
	 * Pans every axis by the same screen drag. The view bounds are fixed first, so the content
	 * moves on screen instead of being fitted again.
	 */
	public void panAllAxes(Coord2d oldCoord, Coord2d newCoord) {
		View view = chart.getView();
		view.setBoundManual(view.getBounds());
		for (int axis = 0; axis < graphData.getAxisMetrics().length; axis++) {
			panAxis(axis, oldCoord, newCoord);
		}
	}

	/**
	 * Sets the view bounds of the x, y and z axis to the configured min and max of the first three
	 * axis metrics, where they have them. Unbounded axes keep the extent of the data.
	 */
	protected void setupScale() {
		AxisData[] axes = graphData.getAxisMetrics();
		View view = chart.getView();
		BoundingBox3d bounds = view.getBounds();
		boolean bounded = false;
		for (int i = 0; i < Math.min(3, axes.length); i++) {
			if (axes[i].getMin() == null) {
				continue;
			}
			float min = axes[i].getMin().floatValue();
			float max = axes[i].getMax().floatValue();
			if (i == 0) {
				bounds.setXmin(min);
				bounds.setXmax(max);
			} else if (i == 1) {
				bounds.setYmin(min);
				bounds.setYmax(max);
			} else {
				bounds.setZmin(min);
				bounds.setZmax(max);
			}
			bounded = true;
		}
		if (bounded) {
			view.setBoundManual(bounds);
		}
	}

	public abstract GraphOptions getGraphOptions();

	/**
	 * The point shown at (or near) a pixel of the canvas, or null.
	 */
	public abstract Point getPointAt(Coord2d screen);

	public abstract void setAxeLabels(String... labels);

	/**
	 * Pans one axis by a screen drag from oldCoord to newCoord (pixels).
	 */
	public abstract void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord);

	public abstract void zoomAxis(int axis, float factor);
}
