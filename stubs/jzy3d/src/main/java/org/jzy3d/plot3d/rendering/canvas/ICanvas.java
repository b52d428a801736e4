/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.canvas;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

/** The surface a chart is shown on. */
public interface ICanvas {
	int getRendererWidth();

	int getRendererHeight();

	void addMouseListener(MouseListener listener);

	void removeMouseListener(MouseListener listener);

	void addMouseMotionListener(MouseMotionListener listener);

	void removeMouseMotionListener(MouseMotionListener listener);

	/** An image of the canvas at its current size. */
	BufferedImage screenshot();

	void forceRepaint();
}
