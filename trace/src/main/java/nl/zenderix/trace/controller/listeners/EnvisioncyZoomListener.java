/*
 * Zooms the jzy3d chart with the mouse wheel around the cursor position. The camera-controller
 * base class does the axis zooming. The graph is then panned so that the spot under the cursor
 * stays put, and the graph is redrawn once. dispose reads graph, so register must come first.
 */
package nl.zenderix.trace.controller.listeners;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.view.envisioncygraph.Graph;

import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.camera.AbstractCameraController;
import org.jzy3d.maths.Coord2d;

public class EnvisioncyZoomListener extends AbstractCameraController implements EnvisioncyListener {

	private Graph graph;

	@Override
	public void register(Graph graph) {
		this.graph = graph;
		register(graph.getChart());
	}

	@Override
	public void register(final Chart chart) {
		super.register(chart);
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			// The wheel listener is only attached when the canvas is an AWT Component; dispose
			// removes it under the same check.
			comp.addMouseWheelListener(mouseWheelListener);
		}
	}

	@Override
	public void dispose() {
		final Chart chart = graph.getChart();
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			comp.removeMouseWheelListener(mouseWheelListener);
		}
		super.dispose();
	}

	private final MouseWheelListener mouseWheelListener = new MouseWheelListener() {
		@Override
		public void mouseWheelMoved(MouseWheelEvent me) {
			final Coord2d mouse = new Coord2d(me.getX(), me.getY());
			final int wheel = me.getWheelRotation();

			zoom(mouse, wheel);
		}
	};

	private void zoom(Coord2d coord, int zoom) {
		final Chart chart = graph.getChart();
		final int height = chart.getCanvas().getRendererHeight();
		final int width = chart.getCanvas().getRendererWidth();
		final Coord2d center = new Coord2d(width / 2, height / 2);
		// A wheel step of -1 gives a factor of 1.1 and a step of +1 gives 0.9. Because -zoom is an
		// integer, a step of 10 or more gives a factor of 0 or below.
		float factor = 1 + (-zoom / 10.0f);
		
		final List<Integer> selected = new ArrayList<Integer>();
		
		if(!selected.isEmpty()) { // zoom all selected axes
			for(final int axis: selected)
				graph.zoomAxis(axis, factor);
			graph.updateView();
			return;
		}
		
		// no need to update view while zooming on all axes, just do it when we are done
		super.zoomX(1 / factor, false);
		// The axes are scaled by 1/factor, so a factor of 1.1 shrinks each range to about 0.91 and
		// zooms in. Only the zoomZ call asks for a refresh.
		super.zoomY(1 / factor, false);
		super.zoomZ(1 / factor, true);

		// pan so that the point under the mouse stays in place
		final Coord2d diff = coord.sub(center);
		// pan = diff·(1 − factor); with the cursor 100 px right of centre and a factor of 1.1, the
		// pan is (−10, 0).
		final Coord2d pan = diff.sub(diff.mul(factor));
		graph.panAllAxes(new Coord2d(0, 0), pan);

		// if changing all axes, wait until all its done to update
		graph.updateView();
	}

}
