/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.chart.controllers.camera;

import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.AbstractController;
import org.jzy3d.chart.controllers.thread.camera.CameraThreadController;
import org.jzy3d.maths.Coord2d;

/** Moves the view of every registered chart, and may own a thread that rotates it. */
public abstract class AbstractCameraController extends AbstractController {
	protected CameraThreadController threadController;
	protected Coord2d prevMouse = new Coord2d(0, 0);

	public AbstractCameraController() {
	}

	/** Replaces (and stops) the previous rotation thread controller. */
	public void addSlaveThreadController(CameraThreadController controller) {
		if (threadController != null) {
			threadController.stop();
		}
		threadController = controller;
	}

	@Override
	public void dispose() {
		if (threadController != null) {
			threadController.stop();
		}
		super.dispose();
	}

	protected void rotate(Coord2d move) {
		for (Chart chart : targets) {
			chart.getView().rotate(move, true);
		}
	}

	protected void shift(float factor) {
		for (Chart chart : targets) {
			chart.getView().shift(factor, true);
		}
	}

	protected void zoomX(float factor, boolean updateView) {
		for (Chart chart : targets) {
			chart.getView().zoomX(factor, updateView);
		}
	}

	protected void zoomY(float factor, boolean updateView) {
		for (Chart chart : targets) {
			chart.getView().zoomY(factor, updateView);
		}
	}

	protected void zoomZ(float factor, boolean updateView) {
		for (Chart chart : targets) {
			chart.getView().zoomZ(factor, updateView);
		}
	}
}
