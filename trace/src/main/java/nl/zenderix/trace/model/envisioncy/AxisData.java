package nl.zenderix.trace.model.envisioncy;

import nl.zenderix.trace.view.envisioncygraph.GraphOptions;

/**
 * POJO containing data for Graphs axes
 * 
 */
public class AxisData {
	private String axisName;
	private String metric;
	private int ticks;
	private boolean logarithmic;
	private boolean ascending;
	private Double min;
	private Double max;
	private GraphOptions graphOptions;

	/**
	 * Creates AxisData object with empty fields
	 */
	public AxisData(final GraphOptions graphOptions) {
		// Defaults are empty name and metric, -1 ticks, a linear ascending axis, and no bounds.
		// The graph options are still required.
		this("", "", -1, false, true, null, null, graphOptions);
	}

	/**
	 * Constructor
	 * 
	 * @param axisName
	 *            The name of the axis
	 * @param metric
	 *            The metric of the axis
	 * @param ticks
	 *            The amount of ticks for the axis
	 * @param logarithmic
	 *            The logarithmic property for the axis
	 * @param ascending
	 *            The sort order for data for the axis
	 * @param min
	 *            The minimum of the axis
	 * @param max
	 *            The maximum of the axis
	 * @param graphOptions
	 *            The desired graph options
	 */
	public AxisData(final String axisName, final String metric, final int ticks, final boolean logarithmic,
			final boolean ascending, final Double min, final Double max, final GraphOptions graphOptions)
			throws IllegalArgumentException {
		// Both min and max null means the axis is unbounded, and both set means bounded. Setting
		// just one is rejected, because GraphData.inBounds checks only min and then reads max.
		if (min == null ^ max == null) { // xor
			throw new IllegalArgumentException("min and max most be both null are both not null");
		}
		this.axisName = axisName;
		this.metric = metric;
		this.ticks = ticks;
		this.logarithmic = logarithmic;
		this.ascending = ascending;
		this.min = min;
		this.max = max;
		this.graphOptions = graphOptions;
	}

	/**
	 * @return The axis name
	 */
	public String getAxisName() {
		return this.axisName;
	}

	/**
	 * Get the label for the axes
	 * 
	 * @return the axisName when not empty, the metric otherwise
	 */
	public String getLabel() {
		// An empty axis name falls back to the metric, so an axis named "" is labelled by its
		// metric.
		return this.axisName.equals("") ? this.metric : this.axisName;
	}

	/**
	 * @param axisName
	 *            The axis name to set
	 */
	public void setAxisName(final String axisName) {
		this.axisName = axisName;
	}

	/**
	 * @return The metric to get
	 */
	public String getMetric() {
		return this.metric;
	}

	/**
	 * @param metric
	 *            The metric to set
	 */
	public void setMetric(final String metric) {
		this.metric = metric;
	}

	/**
	 * @return The ticks for the axes
	 */
	public int getTicks() {
		return this.ticks;
	}

	/**
	 * @param ticks
	 *            The ticks to set
	 */
	public void setTicks(final int ticks) {
		this.ticks = ticks;
	}

	/**
	 * @return The logarithmic property for the axes
	 */
	public boolean isLogarithmic() {
		return this.logarithmic;
	}

	/**
	 * @param logarithmic
	 *            The logarithmic property to set
	 */
	public void setLogarithmic(final boolean logarithmic) {
		this.logarithmic = logarithmic;
	}

	/**
	 * @return The sort order for data given to the axis
	 */
	public boolean isAscending() {
		return this.ascending;
	}

	/**
	 * @param ascending
	 *            The sort order to set
	 */
	public void setAscending(final boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * @return The minimum of this axis
	 */
	public Double getMin() {
		return this.min;
	}

	/**
	 * @return The maximum of this axis
	 */
	public Double getMax() {
		return this.max;
	}

	/**
	 * @param min
	 *            The minimum value to set
	 * @param max
	 *            The maximum value to set
	 */
	public void setMinMax(final Double min, final Double max) {
		// This enforces the same both-or-neither rule as the constructor.
		if (min == null ^ max == null) {
			throw new IllegalArgumentException("min and max most be both null are both not null");
		}
		this.min = min;
		this.max = max;
	}

	/**
	 * Get the graph options
	 * 
	 * @return The graphOptions
	 */
	public GraphOptions getGraphOptions() {
		return graphOptions;
	}

	/**
	 * Set the graph options
	 * 
	 * @param gOptions
	 *            The new graph options
	 */
	public void setGraphOptions(final GraphOptions gOptions) {
		this.graphOptions = gOptions;
	}

	/**
	 * Check if the desired array contains a specified axis data
	 * 
	 * @param xi
	 *            The set of axis to check
	 * @param item
	 *            The value to check
	 * @return True if the value is contained, otherwise false
	 */
	public static boolean contains(final AxisData[] xi, final AxisData item) {
		// AxisData does not override equals, so this compares identity. A clone of an element,
		// even with equal fields, is not found.
		for (AxisData c : xi) {
			if (c.equals(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param array
	 *            The array to process
	 * @return The label of all axis data
	 */
	public static String[] toStringArrayByLabel(final AxisData[] array) {
		String[] returnValue = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			returnValue[i] = array[i].getLabel();
		}
		return returnValue;
	}

	/**
	 * Get all metric of an array with axis data
	 * 
	 * @param array
	 *            The array to process
	 * @return All metric of the array including axis data
	 */
	public static String[] toStringArrayByMetric(final AxisData[] array) {
		String[] returnValue = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			returnValue[i] = array[i].getMetric();
		}
		return returnValue;
	}

	@Override
	public AxisData clone() {
		// This goes through the full constructor, so the copy passes the same min/max check. The
		// copy is a distinct object, so contains does not match it against the original.
		return new AxisData(this.axisName, this.metric, this.ticks, this.logarithmic, this.ascending, this.min,
				this.max, this.graphOptions);
	}
}
