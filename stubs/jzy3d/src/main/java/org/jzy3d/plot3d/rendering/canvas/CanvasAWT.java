/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.canvas;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.jzy3d.plot3d.rendering.scene.Scene;
import org.jzy3d.plot3d.rendering.view.Renderer2d;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * The chart canvas: an AWT component with a white background on which the view's 2D renderers
 * paint. There is no OpenGL rendering, so the scene's drawables and axes are not drawn.
 */
public class CanvasAWT extends java.awt.Canvas implements ICanvas, org.jzy3d.plot2d.rendering.Canvas {
	private static final long serialVersionUID = 1L;
	private final View view;

	public CanvasAWT(Scene scene) {
		view = new View(scene, this);
		setBackground(java.awt.Color.WHITE);
	}

	public View getView() {
		return view;
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		for (Renderer2d renderer : view.getRenderers2d()) {
			renderer.paint(g);
		}
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public BufferedImage screenshot() {
		BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			paint(g);
		} finally {
			g.dispose();
		}
		return image;
	}

	@Override
	public void forceRepaint() {
		repaint();
	}

	@Override
	public int getRendererWidth() {
		return getWidth();
	}

	@Override
	public int getRendererHeight() {
		return getHeight();
	}
}
