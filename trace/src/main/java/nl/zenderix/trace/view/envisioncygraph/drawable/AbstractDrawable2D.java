package nl.zenderix.trace.view.envisioncygraph.drawable;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.AbstractDrawable;
import org.jzy3d.plot3d.rendering.view.Camera;

/**
 * Drawable of a 2D graph whose axes are zoomed and panned one by one. It keeps one AxeTransform per
 * axis metric, in metric order, changed together with those of the graph's IAxe2D. Each point is
 * drawn as one OpenGL primitive through its vertices, and the bounds hold all vertices.
 */
public abstract class AbstractDrawable2D extends AbstractDrawable {
	protected final GraphData graphData;
	private final AxeTransform[] axisTransforms;
	/** The OpenGL primitive of one point, e.g. GL.GL_LINE_STRIP. */
	private final int glMode;

	protected AbstractDrawable2D(GraphData graphData, int glMode) {
		this.graphData = graphData;
		this.glMode = glMode;
		axisTransforms = new AxeTransform[graphData.getAxisMetrics().length];
		for (int i = 0; i < axisTransforms.length; i++) {
			axisTransforms[i] = new AxeTransform(1, 0);
		}
		updateBounds();
	}

	public void zoomAxis(int axis, float factor) {
		axisTransforms[axis].addFactor(factor);
		updateBounds();
	}

	public void panAxis(int axis, float offset) {
		axisTransforms[axis].addPan(offset);
		updateBounds();
	}

	public AxeTransform[] getAxisTransforms() {
		return axisTransforms;
	}

	/**
	 * The vertices of a point: by default its position on each axis, in axis order.
	 */
	protected Coord3d[] getCoords(Point point) {
		AxisData[] metrics = graphData.getAxisMetrics();
		Coord3d[] coords = new Coord3d[metrics.length];
		for (int i = 0; i < metrics.length; i++) {
			coords[i] = point.getCoord3d(new AxisData[] { metrics[i] }, metrics,
					new AxeTransform[] { axisTransforms[i] });
		}
		return coords;
	}

	@Override
	public void draw(GL2 gl, GLU glu, Camera camera) {
		for (Point point : graphData) {
			Color color = point.getColor();
			gl.glColor4f(color.r, color.g, color.b, color.a);
			gl.glPointSize(point.getSize());
			gl.glBegin(glMode);
			for (Coord3d c : getCoords(point)) {
				gl.glVertex3f(c.x, c.y, c.z);
			}
			gl.glEnd();
		}
	}

	private void updateBounds() {
		bbox = new BoundingBox3d();
		for (Point point : graphData) {
			for (Coord3d c : getCoords(point)) {
				bbox.add(c);
			}
		}
	}
}
