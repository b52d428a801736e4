package nl.zenderix.trace.model.envisioncy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;
import nl.zenderix.trace.view.envisioncygraph.points.Point;
import nl.zenderix.trace.view.envisioncygraph.points.PointSizeComparator;

import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.colors.colormaps.ColorMapRainbow;
import org.jzy3d.plot3d.rendering.canvas.Quality;

/**
 * Collection of Point-objects and their AxisData
 * 
 */
public class GraphData extends ArrayList<Point> {

	/**
	 * These bounds set normBinSize. The results run from (10-1)/bins up to 9. With 3 bins the
	 * sizes are 3, 6 and 9.
	 */
	private static final float minPointSize = 1f;
	private static final float maxPointSize = 10f;

	private GraphOptions graphOptions;
	private AxisData[] axisMetrics;
	private String[] axisNames;
	private String title;
	private AbstractColorMap colorMap;
	private String sizeMetric;

	/**
	 * Constructor
	 */
	private GraphData(final GraphOptions graphOptions, final String title, final String sizeMetric,
			final AxisData... axisMetrics) throws IllegalArgumentException {
		// The axis count must fit the graph type, so a GraphData never holds a wrong number of
		// axes.
		if (!graphOptions.correctNumberOfAxes(axisMetrics.length)) {
			throw new IllegalArgumentException("Incorrect number of axes for this graphtype.");
		}
		this.axisMetrics = axisMetrics;
		this.axisNames = AxisData.toStringArrayByLabel(axisMetrics);
		this.title = title;
		this.graphOptions = graphOptions;
		this.sizeMetric = sizeMetric;
		// Rainbow is the default. The constructor that takes a colour map replaces it after this
		// runs.
		this.colorMap = new ColorMapRainbow();
	}

	/**
	 * Constructor
	 */
	private GraphData(final GraphOptions graphOptions, final String title, final String sizeMetric,
			final AbstractColorMap colorMap, final AxisData... axisMetrics) throws IllegalArgumentException {
		this(graphOptions, title, sizeMetric, axisMetrics);
		this.colorMap = colorMap;
	}

	/**
	 * @return all AxisData for this GraphData
	 */
	public AxisData[] getAxisMetrics() {
		return this.axisMetrics;
	}

	/**
	 * @return the names of each axis for this GraphData
	 */
	public String[] getAxisNames() {
		return this.axisNames;
	}

	/**
	 * get a list of all Values for a certain metric.
	 * 
	 * @param i
	 *            axis number of metric
	 * @return
	 * @throws IllegalArgumentException
	 *             when i refers to a non existing axis
	 */
	public ArrayList<Value> getValuesForMetric(final int i) throws IllegalArgumentException {
		// This checks only the upper bound. Index i matches the order of getAxisMetrics.
		if (i >= axisMetrics.length) {
			throw new IllegalArgumentException("Index out of range: " + i + " > " + (axisMetrics.length - 1));
		}
		return this.getValuesForMetric(axisMetrics[i]);
	}

	/**
	 * get a list of all Values for a certain metric.
	 * 
	 * @param a
	 *            An AxisData object with a metric that is in the GraphData
	 * @return
	 * @throws IllegalArgumentException
	 *             when axisData does not contain a metric thats stored for the GraphData
	 */
	public ArrayList<Value> getValuesForMetric(final AxisData a) throws IllegalArgumentException {
		// The contains check uses identity, so pass one of the objects from getAxisMetrics, not a
		// copy.
		if (!AxisData.contains(this.axisMetrics, a)) {
			throw new IllegalArgumentException("GraphData does not contain values for metric " + a.getLabel());
		}
		ArrayList<Value> returnValue = new ArrayList<>();
		for (Point p : this) {
			returnValue.add(p.getMetric(a.getMetric()));
		}
		return returnValue;
	}

	/**
	 * @return the title of this GraphData
	 */
	public String getTitle() {
		return this.title;
	}

	@Override
	public boolean add(final Point e) {
		// Points rejected by the graph options are dropped, and false is returned.
		if (this.graphOptions.checkPoint(e)) {
			return super.add(e);
		}
		return false;
	}

	@Override
	public void add(final int index, final Point element) {
		// A rejected point is dropped without notice and the list is left unchanged.
		if (this.graphOptions.checkPoint(element)) {
			super.add(index, element);
		}
	}

	@Override
	public boolean addAll(final Collection<? extends Point> c) {
		// Every point goes through the filtered add. The result is true if at least one point was
		// accepted.
		int size = this.size();
		for (Point p : c) {
			this.add(p);
		}
		if (size != this.size()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean addAll(final int index, final Collection<? extends Point> c) {
		// Points are inserted one at a time through the filtered add, at increasing positions
		// starting from index; a rejected point takes no position.
		int k = index;
		int size = this.size();
		for (Point p : c) {
			int before = this.size();
			this.add(k, p);
			k += this.size() - before;
		}
		if (size != this.size()) {
			return true;
		}
		return false;
	}

	/**
	 * @return the GraphOptions for this GraphData
	 */
	public GraphOptions getGraphOptions() {
		return this.graphOptions;
	}

	/**
	 * Get the color map for this data
	 * 
	 * @return the current color map
	 */
	public AbstractColorMap getColorMap() {
		return this.colorMap;
	}

	/**
	 * Creates GraphData object from a list of traces, using GraphOptions
	 * 
	 * @param traces
	 * @param graphOptions
	 * @param useForce
	 *            Whether or not to use force to display collision resolution
	 * @param title
	 * @param sizeMetric
	 *            used for point size. if -1, default point size is used
	 * @param colorMap
	 *            The desired color map to use for generating this data
	 * @param axisMetrics
	 * @return graphData
	 */
	public static GraphData toGraphData(final List<TraceEnvisioncy> traces, final GraphOptions graphOptions,
			final boolean useForce, final String title, final String sizeMetric, final AbstractColorMap colorMap,
			final AxisData... axisMetrics) {
		// create graph data object (with axis data)
		GraphData d = new GraphData(graphOptions, title, sizeMetric, colorMap, axisMetrics);

		// For all given traces
		for (TraceEnvisioncy t : traces) {
			// Check if the selected axis metrics have corresponding values
			Point point = graphOptions.getPoint(t, AxisData.toStringArrayByMetric(d.getAxisMetrics()), sizeMetric,
					useForce);
			// Yes, so add the point
			if (point != null) {
				// add can still reject the point through the graph options, so d may hold fewer
				// points than there are traces.
				d.add(point);
			}
		}

		// Perform the normalization of the point size if necessary; Collections.min and max throw
		// on an empty list, so only when a point was added.
		if (!sizeMetric.equals("-1") && !d.isEmpty()) {
			d.normalizePointSize();
		}

		return d;
	}

	/**
	 * Changes the position of an item in an array. This is used to change the order of the AxisMetrics
	 * 
	 * @param X
	 *            the Original position of the item
	 * @param Y
	 *            the new position of the item. Index of object in Y will also be moved back one place. Y can be -1 to
	 *            move item to the beginning of the array.
	 * @param toEdit
	 *            the original Object[]
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static Object[] putArrayItemXAfterY(final int X, final int Y, final Object[] toEdit)
			throws IllegalArgumentException {
		// Y may be -1, which means "before the first item", while X must be a valid index.
		if (X < 0 || X > toEdit.length - 1 || Y < -1 || Y > toEdit.length - 1) {
			throw new IllegalArgumentException("X or Y out of array bounds");
		}
		if (X == Y) {
			// If X equals Y, the same array is returned. Otherwise a new array is built and toEdit
			// is left unchanged.
			return toEdit;
		} else if (X < Y) {
			Object[] copy = toEdit.clone();
			// Items between X and Y shift one place toward the front. For example, [a,b,c,d] with
			// X=0 and Y=2 gives [b,c,a,d].
			copy[Y] = toEdit[X];
			for (int i = X; i < Y; i++) {
				copy[i] = toEdit[i + 1];
			}
			return copy;
		} else {
			Object[] copy = toEdit.clone();
			// Items from Y+1 to X-1 shift one place toward the back. For example, [a,b,c,d] with
			// X=3 and Y=0 gives [a,d,b,c], and with X=2 and Y=-1 gives [c,a,b,d].
			copy[Y + 1] = toEdit[X];
			for (int i = X; i > Y + 1; i--) {
				copy[i] = toEdit[i - 1];
			}
			return copy;
		}
	}

	/**
	 * get a list of all points that are within the current min-max bounds of axismetrics
	 * 
	 * @return a list with all points in bounds
	 */
	public List<Point> getPointsInBounds() {
		return this.getPointsInBounds(this.axisMetrics);
	}

	/**
	 * Get a list of all points that are within the current min-max bounds of the specified axismetrics
	 * 
	 * @param axes
	 *            The axes to check
	 * @return a list with all points in bounds
	 */
	public List<Point> getPointsInBounds(final AxisData... axes) {
		ArrayList<Point> points = new ArrayList<>();
		for (Point point : this) {
			if (inBounds(point, axes)) {
				points.add(point);
			}
		}
		return points;
	}

	private boolean inBounds(final Point point, final AxisData[] axes) {
		for (AxisData axis : axes) {
			// Unbounded axes are skipped. A bounded axis always has both min and max set, and its
			// metric must be a ContinuousValue.
			if (axis.getMin() != null) {
				float value = ((ContinuousValue) point.getMetric(axis.getMetric())).getValue();
				// Both bounds are inclusive, so a value exactly equal to min or max stays in.
				if ((axis.getMin() > value) || (value > axis.getMax())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Normalize the point size between minPointSize and maxPointSize
	 */
	private void normalizePointSize() {
		// Get the current minimum and maximum point size
		Point min = Collections.min(this, new PointSizeComparator());
		Point max = Collections.max(this, new PointSizeComparator());
		// Define the point size
		int nrOfBins = 0;
		// Higher canvas quality gives more distinct point sizes. Any other quality falls back to 3
		// bins.
		if (Graph.CANVAS_QUALITY.equals(Quality.Fastest)) {
			nrOfBins = 3;
		} else if (Graph.CANVAS_QUALITY.equals(Quality.Intermediate)) {
			nrOfBins = 6;
		} else if (Graph.CANVAS_QUALITY.equals(Quality.Advanced)) {
			nrOfBins = 10;
		} else if (Graph.CANVAS_QUALITY.equals(Quality.Nicest)) {
			nrOfBins = 20;
		} else {
			nrOfBins = 3;
		}
		// Calculate the size of the bins
		float binSize = (max.getSize() - min.getSize()) / (nrOfBins);
		// Calculate the normalized bin size
		float normBinSize = (maxPointSize - minPointSize) / nrOfBins;
		// Adjust the point size
		for (Point p : this) {
			// The bin is the offset from the smallest size divided by binSize. For example, with
			// raw sizes 0 to 30 and 3 bins, 25 falls in bin 2 and 30 computes to 3.
			int bin = (int) ((p.getSize() - min.getSize()) / binSize);
			// The largest point falls exactly on the upper edge; keep it in the last bin
			bin = Math.min(bin, nrOfBins - 1);
			// Bin b maps to (b+1)*normBinSize. For example, with 3 bins, bin 2 gives size 9.
			float size = (bin + 1) * normBinSize;
			p.setSize(size);
		}
		// Sort the points by size
		Collections.sort(this, new PointSizeComparator());
	}

}
