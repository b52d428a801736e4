package nl.zenderix.trace.controller.listeners;

import java.util.ArrayList;

import nl.zenderix.trace.view.editor.TraceSelectionProvider;
import nl.zenderix.trace.view.propertyview.ClaimPropertiesInput;
import nl.zenderix.trace.view.propertyview.TraceProperties;
import nl.zenderix.trace.view.propertyview.TracePropertyView;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.jfree.chart.ChartMarkerListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;

/**
 * This Class takes care that an Interval of time has real duration,
 * its start and its end
 * 
 */
public class TraceMarkerListener implements ChartMarkerListener {
	/**
	 * Click state: no marker, then first only, then both. A third marker clears all three and
	 * starts over.
	 */
	private ValueMarker firstMarker = null;
	private ValueMarker secondMarker = null;

	private double firstMarkerX = 0;

	private TraceProperties mySelectionProperties = new TraceProperties();
	private ChartPanel chartPanel = null;
	private TraceSelectionProvider selectionProvider = null;

	private ArrayList<ClaimPropertiesInput> claimTracePropertiesInput;

	public TraceMarkerListener(ChartPanel chartpanel, TraceSelectionProvider selectionprovider) {
		this.selectionProvider = selectionprovider;
		this.chartPanel = chartpanel;
		this.claimTracePropertiesInput = new ArrayList<ClaimPropertiesInput>();
	}

	/**
	 * This Method allows to mark points in time and calculates its difference -
	 * duration
	 * 
	 * @see org.jfree.chart.ChartMarkerListener#chartMarkerAdded(org.jfree.chart.plot.Marker)
	 */
	@Override
	public void chartMarkerAdded(Marker marker) {
		// The list is cleared only after a full Start/End/Duration cycle (3 rows). This happens
		// before the null check, so the reset click sends an empty list to the view.
		if(this.claimTracePropertiesInput.size() >2){
			this.claimTracePropertiesInput.clear();
		}
		
		if (this.selectionProvider == null || this.chartPanel == null) {
			return;
		}
		
		if (this.firstMarker == null) {
			// Markers are assumed to be ValueMarkers; any other kind fails the cast.
			this.firstMarker = (ValueMarker) marker;

			this.firstMarkerX = this.firstMarker.getValue();
			this.mySelectionProperties.setPropertyValue("Start", this.firstMarker.getValue());
			ClaimPropertiesInput cp = new ClaimPropertiesInput("Start", String.valueOf(this.firstMarkerX));
			this.claimTracePropertiesInput.add(cp);
			
		} else if (this.secondMarker == null) {
			this.secondMarker = (ValueMarker) marker;
			this.mySelectionProperties.setPropertyValue("End", this.secondMarker.getValue());
			ClaimPropertiesInput cp = new ClaimPropertiesInput("End", String.valueOf(this.secondMarker.getValue()));
			this.claimTracePropertiesInput.add(cp);
			
			// The difference is signed: a first marker at 120 and a second at 80 give a duration
			// of -40. getMin and getMax still return 80 and 120.
			double duration = this.secondMarker.getValue() - this.firstMarkerX;
			this.mySelectionProperties.setPropertyValue("Duration", duration);
			// Set the attributes values on the trace properties view
			this.selectionProvider.setSelection(new StructuredSelection(this.mySelectionProperties));
			cp = new ClaimPropertiesInput("Duration", String.valueOf(duration));
			this.claimTracePropertiesInput.add(cp);
		} else {
			// Remove the markers once 3 are there at the same time
			this.chartPanel.getChart().getXYPlot().removeRangeMarker(this.firstMarker);
			this.chartPanel.getChart().getXYPlot().removeRangeMarker(this.secondMarker);
			// The third marker is removed too, so the third click only clears and does not begin a
			// new interval.
			this.chartPanel.getChart().getXYPlot().removeRangeMarker(marker);

			this.firstMarkerX = 0;
			this.firstMarker = null;
			this.secondMarker = null;

			// A new object is used so the previously published selection is not changed by the
			// next interval.
			this.mySelectionProperties = new TraceProperties();
		}
		this.updateTraceProperties(new ArrayList<ClaimPropertiesInput>(this.claimTracePropertiesInput));
	}

	/**
	 * A copy of the field's list is passed, since the runnable reads it later on the SWT thread
	 * while the AWT thread changes the field's list.
	 */
	private void updateTraceProperties(final ArrayList<ClaimPropertiesInput> claimTracePropertiesInput) {
		if (Display.getDefault() == null || Display.getDefault().isDisposed()) {
			return;
		}

		// AWT thread here
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// SWT thread here
				try {
				TracePropertyView.updateTraceProperties(claimTracePropertiesInput);
				} catch (SWTException e) {
				    System.out.println("Trace Properties view doesn't open");
				}
			}
		});

	}
	
	public boolean intervalDefined() {
		if (this.firstMarker != null && this.secondMarker != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Valid only when intervalDefined() is true; otherwise a marker is null.
	 */
	public double getMin() {
		return Math.min(this.firstMarker.getValue(), this.secondMarker.getValue());
	}

	public double getMax() {
		return Math.max(this.firstMarker.getValue(), this.secondMarker.getValue());
	}
}
