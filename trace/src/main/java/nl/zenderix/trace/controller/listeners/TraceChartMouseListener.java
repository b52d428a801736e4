/*
 * Connects a JFreeChart Gantt chart panel to the editor's property display: the mouse wheel zooms
 * the chart, and a click on a chart item turns the clicked claim into properties. The constructor
 * registers the listener only for chart mouse events, so the wheel handler runs only if the same
 * instance is also added as a MouseWheelListener. A click fills two outputs in step: a
 * TraceProperties object, which goes to the selection provider, and a flat list of name/value rows
 * for TracePropertyView. Clicks arrive on the AWT thread, so focus and property-view updates are
 * posted to the SWT display thread through asyncExec.
 */
package nl.zenderix.trace.controller.listeners;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.ClaimAmount;
import nl.zenderix.trace.model.ganttchart.ClaimAmountOffset;
import nl.zenderix.trace.model.ganttchart.ClaimFull;
import nl.zenderix.trace.model.ganttchart.ClaimProperties;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.ResourceAmount;
import nl.zenderix.trace.model.ganttchart.ResourceAmountOffset;
import nl.zenderix.trace.model.ganttchart.ResourceFull;
import nl.zenderix.trace.model.ganttchart.ResourceProperties;
import nl.zenderix.trace.view.editor.TraceEditor;
import nl.zenderix.trace.view.editor.TraceSelectionProvider;
import nl.zenderix.trace.view.propertyview.ClaimPropertiesInput;
import nl.zenderix.trace.view.propertyview.TraceProperties;
import nl.zenderix.trace.view.propertyview.TracePropertyView;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.gantt.TimeTask;
import org.jfree.data.gantt.XYTimeTaskDataset;

/**
 * This Class takes care of synchronization of selected object in
 * Gantt Chart with Properties view
 * 
 */
public class TraceChartMouseListener implements MouseWheelListener, ChartMouseListener {
	private ChartPanel chartPanel = null;
	private TraceSelectionProvider selectionProvider = null;
	private Project project = null;
	/**
	 * Divisor that turns raw claim times into display units, equal to 10 raised to the configured
	 * resolution shift; for a shift of 3 it is 1000, so a start time of 2500 is shown as 2.5.
	 */
	private double timePresentationPowerShift;
	/**
	 * Format string with a single double argument, built as the display format, a space and the
	 * time unit; for example "%.3f" and "ms" give "%.3f ms", which renders 2.5 as "2.500 ms".
	 */
	private String timePresentationFormat;
	private TraceEditor traceView = null;


	/**
	 * Constructor which take care of Mouse Wheel and Mouse Click listeners
	 * 
	 * @param project
	 *            which is under consideration
	 * @param chartpanel
	 *            which is reaction on mouse scroll and click
	 * @param selectionprovider
	 *            which is reaction on mouse click
	 * @param traceEditor
	 *            which receives focus on mouse click
	 * @param isSingleTrace
	 *            whether there is only one trace
	 */
	public TraceChartMouseListener(Project project, ChartPanel chartpanel, TraceSelectionProvider selectionprovider,
			TraceEditor traceEditor, boolean isSingleTrace) {
		this.chartPanel = chartpanel;
		this.selectionProvider = selectionprovider;
		this.project = project;
		this.traceView = traceEditor;

		// Both time settings are read once here, so configuration changes made after construction
		// are not reflected in formatted values.
		this.timePresentationPowerShift = Math.pow(10, project.getConfiguration().getTimeResolutionShift());
		this.timePresentationFormat = project.getConfiguration().getTimeDisplayFormat() + " " + project.getConfiguration().getTimeScaleUnit();

		chartpanel.addChartMouseListener(this);
	}

	/**
	 * Zoom in/out on the domain axis when Ctrl is held, otherwise on the range axis
	 * 
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (chartPanel == null) {
			return;
		}

		// A positive rotation zooms out and any other value, including zero, zooms in, always
		// anchored at the pointer position.
		final int amount = e.getWheelRotation();

		// Holding Ctrl zooms the domain axis; without it the range axis is zoomed.
		if (e.isControlDown()) {
			if (amount > 0) {
				chartPanel.zoomOutDomain(e.getX(), e.getY());
			} else {
				chartPanel.zoomInDomain(e.getX(), e.getY());
			}
		} else {
			if (amount > 0) {
				chartPanel.zoomOutRange(e.getX(), e.getY());
			} else {
				chartPanel.zoomInRange(e.getX(), e.getY());
			}
		}
	}

	/**
	 * Put in Properties View Claim properties
	 * 
	 * @see org.jfree.chart.ChartMouseListener#chartMouseClicked(org.jfree.chart.ChartMouseEvent)
	 */
	@Override
	public void chartMouseClicked(ChartMouseEvent event) {
		// Focus is requested before the entity check, so a click on empty chart area or an axis
		// still focuses the editor.
		this.setViewFocus();
		// Only clicks on a plotted item change the selection; any other click leaves the current
		// properties as they are.
		if (selectionProvider == null || !XYItemEntity.class.isInstance(event.getEntity())) {
			return;
		}

		XYItemEntity entity = (XYItemEntity) event.getEntity();
		final TraceProperties claimProperties = new TraceProperties();
		ArrayList<ClaimPropertiesInput> claimTracePropertiesInput = new ArrayList<ClaimPropertiesInput>();
		String value = null;

		// The task is found by the entity's series and item indices. The plot's dataset must be an
		// XYTimeTaskDataset whose tasks hold a Claim as their object reference, or the casts throw
		// ClassCastException.
		TimeTask item = ((XYTimeTaskDataset) chartPanel.getChart().getXYPlot().getDataset()).getTasks()
				.getSeries(entity.getSeriesIndex()).get(entity.getItem());
		Claim c = (Claim) item.getObjectRef();

		// Rows appear in the order of the claim-describing attributes in the user settings.
		// Internal attributes are matched by name to a ClaimProperties constant, and all others
		// are read from the claim's own attribute map.
		for (Attribute att : this.project.getUserSettings().getClaimDescribingAttributes()) {
			if (att.isAttributeInternal()) {
				switch (ClaimProperties.getByName(att.getAttributeName())) {
				case CONTEXT:
					String name = att.getAttributeName();
					value = c.getContext().getContextName();
					claimProperties.setPropertyValue(name, value);
					ClaimPropertiesInput cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case START_TIME:
					name = att.getAttributeName();
					// Times are divided by the power shift before formatting; for example, with a
					// divisor of 1000 and format "%.3f ms", a start of 2500 becomes "2.500 ms".
					value = String.format(timePresentationFormat, ((double) c.getStartTime()) / timePresentationPowerShift);
					claimProperties.setPropertyValue(name, value);
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case STOP_TIME:
					name = att.getAttributeName();
					value = String.format(timePresentationFormat, ((double) c.getStopTime()) / timePresentationPowerShift);
					claimProperties.setPropertyValue(name, value);
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case DURATION:
					name = att.getAttributeName();
					value = String.format(timePresentationFormat, ((double) c.getDuration()) / timePresentationPowerShift);
					claimProperties.setPropertyValue(name, value);
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case MINIMUM_START_TIME:
					// Limitation rows are added only when the claim has limitations; otherwise the
					// attribute is silently skipped.
					if (c.getLimitations() != null) {
						name = att.getAttributeName();
						value = String.format(timePresentationFormat, ((double) c.getLimitations().getMinStartTime()) / timePresentationPowerShift);
						claimProperties.setPropertyValue(name, value);
						cp = new ClaimPropertiesInput(name, value);
						claimTracePropertiesInput.add(cp);
					}
					break;
				case MAXIMUM_STOP_TIME:
					if (c.getLimitations() != null) {
						name = att.getAttributeName();
						value = String.format(timePresentationFormat, ((double) c.getLimitations().getMaxStopTime()) / timePresentationPowerShift);
						claimProperties.setPropertyValue(name, value);
						cp = new ClaimPropertiesInput(name, value);
						claimTracePropertiesInput.add(cp);
					}
					break;
				case MAXIMUM_DURATION:
					if (c.getLimitations() != null) {
						name = att.getAttributeName();
						value = String.format(timePresentationFormat, ((double) c.getLimitations().getMaxDuration()) / timePresentationPowerShift);
						claimProperties.setPropertyValue(name, value);
						cp = new ClaimPropertiesInput(name, value);
						claimTracePropertiesInput.add(cp);
					}
					break;
				case CLAIM_TYPE:
					name = att.getAttributeName();
					// The claim's subtype is checked with instanceof, and the resulting type name
					// becomes the value of the type row.
					if (c instanceof ClaimFull) {
						value = "ClaimFull";
						claimProperties.setPropertyValue(name, value);
					} else if (c instanceof ClaimAmount) {
						value = "ClaimAmount";
						claimProperties.setPropertyValue(name, value);
					} else if (c instanceof ClaimAmountOffset) {
						value = "ClaimAmountOffset";
						claimProperties.setPropertyValue(name, value);
					}
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case AMOUNT:
					name = att.getAttributeName();
					// Only the amount-bearing claim subtypes supply a value here.
					if (c instanceof ClaimAmount) {
						value = ((ClaimAmount) c).getAmount() + "";
						claimProperties.setPropertyValue(name, value);
					} else if (c instanceof ClaimAmountOffset) {
						value = ((ClaimAmountOffset) c).getAmount() + "";
						claimProperties.setPropertyValue(name, value);
					}
					// A full claim has no amount, so its row is left out.
					if (!(c instanceof ClaimFull)) {
						cp = new ClaimPropertiesInput(name, value);
						claimTracePropertiesInput.add(cp);
					}
					break;
				case OFFSET:
					// Only ClaimAmountOffset has an offset, so other claim types produce no offset
					// row.
					if (c instanceof ClaimAmountOffset) {
						name = att.getAttributeName();
						value = ((ClaimAmountOffset) c).getOffset() + "";
						claimProperties.setPropertyValue(name, value);
						cp = new ClaimPropertiesInput(name, value);
						claimTracePropertiesInput.add(cp);
					}
					break;
				case RESOURCE:
					name = att.getAttributeName();
					// A separate TraceProperties is built for the claim's resource from the
					// resource-describing attributes. It is stored as a nested value, so the
					// selection shows the resource's details under the claim's resource entry.
					TraceProperties resourceProperties = new TraceProperties();
					Resource r = ModelQuery.getResource(c);
					value = r.getContext().getContextName();

					for (Attribute att2 : this.project.getUserSettings().getResourceDescribingAttributes()) {

						if (att2.isAttributeInternal()) {
							switch (ResourceProperties.getByName(att2.getAttributeName())) {
							case CONTEXT:
								value = r.getContext().getContextName();
								resourceProperties.setPropertyValue(att2.getAttributeName(), r.getContext().getContextName());
								break;
							case CLAIM_TYPE:
								if (r instanceof ResourceFull) {
									resourceProperties.setPropertyValue(att2.getAttributeName(), "ResourceFull");
								} else if (r instanceof ResourceAmount) {
									resourceProperties.setPropertyValue(att2.getAttributeName(), "ResourceAmount");
								} else if (r instanceof ResourceAmountOffset) {
									resourceProperties.setPropertyValue(att2.getAttributeName(), "ResourceAmountOffset");
								}
								break;
							case UNIT:
								resourceProperties.setPropertyValue(att2.getAttributeName(), r.getResourceUnit());
								break;
							case CAPACITY:
								resourceProperties.setPropertyValue(att2.getAttributeName(), r.getResourceCapacity());
								break;
							case OFFSET:
								// The offset is set only for ResourceAmountOffset resources; other
								// resource types get no offset entry.
								if (r instanceof ResourceAmountOffset) {
									resourceProperties.setPropertyValue(att2.getAttributeName(), ((ResourceAmountOffset) r).getResourceOffset());
								}
								break;
							default:
								break;
							}
						} else {
							// A non-internal resource attribute is added only when the resource's
							// map holds a non-null value for it.
							if (r.getAttValMap().get(att2) != null) {
								resourceProperties.setPropertyValue(att2.getAttributeName(), String.valueOf(r.getAttValMap().get(att2)));
							}
						}
					}

					claimProperties.setPropertyValue(att.getAttributeName(), resourceProperties);
					// The flat list gets one row for the resource, whose value is the resource
					// context name.
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				case DEPENDENCIES:
					name = att.getAttributeName();
					// Dependencies always show this fixed text instead of real data.
					value = "Not yet supported";
					claimProperties.setPropertyValue(name, value);
					cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
					break;
				default:
					break;
				}
			} else {
				// A custom claim attribute with no entry, or a null entry, in the claim's map
				// produces no row.
				if (c.getAttValMap().get(att) != null) {
					String name = att.getAttributeName();
					value = String.valueOf(((c.getAttValMap()).get(att)));
					claimProperties.setPropertyValue(name, value);
					final ClaimPropertiesInput cp = new ClaimPropertiesInput(name, value);
					claimTracePropertiesInput.add(cp);
				}
			}
		}
		// The nested properties go to the selection provider, and the flat rows go to the property
		// view. A new list is built on each click, so the runnable queued in updateTraceProperties
		// owns its list alone.
		selectionProvider.setSelection(new StructuredSelection(claimProperties));
		updateTraceProperties(claimTracePropertiesInput);
		return;

	}

	/**
	 * Does nothing
	 * 
	 * @see org.jfree.chart.ChartMouseListener#chartMouseMoved(org.jfree.chart.ChartMouseEvent)
	 */
	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
		// empty
	}

	/**
	 * Put focus on Trace View
	 */
	private void setViewFocus() {
		// If there is no usable default display, the call returns without requesting focus.
		if (Display.getDefault() == null || Display.getDefault().isDisposed()) {
			return;
		}

		// The call is queued with asyncExec because this runs on the AWT thread and the editor's
		// SWT widgets must be touched on the display thread.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				traceView.setFocus();
			}
		});
	}

	/**
	 * Posts the flat rows to TracePropertyView on the SWT display thread. If the display is
	 * disposed, nothing is sent. An SWTException raised while updating the view is caught and
	 * reported on standard output, so a closed properties view does not break chart clicks.
	 */
	private void updateTraceProperties(final ArrayList<ClaimPropertiesInput> claimTracePropertiesInput) {
		if (Display.getDefault() == null || Display.getDefault().isDisposed()) {
			return;
		}

		// AWT thread here
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				try {
					TracePropertyView.updateTraceProperties(claimTracePropertiesInput);
				} catch (SWTException e) {
					System.out.println("Trace Properties view doesn't open");
				}
			}
		});

	}
}
