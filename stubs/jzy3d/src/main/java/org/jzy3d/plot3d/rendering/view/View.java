/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.view;

import java.util.ArrayList;
import java.util.List;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.axes.AxeBox;
import org.jzy3d.plot3d.primitives.axes.IAxe;
import org.jzy3d.plot3d.rendering.canvas.ICanvas;
import org.jzy3d.plot3d.rendering.scene.Scene;
import org.jzy3d.plot3d.rendering.view.modes.ViewPositionMode;

/**
 * Looks at a scene. It keeps the bounds (in its axe), the viewpoint and whether the axes are
 * scaled to a cube ("squared"); its camera projects with these. The bounds follow the scene's
 * drawables until they are set by hand (setBoundManual, zoom, shift).
 */
public class View {
	private final Scene scene;
	private final ICanvas canvas;
	private final Camera camera = new Camera(this);
	private final List<Renderer2d> renderers2d = new ArrayList<Renderer2d>();
	private IAxe axe = new AxeBox();
	private boolean boundManual = false;
	private boolean squared = true;
	/** Azimuth (x), elevation (y) in radians, and distance (z). */
	private final Coord3d viewpoint = new Coord3d((float) (Math.PI / 3), (float) (Math.PI / 3), 2000);

	public View(Scene scene, ICanvas canvas) {
		this.scene = scene;
		this.canvas = canvas;
	}

	/** Turns the viewpoint: the azimuth goes down by move.x, the elevation up by move.y (kept within +-PI/2). */
	public void rotate(Coord2d move, boolean updateView) {
		viewpoint.x -= move.x;
		viewpoint.y = (float) Math.max(-Math.PI / 2, Math.min(Math.PI / 2, viewpoint.y + move.y));
		if (updateView) {
			shoot();
		}
	}

	public ViewPositionMode getViewMode() {
		return ViewPositionMode.FREE;
	}

	public IAxe getAxe() {
		return axe;
	}

	/** Installs an axe and hands it the current bounds at once. */
	public void setAxe(IAxe axe) {
		BoundingBox3d bounds = getBounds();
		this.axe = axe;
		axe.setAxe(bounds);
	}

	/**
	 * The live bounds box of the axe. Until the bounds are set by hand it is first refitted to the
	 * scene (a unit box around the origin for an empty scene).
	 */
	public BoundingBox3d getBounds() {
		if (!boundManual) {
			BoundingBox3d fitted = scene.getGraph().getBounds();
			axe.setAxe(fitted.getXmin() <= fitted.getXmax() ? fitted : new BoundingBox3d(-1, 1, -1, 1, -1, 1));
		}
		return axe.getBoxBounds();
	}

	public void setBoundManual(BoundingBox3d bounds) {
		boundManual = true;
		axe.setAxe(bounds);
	}

	public void zoomX(float factor) {
		zoomX(factor, false);
	}

	public void zoomY(float factor) {
		zoomY(factor, false);
	}

	public void zoomZ(float factor) {
		zoomZ(factor, false);
	}

	/** Scales the x range around its centre by factor (below 1 zooms in); an empty range is left alone. */
	public void zoomX(float factor, boolean updateView) {
		BoundingBox3d b = getBounds();
		float[] range = zoom(b.getXmin(), b.getXmax(), factor);
		if (range != null) {
			b.setXmin(range[0]);
			b.setXmax(range[1]);
			setBoundManual(b);
		}
		if (updateView) {
			shoot();
		}
	}

	public void zoomY(float factor, boolean updateView) {
		BoundingBox3d b = getBounds();
		float[] range = zoom(b.getYmin(), b.getYmax(), factor);
		if (range != null) {
			b.setYmin(range[0]);
			b.setYmax(range[1]);
			setBoundManual(b);
		}
		if (updateView) {
			shoot();
		}
	}

	public void zoomZ(float factor, boolean updateView) {
		BoundingBox3d b = getBounds();
		float[] range = zoom(b.getZmin(), b.getZmax(), factor);
		if (range != null) {
			b.setZmin(range[0]);
			b.setZmax(range[1]);
			setBoundManual(b);
		}
		if (updateView) {
			shoot();
		}
	}

	private static float[] zoom(float min, float max, float factor) {
		if (!(max - min > 0)) {
			return null;
		}
		float centre = (min + max) / 2;
		return new float[] { centre + (min - centre) * factor, centre + (max - centre) * factor };
	}

	/** Moves the z range by factor times its width. */
	public void shift(float factor, boolean updateView) {
		BoundingBox3d b = getBounds();
		float offset = (b.getZmax() - b.getZmin()) * factor;
		b.setZmin(b.getZmin() + offset);
		b.setZmax(b.getZmax() + offset);
		setBoundManual(b);
		if (updateView) {
			shoot();
		}
	}

	public void setSquared(boolean squared) {
		this.squared = squared;
	}

	boolean isSquared() {
		return squared;
	}

	public void addRenderer2d(Renderer2d renderer) {
		renderers2d.add(renderer);
	}

	public List<Renderer2d> getRenderers2d() {
		return renderers2d;
	}

	public Coord3d getViewPoint() {
		return viewpoint;
	}

	public Camera getCamera() {
		return camera;
	}

	public ICanvas getCanvas() {
		return canvas;
	}

	/** Shows the current state: repaints the canvas. */
	public void shoot() {
		canvas.forceRepaint();
	}
}
