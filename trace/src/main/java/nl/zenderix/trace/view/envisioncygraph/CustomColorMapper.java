package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.ColorMapper;
import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.maths.Coord3d;

/**
 * Colour mapper of the heat graphs. A surface vertex gets the colour of the data point at that
 * vertex by the colour metric (the last axis metric), over the mapper's current min..max, times the
 * factor colour.
 */
public class CustomColorMapper extends ColorMapper {
	private final GraphData graphData;

	public CustomColorMapper(AbstractColorMap colorMap, double min, double max, Color factor, GraphData graphData) {
		super(colorMap, min, max, factor);
		this.graphData = graphData;
	}

	@Override
	public Color getColor(Coord3d vertex) {
		AxisData[] metrics = graphData.getAxisMetrics();
		String colorMetric = metrics[metrics.length - 1].getMetric();
		for (Point point : graphData) {
			Coord3d c = point.getCoord3d(metrics, metrics, null);
			if (c.x == vertex.x && c.y == vertex.y && c.z == vertex.z) {
				return getColor(((ContinuousValue) point.getMetric(colorMetric)).getValue());
			}
		}
		// Not a data point: colour by height.
		return super.getColor(vertex);
	}
}
