/*
 * Draws every point of the graph data as one GL_POINTS dot, in the point's current colour, at the
 * coordinate its Point computes from all axis metrics without axis transforms. The bounding box is
 * computed only in the constructor, from those same coordinates. setPointSize changes the one size
 * that the next draw uses for every dot.
 */
package nl.zenderix.trace.view.envisioncygraph.drawable;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.AbstractDrawable;
import org.jzy3d.plot3d.rendering.view.Camera;

/**
 * 3D scatter: each point is a dot of the same size at (x, y, z) of the first three axes, in the
 * point's colour.
 */
public class ScatterDrawable extends AbstractDrawable {
	private final GraphData graphData;
	private float pointSize = 5f;

	public ScatterDrawable(GraphData graphData) {
		this.graphData = graphData;
		AxisData[] metrics = graphData.getAxisMetrics();
		bbox = new BoundingBox3d();
		for (Point point : graphData) {
			// Null transforms make valueOf return the plain metric values, so the box holds
			// exactly the positions draw uses.
			bbox.add(point.getCoord3d(metrics, metrics, null));
		}
	}

	public void setPointSize(float pointSize) {
		this.pointSize = pointSize;
	}

	@Override
	public void draw(GL2 gl, GLU glu, Camera camera) {
		AxisData[] metrics = graphData.getAxisMetrics();
		// OpenGL does not allow glPointSize between glBegin and glEnd, so one size serves every
		// dot and the per-point size from Point.getSize is not read here.
		gl.glPointSize(pointSize);
		gl.glBegin(GL.GL_POINTS);
		for (Point point : graphData) {
			Color color = point.getColor();
			Coord3d c = point.getCoord3d(metrics, metrics, null);
			// Inside the glBegin/glEnd pair the current colour applies to the vertex that follows,
			// so it is set before each glVertex3f.
			gl.glColor4f(color.r, color.g, color.b, color.a);
			gl.glVertex3f(c.x, c.y, c.z);
		}
		gl.glEnd();
	}
}
