/*
 * Handles hover highlighting, click selection and double-click opening for points in the graph.
 * Mouse moves go to mouseOver, which highlights the point under the cursor. Single clicks focus
 * the editor and then go to pressed, which keeps selectedPoints up to date, refreshes the property
 * view and publishes the selection through the selection provider. Double clicks look up the point
 * on the SWT display thread and open its relevant traces. The code that runs on the SWT thread is
 * queued with Display.asyncExec, because the AWT mouse events arrive on a different thread.
 */
package nl.zenderix.trace.controller.listeners;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Map;

import nl.zenderix.trace.controller.handler.ConnectionHandler;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.envisioncy.Value;
import nl.zenderix.trace.view.editor.EnvisioncyEditor;
import nl.zenderix.trace.view.editor.TraceSelectionProvider;
import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.points.Point;
import nl.zenderix.trace.view.propertyview.TraceProperties;
import nl.zenderix.trace.view.propertyview.TracePropertyView;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.jzy3d.chart.Chart;
import org.jzy3d.chart.controllers.mouse.MouseUtilities;
import org.jzy3d.maths.Coord2d;

public class EnvisioncySelectListener implements EnvisioncyListener {
	/**
	 * Point currently under the cursor, or null; mouseOver compares against it to act only when
	 * the hovered point changes.
	 */
	private Point lastPointMouseOver;
	/**
	 * Points chosen by clicks; with Ctrl held, clicks add to it instead of replacing it.
	 */
	private ArrayList<Point> selectedPoints;
	private Graph graph;
	private TraceSelectionProvider selectionProvider = null;
	private EnvisioncyEditor envisioncyEditor;

	public EnvisioncySelectListener(TraceSelectionProvider selectionprovider, EnvisioncyEditor editor) {
		selectedPoints = new ArrayList<Point>();
		this.selectionProvider = selectionprovider;
		this.envisioncyEditor = editor;
	}

	/**
	 * Leaves selectionProvider and envisioncyEditor null, while pressed, emptySelectedPoints and
	 * setViewFocus use them, so clicking needs the two-argument constructor.
	 */
	public EnvisioncySelectListener() {
		selectedPoints = new ArrayList<Point>();
	}

	@Override
	public void register(Graph graph) {
		this.graph = graph;
		final Chart chart = graph.getChart();
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			comp.addMouseMotionListener(mouseMotionListener);
			comp.addMouseListener(mouseListener);
		}
	}

	@Override
	public void dispose() {
		final Chart chart = graph.getChart();
		if (chart.getCanvas() instanceof Component) {
			@SuppressWarnings("deprecation")
			final Component comp = (Component) chart.getCanvas();
			comp.removeMouseMotionListener(mouseMotionListener);
			comp.removeMouseListener(mouseListener);

		}
	}

	private void mouseOver(Coord2d location, MouseEvent me) {
		final Point point = graph.getPointAt(location);

		if (lastPointMouseOver != point) {
			// The point the cursor leaves is unselected only if it is not part of the clicked
			// selection, so selected points stay marked.
			if (lastPointMouseOver != null && !selectedPoints.contains(lastPointMouseOver)) {
				lastPointMouseOver.unSelect();
			}
			if (point != null) {
				point.highlight();
			}
		}
		lastPointMouseOver = point;
	}

	private void pressed(Coord2d location, MouseEvent me) {
		final Point point = graph.getPointAt(location);

		// A click without Ctrl first clears the old selection; the loop stops at the first null
		// entry.
		if (!me.isControlDown()) {
			if (selectedPoints != null) {
				for (int i = 0; i < selectedPoints.size(); i++) {
					if (selectedPoints.get(i) != null) {
						selectedPoints.get(i).unSelect();
					} else
						break;
				}
			}
			emptySelectedPoints();
		}
		// Stays empty when the click hits nothing or a point that is already selected, so the
		// provider then receives an empty selection.
		TraceProperties envisioncyProperties = new TraceProperties();
		if (point != null) {
			if (!selectedPoints.contains(point)) {
				selectedPoints.add(point);
				point.highlight();
				point.select();
				ArrayList<TraceEnvisioncy> temp = new ArrayList<TraceEnvisioncy>();
				// All selected points are sent, not just the new one; for example, a Ctrl-click on
				// a second point gives two entries keyed by envisioncy name.
				for (Point p : selectedPoints) {
					temp.add(p.getEnvisioncy());
				}
				TracePropertyView.updateSelectedEnvisioncies(temp, envisioncyEditor.getEditorInputId());

				for (TraceEnvisioncy envisioncy : temp) {
					envisioncyProperties.setPropertyValue(envisioncy.getEnvisioncyName(),
							getEnvisioncyProperties(envisioncy));

				}
			}

		} else {
			if (!me.isControlDown()) {
				if (selectedPoints != null) {
					for (int i = 0; i < selectedPoints.size(); i++) {
						if (selectedPoints.get(i) != null) {
							selectedPoints.get(i).unSelect();
						} else
							break;
					}
				}
				emptySelectedPoints();
			}

		}
		StructuredSelection selection = new StructuredSelection(envisioncyProperties);
		selectionProvider.setSelection(selection);
	}

	/**
	 * Builds one property group: IDs, source path and each quantity value keyed by its name from
	 * the configuration's id map.
	 */
	private TraceProperties getEnvisioncyProperties(TraceEnvisioncy envisioncy) {
		TraceProperties singleEnvisioncyProperties = new TraceProperties();
		TraceProperties relevantTraceProperties = new TraceProperties();

		singleEnvisioncyProperties.setPropertyValue("Envisioncy ID", envisioncy.getEnvisioncyID());
		singleEnvisioncyProperties.setPropertyValue("Configuration ID", envisioncy.getConfigurationID());
		singleEnvisioncyProperties.setPropertyValue("Path", envisioncy.getEnvisioncySource());
		Map<Integer, Value> map = envisioncy.getQuantityValue();
		for (Map.Entry<Integer, Value> entry : map.entrySet()) {
			singleEnvisioncyProperties.setPropertyValue(
					envisioncy.getProject().getConfiguration().getIdQuantityMap().get(entry.getKey()), entry.getValue());
		}
		int traceSize = envisioncy.getTraceReferences().size();
		for (String t : envisioncy.getTraceReferences()) {

			// One reference is stored as a plain "Relevant Trace" value. Several go into a nested
			// group under "Relevant Traces", with each reference as a key and an empty value. Zero
			// references add neither.
			if (traceSize == 1) {
				singleEnvisioncyProperties.setPropertyValue("Relevant Trace", t);
			} else {
				relevantTraceProperties.setPropertyValue(t, "");
				singleEnvisioncyProperties.setPropertyValue("Relevant Traces", relevantTraceProperties);
			}
		}
		return singleEnvisioncyProperties;
	}

	private void emptySelectedPoints() {
		selectedPoints.clear();
		// Also publishes an empty selection, so the property view is cleared even when no new
		// point follows.
		selectionProvider.setSelection(new StructuredSelection(new TraceProperties()));
	}

	private final MouseMotionListener mouseMotionListener = new MouseMotionListener() {
		@Override
		public void mouseDragged(MouseEvent me) {
		}

		@Override
		public void mouseMoved(MouseEvent me) {
			mouseOver(new Coord2d(me.getX(), me.getY()), me);
		}
	};
	private final MouseListener mouseListener = new MouseListener() {

		@Override
		public void mouseClicked(MouseEvent me) {

			// In AWT the first click of a double click arrives as a single click, so the point is
			// already selected when the double click opens its traces.
			if (MouseUtilities.isDoubleClick(me)) {
				openTraceFile(new Coord2d(me.getX(), me.getY()));
			} else {
				setViewFocus();
				pressed(new Coord2d(me.getX(), me.getY()), me);
			}
		}

		private void openTraceFile(final Coord2d location) {
			// Skipped when there is no usable SWT display, for example during shutdown.
			if(Display.getDefault()==null||Display.getDefault().isDisposed())
				return;
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					// The point is looked up when the queued task runs on the display thread, not
					// when the click happened.
					final Point point = graph.getPointAt(location);
					if (point != null) {
						ConnectionHandler ch = new ConnectionHandler();
						ch.openRelevantTraces(point.getEnvisioncy());
					}
				}
			});
		}

		@Override
		public void mousePressed(MouseEvent me) {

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

	private void setViewFocus() {
		if(Display.getDefault()==null||Display.getDefault().isDisposed())
			return;
		// Focus must be set on the SWT display thread, so the call is queued rather than made from
		// the AWT event thread.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				envisioncyEditor.setFocus();

			}
		});
		
	}
}
