/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.chart;

import org.jzy3d.plot3d.primitives.axes.layout.IAxeLayout;
import org.jzy3d.plot3d.rendering.canvas.CanvasAWT;
import org.jzy3d.plot3d.rendering.canvas.ICanvas;
import org.jzy3d.plot3d.rendering.canvas.Quality;
import org.jzy3d.plot3d.rendering.scene.Scene;
import org.jzy3d.plot3d.rendering.view.View;

/** A scene, the view on it and the AWT canvas that shows it. The quality changes nothing here. */
public class Chart {
	private final Scene scene = new Scene();
	private final CanvasAWT canvas;

	public Chart(Quality quality) {
		canvas = new CanvasAWT(scene);
	}

	public View getView() {
		return canvas.getView();
	}

	public Scene getScene() {
		return scene;
	}

	public ICanvas getCanvas() {
		return canvas;
	}

	/** The layout of the view's axe; an axe without a layout throws here. */
	public IAxeLayout getAxeLayout() {
		return getView().getAxe().getLayout();
	}

	/** Repaints the canvas. */
	public void render() {
		getView().shoot();
	}
}
