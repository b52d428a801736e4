/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.view;

import java.awt.Graphics;

/** Paints over the chart canvas in screen coordinates. */
public interface Renderer2d {
	void paint(Graphics g);
}
