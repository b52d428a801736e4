/*
 * Shows the data as a radar chart: a RadarCoordinates drawable is drawn against RadarAxes, one
 * spoke per axis metric. Construction adds the drawable, installs the axis on the view, sets
 * labels, turns off squared view scaling, then sets up the scale and auto-fits. panAllAxes also
 * keeps a running total of the screen drag in panned. panAxis turns a drag into movement along a
 * single spoke.
 */
package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.axes.RadarAxes;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.RadarCoordinates;

import org.jzy3d.maths.Coord2d;
import org.jzy3d.plot3d.rendering.view.View;

public class RadarGraph extends Graph2DNMetrics {

    AbstractDrawable2D drawable;

    /**
     * Initializes the graph
     *
     * @param graphData All data to be shown in a graph. See GraphData for more information.
     */
    public RadarGraph(GraphData graphData) {
        super(graphData, new RadarAxes(graphData), true);
        drawable = new RadarCoordinates(this.graphData);
        getChart().getScene().add(drawable);
        getChart().getView().setAxe(axis);

        setAxeLabels(this.graphData.getAxisNames());
        getChart().getView().setSquared(false);
        setupScale();
        super.autoFit();

    }

    @Override
    public GraphOptions getGraphOptions() {
        return GraphOptions.RadarGraph;
    }

    @Override
    public void setAxeLabels(String... labels) {
        getAxis().setAxisLabels(labels);
    }
    private Coord2d panned = new Coord2d(0, 0);

    @Override
    public void panAllAxes(Coord2d oldCoord, Coord2d newCoord) {
        super.panAllAxes(oldCoord, newCoord);
        // Adds each drag step to the total, so two drags of (2,0) leave panned at (4,0).
        panned = panned.add(newCoord).sub(oldCoord);
    }

    @Override
    public void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord) {
        View view = getChart().getView();
        Coord2d diffScreen = newCoord.sub(oldCoord);
        Coord2d diffModel = CoordUtils.toModelCoordinates(diffScreen, view).getXY();
        // The model x component is negated before it is compared with the spoke direction.
        diffModel.x = -diffModel.x; // Flip X

        // Spokes are spaced evenly around the circle, starting straight up: with 4 axes, axis 0 is
        // at pi/2 and axis 1 at pi.
        double axisAngle = (axis * 2d * Math.PI / graphData.getAxisMetrics().length) + (Math.PI / 2);
        Coord2d axisVector = new Coord2d(Math.cos(axisAngle), Math.sin(axisAngle));

        // A drag of length zero has no direction and pans nothing.
        if (vectorLength(diffModel) == 0) {
            return;
        }

        // Cosine of the angle between the drag and the axis.
        float cosAlpha = dotProduct(axisVector, diffModel) / (vectorLength(diffModel) * vectorLength(axisVector));

        // Projects the drag onto the spoke. Because axisVector has length 1, this equals their dot
        // product: axis 0 with vector (0,1) and a drag of (3,4) gives cosAlpha 0.8 and a pan of 4.
        float pan = vectorLength(diffModel) * cosAlpha;

        super.panAxis(axis, pan);

    }

    @Override
    public AbstractDrawable2D getDrawable() {
        return drawable;
    }

    private static float dotProduct(Coord2d u, Coord2d v) {
        return u.x * v.x + u.y * v.y;
    }

    private static float vectorLength(Coord2d u) {
        return (float) Math.sqrt(u.x * u.x + u.y * u.y);
    }

    @Override
    public IAxe2D getAxis() {
        return axis;
    }
}
