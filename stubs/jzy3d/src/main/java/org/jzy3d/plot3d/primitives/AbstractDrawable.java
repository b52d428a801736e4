/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.plot3d.rendering.view.Camera;

/**
 * Something in a scene. Subclasses keep bbox up to date so the view can fit its bounds. draw is
 * only called by an OpenGL renderer, which this stand-in does not have.
 */
public abstract class AbstractDrawable {
	protected BoundingBox3d bbox;

	public abstract void draw(GL2 gl, GLU glu, Camera camera);

	public BoundingBox3d getBounds() {
		return bbox;
	}
}
