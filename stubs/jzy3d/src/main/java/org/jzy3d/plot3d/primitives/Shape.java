/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives;

import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.colors.ColorMapper;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.Camera;

/**
 * A surface through a list of vertices, coloured by a colour mapper. Only its bounds are kept:
 * this stand-in has no renderer that would draw its faces or wireframe.
 */
public class Shape extends AbstractDrawable {
	private ColorMapper colorMapper;
	private boolean faceDisplayed = true;
	private boolean wireframeDisplayed = true;

	public Shape(List<Coord3d> vertices) {
		bbox = new BoundingBox3d();
		for (Coord3d c : vertices) {
			bbox.add(c);
		}
	}

	public void setColorMapper(ColorMapper colorMapper) {
		this.colorMapper = colorMapper;
	}

	public void setFaceDisplayed(boolean faceDisplayed) {
		this.faceDisplayed = faceDisplayed;
	}

	public void setWireframeDisplayed(boolean wireframeDisplayed) {
		this.wireframeDisplayed = wireframeDisplayed;
	}

	@Override
	public void draw(GL2 gl, GLU glu, Camera camera) {
		// no OpenGL renderer in this stand-in
	}
}
