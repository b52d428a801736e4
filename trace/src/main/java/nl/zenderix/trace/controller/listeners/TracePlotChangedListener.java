package nl.zenderix.trace.controller.listeners;

import javax.swing.JScrollBar;

import nl.zenderix.trace.Constants;
import nl.zenderix.trace.view.editor.Editor;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.event.PlotChangeListener;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;

/**
 * Keeps the scroll bars of a trace editor in step with the chart when it is zoomed or panned: the
 * reverse of the coupled {@link TraceScrollBarListener}.
 */
public class TracePlotChangedListener implements PlotChangeListener {

	private final Editor editor;

	private final TraceScrollBarListener scrollBarListener;

	/** True while this listener sets the scroll bars, so that their change is not fed back. */
	boolean adjusting = false;

	/**
	 * @param editor
	 *            the trace editor whose scroll bars follow the chart.
	 * @param scrollBarListener
	 *            the listener of those scroll bars.
	 * @param isSingle
	 *            whether the editor shows a single trace (the bars work the same for both).
	 */
	public TracePlotChangedListener(Editor editor, TraceScrollBarListener scrollBarListener, boolean isSingle) {
		this.editor = editor;
		this.scrollBarListener = scrollBarListener;
	}

	@Override
	public void plotChanged(PlotChangeEvent event) {
		if (!(editor instanceof TraceEditor) || !(event.getPlot() instanceof XYPlot) || scrollBarListener.adjusting) {
			return;
		}
		TraceEditor traceEditor = (TraceEditor) editor;
		XYPlot plot = (XYPlot) event.getPlot();
		adjusting = true;
		try {
			if (traceEditor.vScrollbar != null && plot.getDataset() != null) {
				int rows = plot.getDataset().getSeriesCount();
				setValue(traceEditor.vScrollbar, rows - 0.5 - plot.getDomainAxis().getUpperBound());
			}
			Range data = plot.getDataRange(plot.getRangeAxis());
			if (traceEditor.hScrollbar != null && data != null) {
				Range shown = plot.getRangeAxis().getRange();
				double free = data.getLength() - shown.getLength();
				setValue(traceEditor.hScrollbar, free <= 0 ? 0
						: (shown.getLowerBound() - data.getLowerBound()) * (Constants.horizontalScrollResolution - 1) / free);
			}
		} finally {
			adjusting = false;
		}
	}

	private static void setValue(JScrollBar bar, double value) {
		bar.setValue((int) Math.round(Math.max(bar.getMinimum(), Math.min(bar.getMaximum() - 1, value))));
	}
}
