package nl.zenderix.trace.controller.listeners;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nl.zenderix.trace.Constants;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;

/**
 * Moves the chart of a trace editor with its scroll bars: the vertical bar picks the top row
 * (series) shown, the horizontal bar moves the visible time window over the time of the trace in
 * {@link Constants#horizontalScrollResolution} steps. The zoom (the length of both axes) stays.
 * The coupled {@link TracePlotChangedListener} does the reverse.
 */
public class TraceScrollBarListener implements AdjustmentListener {

	private ChartPanel chartPanel;

	private TracePlotChangedListener coupledListener;

	/** True while this listener moves the axes, so that the plot change is not fed back. */
	boolean adjusting = false;

	public TraceScrollBarListener(ChartPanel chartPanel, TracePlotChangedListener coupledListener) {
		this.chartPanel = chartPanel;
		this.coupledListener = coupledListener;
	}

	public void setChartPanel(ChartPanel chartPanel) {
		this.chartPanel = chartPanel;
	}

	public void setCoupledListener(TracePlotChangedListener coupledListener) {
		this.coupledListener = coupledListener;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (chartPanel == null || (coupledListener != null && coupledListener.adjusting)) {
			return;
		}
		XYPlot plot = chartPanel.getChart().getXYPlot();
		adjusting = true;
		try {
			if (e.getAdjustable().getOrientation() == Adjustable.VERTICAL) {
				// Series 0 is drawn at the bottom, while the bar's value 0 is at the top.
				ValueAxis axis = plot.getDomainAxis();
				int rows = plot.getDataset().getSeriesCount();
				double upper = rows - 0.5 - e.getValue();
				axis.setRange(upper - axis.getRange().getLength(), upper);
			} else {
				ValueAxis axis = plot.getRangeAxis();
				Range data = plot.getDataRange(axis);
				if (data != null) {
					double length = axis.getRange().getLength();
					double lower = data.getLowerBound() + e.getValue() * Math.max(0, data.getLength() - length)
							/ (Constants.horizontalScrollResolution - 1);
					axis.setRange(lower, lower + length);
				}
			}
		} finally {
			adjusting = false;
		}
	}
}
