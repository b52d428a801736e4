package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;

import org.jzy3d.maths.Coord2d;
import org.jzy3d.plot3d.primitives.axes.IAxe;
import org.jzy3d.plot3d.rendering.view.modes.ViewPositionMode;

/**
 * An abstract 2D graph.
 */
public abstract class Graph2D extends Graph {
	/**
	 * Toggles between -1 and 1 on every flip, so two y flips in a row rotate by -PI and then +PI
	 * and bring the view back.
	 */
	private int flipYNegator = -1;

	public Graph2D(GraphData graphData) throws IllegalArgumentException {
		super(graphData);

		// Rotate 2D graph to look at x-y plane,
		// with x increasing to the right, and y increasing upwards.
		getChart().getView().rotate(new Coord2d(0, Math.PI / 4), false);
		getChart().getView().rotate(new Coord2d((5 * Math.PI) / 6, 0), false);
	}

	/**
	 * Flip the x-axis.
	 */
	public void flipX() {
		// Flipping x also does a y half-turn, so it shares and toggles flipYNegator with flipY.
		getChart().getView().rotate(new Coord2d(Math.PI, 0), false);
		getChart().getView().rotate(new Coord2d(0, flipYNegator * Math.PI), false);
		flipYNegator *= -1;
	}

	/**
	 * Flip the y-axis.
	 */
	public void flipY() {
		getChart().getView().rotate(new Coord2d(0, flipYNegator * Math.PI), false);
		flipYNegator *= -1;
	}

	public ViewPositionMode getViewPositionMode() {
		return getChart().getView().getViewMode();
	}

	@Override
	public void zoomAxis(int axis, float factor) {
		// The axe and the drawable get the same zoom so they stay aligned. Only a view whose axe
		// is an IAxe2D can be zoomed.
		IAxe axe = getChart().getView().getAxe();
		AbstractDrawable2D drawable = getDrawable();
		if (axe instanceof IAxe2D) {
			((IAxe2D) axe).zoomAxis(axis, factor);
			drawable.zoomAxis(axis, factor);
		} else {
			throw new UnsupportedOperationException("Not able to zoom 2D on 3D axes");
		}
	}

	/**
	 * Get the drawable used by this graph.
	 * 
	 * @return The drawable used by this graph.
	 */
	public abstract AbstractDrawable2D getDrawable();

	/**
	 * Get the axis used by this graph. An axis can zoom and pan.
	 * 
	 * @return The axis used by this graph.
	 */
	public abstract IAxe2D getAxis();

	@Override
	protected void setupScale() {
		// Needs at least two axis metrics. Index 0 drives x and index 1 drives y.
		if (!graphData.getAxisMetrics()[0].isAscending()) {
			flipX();
		}

		if (!graphData.getAxisMetrics()[1].isAscending()) {
			flipY();
		}
	}
}
