/*
 * Plots each point as a dot in 3D, through a ScatterDrawable over the graph data that is added to
 * the chart scene. getPointAt picks a point under the cursor: it projects every point to screen
 * space and keeps the closest one near enough. setDotSize updates the stored size and the
 * drawable's point size together.
 */
package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.drawable.ScatterDrawable;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.View;

public class ScatterPlot extends Graph3D {

    /**
     * Starting dot size, in the units ScatterDrawable.setPointSize takes.
     */
    private float dotSize = 5f;

    /**
     * Initializes the graph
     *
     * @param graphData All data to be shown in a graph. See GraphData for more information.
     */
    public ScatterPlot(GraphData graphData) throws IllegalArgumentException {
        super(graphData);
        getChart().getScene().add(new ScatterDrawable(this.graphData));
        setupScale();

        setAxeLabels(this.graphData.getAxisNames());
    }

    @Override
    public GraphOptions getGraphOptions() {
        return GraphOptions.ScatterPlot;
    }

    public float getDotSize() {
        return dotSize;
    }

    public void setDotSize(float dotSize) {
        // The cast expects the ScatterDrawable added by the constructor to be the first drawable
        // in the scene graph.
        this.dotSize = dotSize;
        ((ScatterDrawable) getChart().getScene().getGraph().getAll().get(0)).setPointSize(dotSize);
    }

    @Override
    public Point getPointAt(Coord2d screen) {
        // 1. Get model point
        // 2. toScreenCoordinates model point
        // 3. smallest distance from screen to model point in screen
        
        View view = getChart().getView();
        AxisData[] metrics = this.graphData.getAxisMetrics();
        // Starts above any accepted distance, so the first in-range point is always taken.
        double minDistance = Float.MAX_VALUE;
        Point result = null;
        for (Point point : graphData) {
            Coord3d coord3d = point.getCoord3d(metrics, metrics, null);
            Coord2d coord2d = CoordUtils.toScreenCoordinates(coord3d, view);
            double distance2 = CoordUtils.distanceSquared(screen, coord2d);
            // 100 is a squared distance, so only points within 10 screen units count. Ties keep
            // the earlier point, and null is returned when none qualify.
            if (distance2 < 100d && distance2 < minDistance) {
                result = point;
                minDistance = distance2;
            }
        }
        
        return result;
    }
}
