package nl.zenderix.trace.view.envisioncygraph;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.AbstractDrawable;
import org.jzy3d.plot3d.rendering.view.Camera;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * Bar chart over two axis metrics: one bar per point at x = the first metric, from 0 up to y = the
 * second metric. A point is picked at the top of its bar.
 */
public class BarChart extends Graph3D {

	/**
	 * Initializes the graph
	 *
	 * @param graphData All data to be shown in a graph. See GraphData for more information.
	 */
	public BarChart(GraphData graphData) throws IllegalArgumentException {
		super(graphData);
		getChart().getScene().add(new Bars(this.graphData));
		setupScale();
		setAxeLabels(this.graphData.getAxisNames());
	}

	@Override
	public GraphOptions getGraphOptions() {
		return GraphOptions.BarChart;
	}

	@Override
	public void setAxeLabels(String... labels) {
		// Two axes only, so Graph3D's check for three labels does not apply.
		if (labels.length < 2) {
			throw new IllegalArgumentException("You need at least 2 labels to set the labels for the axes.");
		}
		getChart().getAxeLayout().setXAxeLabel(labels[0]);
		getChart().getAxeLayout().setYAxeLabel(labels[1]);
	}

	@Override
	public Point getPointAt(Coord2d screen) {
		View view = getChart().getView();
		AxisData[] metrics = graphData.getAxisMetrics();
		double minDistance = Float.MAX_VALUE;
		Point result = null;
		for (Point point : graphData) {
			Coord2d top = CoordUtils.toScreenCoordinates(point.getCoord3d(metrics, metrics, null), view);
			double distance2 = CoordUtils.distanceSquared(screen, top);
			// Within 10 pixels, nearest first.
			if (distance2 < 100 && distance2 < minDistance) {
				result = point;
				minDistance = distance2;
			}
		}
		return result;
	}

	/**
	 * The bars: a thick vertical line per point, from (x, 0, 0) to (x, y, 0).
	 */
	private static class Bars extends AbstractDrawable {
		private final GraphData graphData;

		Bars(GraphData graphData) {
			this.graphData = graphData;
			bbox = new BoundingBox3d();
			for (Point point : graphData) {
				Coord3d top = top(point);
				bbox.add(top);
				bbox.add(new Coord3d(top.x, 0, 0));
			}
		}

		private Coord3d top(Point point) {
			AxisData[] metrics = graphData.getAxisMetrics();
			return point.getCoord3d(metrics, metrics, null);
		}

		@Override
		public void draw(GL2 gl, GLU glu, Camera camera) {
			gl.glLineWidth(5f);
			gl.glBegin(GL.GL_LINES);
			for (Point point : graphData) {
				Color color = point.getColor();
				Coord3d top = top(point);
				gl.glColor4f(color.r, color.g, color.b, color.a);
				gl.glVertex3f(top.x, 0, 0);
				gl.glVertex3f(top.x, top.y, 0);
			}
			gl.glEnd();
			gl.glLineWidth(1f);
		}
	}
}
