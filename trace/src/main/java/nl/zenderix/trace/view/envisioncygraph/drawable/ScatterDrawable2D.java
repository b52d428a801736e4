package nl.zenderix.trace.view.envisioncygraph.drawable;

import javax.media.opengl.GL;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.maths.Coord3d;

/**
 * 2D scatter: each point is a dot at (x, y) of the first two axes.
 */
public class ScatterDrawable2D extends AbstractDrawable2D {

	public ScatterDrawable2D(GraphData graphData) {
		super(graphData, GL.GL_POINTS);
	}

	@Override
	protected Coord3d[] getCoords(Point point) {
		AxisData[] metrics = graphData.getAxisMetrics();
		return new Coord3d[] { point.getCoord3d(metrics, metrics, getAxisTransforms()) };
	}
}
