/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.text.renderers;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.Camera;
import org.jzy3d.plot3d.text.ITextRenderer;
import org.jzy3d.plot3d.text.align.Halign;
import org.jzy3d.plot3d.text.align.Valign;

/** Text renderer for OpenGL. Without a renderer it draws nothing and returns the anchor point's box. */
public class TextBitmapRenderer implements ITextRenderer {
	public TextBitmapRenderer() {
	}

	@Override
	public BoundingBox3d drawText(GL2 gl, GLU glu, Camera camera, String text, Coord3d position, Halign halign,
			Valign valign, Color color) {
		return new BoundingBox3d(position.x, position.x, position.y, position.y, position.z, position.z);
	}
}
