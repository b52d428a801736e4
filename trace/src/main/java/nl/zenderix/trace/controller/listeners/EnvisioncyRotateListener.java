/*
 * Rotates and shifts the jzy3d camera with mouse drags, and starts or stops a camera thread with
 * clicks on empty space. register(Graph) registers the chart with the camera controller base
 * class. It then hooks the press and drag listeners and installs a CameraThreadController as the
 * slave thread. Presses go through handleSlaveThread, which needs the graph to find a point under
 * the cursor. Drags use the stored prevMouse to compute deltas, and dispose unhooks every target
 * chart and stops the thread.
 */
package nl.zenderix.trace.controller.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.camera.AbstractCameraController;
import org.jzy3d.chart.controllers.mouse.MouseUtilities;
import org.jzy3d.chart.controllers.thread.camera.CameraThreadController;
import org.jzy3d.maths.Coord2d;

public class EnvisioncyRotateListener extends AbstractCameraController implements EnvisioncyListener {
	private Graph graph;

	public EnvisioncyRotateListener() {
		super();
	}

	@Override
	public void register(Graph graph) {
		// The chart is registered first, and graph is set right after; graph is only read later,
		// when mouse events arrive.
		register(graph.getChart());
		this.graph = graph;
	}

	// overridden to add the mouse listeners and a camera thread controller
	@Override
	public void register(final Chart chart) {
		super.register(chart);

		prevMouse = new Coord2d(0, 0);

		chart.getCanvas().addMouseListener(mouseListener);
		chart.getCanvas().addMouseMotionListener(mouseMotionListener);

		addSlaveThreadController(new CameraThreadController(chart));
	}

	@Override
	public void dispose() {
		// targets is the list of charts kept by the base class, filled by super.register.
		for (Chart c : targets) {
			c.getCanvas().removeMouseListener(mouseListener);
			c.getCanvas().removeMouseMotionListener(mouseMotionListener);
		}

		if (threadController != null) {
			threadController.stop();
		}

		super.dispose();
	}

	private final MouseListener mouseListener = new MouseListener() {

		@Override
		public void mousePressed(MouseEvent e) {
			// On a double click that starts the thread, prevMouse is left unchanged.
			if (!handleSlaveThread(e)) {
				prevMouse.x = e.getX();
				prevMouse.y = e.getY();
			}
		}

		@Override
		public void mouseClicked(MouseEvent me) {
		}

		@Override
		public void mouseReleased(MouseEvent me) {
		}

		@Override
		public void mouseEntered(MouseEvent me) {
		}

		@Override
		public void mouseExited(MouseEvent me) {
		}

	};

	private final MouseMotionListener mouseMotionListener = new MouseMotionListener() {
		@Override
		public void mouseDragged(MouseEvent me) {
			final Coord2d mouse = new Coord2d(me.getX(), me.getY());

			if (MouseUtilities.isLeftDown(me) || MouseUtilities.isRightDown(me)) {
				if (MouseUtilities.isLeftDown(me)) {
					// Left drag: the pixel delta is divided by 100, so a 50-pixel move to the
					// right rotates by (0.5, 0).
					final Coord2d move = mouse.sub(prevMouse).div(100);
					rotate(move);
				} else if (MouseUtilities.isRightDown(me)) {
					final Coord2d move = mouse.sub(prevMouse);
					if (move.y != 0) {
						// Right drag uses only the vertical delta, scaled by 1/500, so a 100-pixel
						// move gives a shift of 0.2.
						shift(move.y / 500);
					}
				}
			}

			prevMouse = mouse;
		}

		@Override
		public void mouseMoved(MouseEvent me) {
		}
	};

	/**
	 * Kill running thread on click, and allow to restart it later
	 **/
	private boolean handleSlaveThread(MouseEvent e) {
		// Clicks on a data point never touch the thread and always return false.
		final Point point = graph.getPointAt(new Coord2d(e.getX(), e.getY()));

		if (point == null) {
			// A double click on empty space starts the thread and reports the press as handled.
			// Any other press on empty space stops the thread, so it can be started again later.
			if (MouseUtilities.isDoubleClick(e) && threadController != null) {
				threadController.start();
				return true;
			} else {
				if (threadController != null) {
					threadController.stop();
				}
			}
		}

		return false;
	}
}
