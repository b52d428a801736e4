/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.axes.layout.IAxeLayout;
import org.jzy3d.plot3d.rendering.view.Camera;

/** The axes of a view. The view hands its bounds to setAxe whenever they change. */
public interface IAxe {
	void dispose();

	void setAxe(BoundingBox3d box);

	void draw(GL2 gl, GLU glu, Camera camera);

	void setScale(Coord3d scale);

	BoundingBox3d getBoxBounds();

	Coord3d getCenter();

	IAxeLayout getLayout();
}
