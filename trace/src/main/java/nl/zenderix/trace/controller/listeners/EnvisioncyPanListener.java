/*
 * Lets the user pan the graph by dragging with the right mouse button. register attaches one press
 * listener and one motion listener to the chart's canvas, but only when that canvas is an AWT
 * Component; dispose removes the same two. A press stores the start position in prevMouse, and
 * each drag step hands the previous and current positions to move, which shifts the graph and
 * redraws it.
 */
package nl.zenderix.trace.controller.listeners;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.view.envisioncygraph.Graph;

import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.mouse.MouseUtilities;
import org.jzy3d.maths.Coord2d;

public class EnvisioncyPanListener implements EnvisioncyListener {
	/**
	 * Set by register and read by dispose and move, so dispose must only be called after register.
	 */
	private Graph graph;
	/**
	 * Last mouse position seen in screen pixels; each pan step is measured from it.
	 */
	private Coord2d prevMouse;

	@Override
	public void register(Graph graph) {
		this.graph = graph;
		final Chart chart = graph.getChart();
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			comp.addMouseListener(mouseListener);
			comp.addMouseMotionListener(mouseMotionListener);
		}
	}

	@Override
	public void dispose() {
		final Chart chart = graph.getChart();
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			comp.removeMouseListener(mouseListener);
			comp.removeMouseMotionListener(mouseMotionListener);
		}
	}

	private MouseListener mouseListener = new MouseListener() {

		@Override
		public void mouseClicked(MouseEvent me) {
		}

		@Override
		public void mousePressed(MouseEvent me) {

			prevMouse = toCoord2d(me);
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

	private MouseMotionListener mouseMotionListener = new MouseMotionListener() {
		@Override
		public void mouseDragged(MouseEvent me) {
			final Coord2d mouse = toCoord2d(me);

			// prevMouse is updated on every drag, even without the right button, so a right drag
			// starts from the latest position and does not jump.
			if (MouseUtilities.isRightDown(me)) {
				move(prevMouse, mouse);
			}
			prevMouse = mouse;
		}

		@Override
		public void mouseMoved(MouseEvent me) {
		}
	};

	/**
	 * Public so other code can pan by a given screen vector, for example from (10,10) to (30,10),
	 * a 20-pixel move to the right.
	 */
	public void move(Coord2d from, Coord2d to) {
		final List<Integer> selected = new ArrayList<Integer>();

		if (!selected.isEmpty()) { // move selected axes
			for (final int axis : selected) {
				graph.panAxis(axis, from, to);
			}
		} else { // move all axes
			graph.panAllAxes(from, to);
		}
		graph.updateView();
	}

	private static Coord2d toCoord2d(MouseEvent me) {
		return new Coord2d(me.getX(), me.getY());
	}
}
