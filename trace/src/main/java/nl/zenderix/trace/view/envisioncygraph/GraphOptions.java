package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.view.envisioncygraph.points.HeatPoint;
import nl.zenderix.trace.view.envisioncygraph.points.ParallelPoint;
import nl.zenderix.trace.view.envisioncygraph.points.Point;
import nl.zenderix.trace.view.envisioncygraph.points.RadarPoint;
import nl.zenderix.trace.view.envisioncygraph.points.ScatterPoint;

/**
 * The different types of graphs of Envision::CY traces
 */
public enum GraphOptions {
	/** BarChart Type */
	BarChart,
	/** Heat Graph Type */
	HeatGraph,
	/** 2D Heat Graph Type */
	HeatGraph2D,
	/** Parallel Coordinates Graph Type */
	ParallelCoordinatesGraph,
	/** Radar Graph Type */
	RadarGraph,
	/** Scatter Plot Graph Type */
	ScatterPlot,
	/** 2D Scatter Plot Graph Type */
	ScatterPlot2D;

	/** Get the graph the graph option specifies
	 * @param graphOption The graph options
	 * @param graphData All data for the graph (metrics and points)
	 * @return The graph that was created, null if unable to create it.
	 */
	public static Graph getGraph(GraphOptions graphOption, GraphData graphData) {
		// Stays null when a constructor throws IllegalArgumentException. Other exceptions
		// propagate. A null graphOption throws NullPointerException at the switch, and that is not
		// caught either.
		Graph result = null;
		try {
			switch (graphOption) {
			case BarChart:
				result = new BarChart(graphData);
				break;
			case HeatGraph:
				result = new HeatGraph(graphData);
				break;
			case HeatGraph2D:
				result = new HeatGraph2D(graphData);
				break;
			case ParallelCoordinatesGraph:
				result = new ParallelCoordinatesGraph(graphData);
				break;
			case RadarGraph:
				result = new RadarGraph(graphData);
				break;
			case ScatterPlot:
				result = new ScatterPlot(graphData);
				break;
			case ScatterPlot2D:
				result = new ScatterPlot2D(graphData);
				break;
			default:
				// This is caught below, so an unknown type returns null just like a failed
				// construction.
				throw new IllegalArgumentException("graph type not found");
			}
		} catch (IllegalArgumentException e) {
			// Unable to create the graph, null is returned.
		}

		return result;
	}

	/**
	 * Is the number of metrics selected from the static list of GraphData correct for the type of
	 * graph?
	 * @param n Number of metrics selected.
	 * @return True if the number of metrics is correct for the given type.
	 */
	public boolean correctNumberOfAxes(int n) {
		return correctNumberOfAxes(this, n);
	}

	/**
	 * Is the number of metrics selected from the static list of GraphData correct for the type of
	 * graph?
	 * @param g The graph options
	 * @param n Number of metrics selected.
	 * @return True if the number of metrics is correct for the given type.
	 */
	public static boolean correctNumberOfAxes(GraphOptions g, int n) {
		// Must agree with getNumberOfAxes. Parallel coordinates and radar accept any count,
		// including 0.
		switch (g) {
		case BarChart:
			// only need X and Y metrics string
			return (n == 2);
		case HeatGraph:
			// 2 metrics for x/y and 1 metrics for z and 1 metrics for color
			return (n == 4);
		case HeatGraph2D:
			// 2 for x/y and 1 for color
			return (n == 3);
		case ParallelCoordinatesGraph:
			// uses all float metrics from Trace model
			return true;
		case RadarGraph:
			// uses all float metrics from Trace model
			return true;
		case ScatterPlot:
			// 3 for x, y, z
			return (n == 3);
		case ScatterPlot2D:
			// 2 for x, y
			return (n == 2);
		default:
			// unspecified type uses all axes
			return true;
		}
	}
	
	/**
	 * How many axes does this graph need? If it doesn't specify the graph type
	 * statically returns zero, which indicates there is no fixed length.
	 * @param option The graph options.
	 * @return The number of required axes for this graph (fixed length).
	 */
	public static int getNumberOfAxes(GraphOptions option) {
		// Returns 0 exactly for the types that correctNumberOfAxes accepts at any count.
		switch (option) {
		case BarChart:
			return 2;
		case HeatGraph:
			return 4;
		case HeatGraph2D:
			return 3;
		case ParallelCoordinatesGraph:
			return 0;
		case RadarGraph:
			return 0;
		case ScatterPlot:
			return 3;
		case ScatterPlot2D:
			return 2;
		default:
			return 0;
		}
	}

	/**
	 * Check if a point is valid for this type of graph.
	 * @param p Point from trace
	 * @return True if the point can be used in this type of graph, false otherwise.
	 */
	public boolean checkPoint(Point p) {
		return checkPoint(this, p);
	}

	/**
	 * Check if a point is valid for a specific type of graph.
	 * @param g Graph type
	 * @param p Point from trace
	 * @return True if the point can be used in a given type of graph, false otherwise.
	 */
	public static boolean checkPoint(GraphOptions g, Point p) {
		// BarChart, HeatGraph2D and both scatter plots share ScatterPoint. Keep this table in step
		// with getPoint so that every point it builds passes this check.
		switch (g) {
		case BarChart:
			return (p instanceof ScatterPoint);
		case HeatGraph:
			return (p instanceof HeatPoint);
		case HeatGraph2D:
			return (p instanceof ScatterPoint);
		case ParallelCoordinatesGraph:
			return (p instanceof ParallelPoint);
		case RadarGraph:
			return (p instanceof RadarPoint);
		case ScatterPlot:
			return (p instanceof ScatterPoint);
		case ScatterPlot2D:
			return (p instanceof ScatterPoint);
		default:
			return false;
		}
	}

	/**
	 * Extract a graph point from Envision::CY trace.
	 * @param trace The trace to extract point from
	 * @param axisMetrics Array of metrics on the axes
	 * @param sizeMetric The size metric
	 * @param useForce If true, use force to adhere to the type of graph
	 * @return A point if it can be converted from the trace, otherwise null
	 */
	public Point getPoint(TraceEnvisioncy trace, String[] axisMetrics, String sizeMetric, boolean useForce) {
		return getPoint(this, trace, axisMetrics, sizeMetric, useForce);
	}

	/**
	 * Extract a graph point from Envision::CY trace, used in a certain type of graph.
	 * @param options Type of graph the point is to be used in
	 * @param trace The trace to extract point from
	 * @param axisMetrics Array of metrics on the axes
	 * @param sizeMetric The size metric
	 * @param useForce If true, use force to adhere to the type of graph
	 * @return A point if it can be converted from the trace, otherwise null
	 */
	public static Point getPoint(GraphOptions options, TraceEnvisioncy trace,
			String[] axisMetrics, String sizeMetric, boolean useForce) {
		// p is still null at the early return, so a null result can mean a metric was missing
		// while useForce was set.
		Point p = null;
		// ensure all metrics are present in the trace
		for (String metric : axisMetrics) {
			// Without useForce, missing metrics are tolerated and the point is built anyway. With
			// useForce, the first missing metric yields null.
			if (!trace.containsValueOf(metric) && useForce) {
				return p;
			}
		}
		switch (options) {
		case BarChart:
			p = new ScatterPoint(trace);
			break;
		case HeatGraph:
			p = new HeatPoint(trace);
			break;
		case HeatGraph2D:
			p = new ScatterPoint(trace);
			break;
		case ParallelCoordinatesGraph:
			p = new ParallelPoint(trace);
			break;
		case RadarGraph:
			p = new RadarPoint(trace);
			break;
		case ScatterPlot:
			p = new ScatterPoint(trace);
			break;
		case ScatterPlot2D:
			p = new ScatterPoint(trace);
			break;
		default:
			break;
		}
		return p;
	}

	/**
	 * Is this type of graph interactive with the axis list panel?
	 * @return True if user can manipulate the axis list panel, false otherwise.
	 */
	public boolean canAlterAxisListPanel() {
		return canAlterAxisListPanel(this);
	}

	/**
	 * Is this graph a 2D graph?
	 * @param g Type of graph
	 * @return True if it's a 2D graph
	 */
	public static boolean is2DGraph(GraphOptions g) {
		// This 2D set is the same set that canDoAscendingDescending allows.
		switch (g) {
			case BarChart:
			case HeatGraph:
			case ScatterPlot:
				return false;
			case HeatGraph2D:
			case ParallelCoordinatesGraph:
			case RadarGraph:
			case ScatterPlot2D:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Is this type of graph interactive with the axis list panel?
	 * @param g Type of graph
	 * @return True if user can manipulate the axis list panel, false otherwise.
	 */
	public static boolean canAlterAxisListPanel(GraphOptions g) {
		// Only parallel coordinates and radar let the user edit the axis list. These are the two
		// types with no fixed axis count.
		switch (g) {
			case BarChart:
			case HeatGraph:
			case HeatGraph2D:
			case ScatterPlot:
			case ScatterPlot2D:
				return false;
			case ParallelCoordinatesGraph:
			case RadarGraph:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Can this type of graph change metrics ascending and
	 * descending order?
	 * @return True if user can change metrics ascending and descending,
	 * false otherwise.
	 */
	public boolean canDoAscendingDescending() {
		return canDoAscendingDescending(this);
	}

	/**
	 * Can the type of graph change metrics ascending and
	 * descending order?
	 * @param g Type of graph
	 * @return True if user can change metrics ascending and descending,
	 * false otherwise.
	 */
	public static boolean canDoAscendingDescending(GraphOptions g) {
		switch (g) {
			case BarChart:
			case HeatGraph:
			case ScatterPlot:
				return false;
			case HeatGraph2D:
			case ParallelCoordinatesGraph:
			case RadarGraph:
			case ScatterPlot2D:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Does the point have size on this graph?
	 * @return True if the point has size as a metric, false otherwise.
	 */
	public boolean canDoPointSize() {
		return canDoPointSize(this);
	}

	/**
	 * Does the point from the trace have size when a certain graph is drawn?
	 * @param g Type of graph
	 * @return True if the point has size as a metric, false otherwise.
	 */
	public static boolean canDoPointSize(GraphOptions g) {
		// HeatGraph2D uses ScatterPoint like ScatterPlot2D yet reports no point size, so this
		// depends on the graph type, not on the point class.
		switch (g) {
			case BarChart:
			case HeatGraph:
			case HeatGraph2D:
				return false;
			case ParallelCoordinatesGraph:
			case RadarGraph:
			case ScatterPlot:
			case ScatterPlot2D:
				return true;
			default:
				return false;
		}
	}
}
