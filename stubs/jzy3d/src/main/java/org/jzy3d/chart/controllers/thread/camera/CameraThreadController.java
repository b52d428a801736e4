/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.chart.controllers.thread.camera;

import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.camera.AbstractCameraController;
import org.jzy3d.maths.Coord2d;

/** Turns the view of its chart a small step every 40 ms between start() and stop(). */
public class CameraThreadController extends AbstractCameraController implements Runnable {
	private static final float STEP = 0.005f;
	private Thread thread;

	public CameraThreadController(Chart chart) {
		register(chart);
	}

	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this, "jzy3d camera rotation");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				rotate(new Coord2d(STEP, 0));
				Thread.sleep(40);
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}
}
