/*
 * Shows the data as parallel coordinates: a ParallelCoordinates drawable is built over the graph
 * data and drawn against ParallelAxes. The constructor hands the axes to Graph2DNMetrics, adds the
 * drawable to the scene and installs the inherited axis on the view. Only then does it set the
 * title and labels, set up the scale and auto-fit. A drag on one axis becomes a model-space offset
 * that is passed to the inherited single-axis pan.
 */
package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.axes.ParallelAxes;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.ParallelCoordinates;

import org.jzy3d.maths.Coord2d;

public class ParallelCoordinatesGraph extends Graph2DNMetrics {

    AbstractDrawable2D drawable;

    /**
     * Initializes the graph
     *
     * @param graphData All data to be shown in a graph. See GraphData for more information.
     */
    public ParallelCoordinatesGraph(GraphData graphData) {
        super(graphData, new ParallelAxes(graphData), false);
        drawable = new ParallelCoordinates(this.graphData);
        getChart().getScene().add(drawable);
        // The view must use the axis before labels are set, because setAxeLabels goes through
        // getAxis.
        getChart().getView().setAxe(axis);

        this.setTitle(graphData.getTitle());
        setAxeLabels(this.graphData.getAxisNames());
        setupScale();
        super.autoFit();
    }

    @Override
    public GraphOptions getGraphOptions() {
        return GraphOptions.ParallelCoordinatesGraph;
    }

    @Override
    public void setAxeLabels(String... labels) {
        getAxis().setAxisLabels(labels);
    }

    @Override
    public AbstractDrawable2D getDrawable() {
        return drawable;
    }

    @Override
    public void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord) {
        Coord2d diff = newCoord.sub(oldCoord);
        // These coordinates are our x and y, not Z
        float offset = CoordUtils.toModelCoordinates(diff, this.getChart().getView()).y;
        panAxis(axis, offset);
    }

    @Override
    public IAxe2D getAxis() {
        return axis;
    }
}
