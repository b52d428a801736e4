/*
 * Draws the same kind of colour-mapped Delaunay surface as the 3D heat graph, but on a 2D graph,
 * where index 2 of the axis metrics is the colour axis. The constructor reads the colour metric,
 * builds the surface from points inside the x and y bounds, and creates a colour mapper spanning
 * the metric's full data range. It then adds the surface and a colour bar that uses the same
 * mapper, and lets explicit colour-axis bounds override the range. Pan and zoom on axis 2 rescale
 * that mapper. Axes 0 and 1 move or zoom the view bounds of just that axis.
 */
package nl.zenderix.trace.view.envisioncygraph;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.ColorMapper;
import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.colors.colormaps.ColorMapRainbow;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.builder.Builder;
import org.jzy3d.plot3d.primitives.Shape;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.RegularTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ScientificNotationTickRenderer;
import org.jzy3d.plot3d.rendering.view.View;

public class HeatGraph2D extends Graph2D {

    private final String colorMetric;
    private Shape surface;
    private ColorMapper colorMapper;


    /**
     * Initializes the graph
     *
     * @param graphData All data to be shown in a graph. See GraphData for more information.
     */
    public HeatGraph2D(GraphData graphData) {
        super(graphData);

        // Index 2 is the colour axis, so the first two metrics are x and y.
        AxisData colorAxis = this.graphData.getAxisMetrics()[2];
        this.colorMetric = colorAxis.getMetric();

        // colorMetric is set before setColorMap reads it, and applyToChart needs both surface and
        // colorMapper in place.
        setSurface(graphData);
        setColorMap(graphData);
        applyToChart();

        // Last step, so a colour axis with a min overrides the min and max taken from the data.
        setMinMaxColorAxis(colorAxis);

    }

    private void setSurface(GraphData graphData) {
        try {
            AxisData[] xyAxes = new AxisData[2];
            // Only the x and y bounds filter which points join the triangulation.
            System.arraycopy(graphData.getAxisMetrics(), 0, xyAxes, 0, 2);

            AxisData[] axisMetrics = this.graphData.getAxisMetrics();
            List<Coord3d> coords = new ArrayList<>();
            for (Point point : graphData.getPointsInBounds(xyAxes)) {
                coords.add(point.getCoord3d(axisMetrics, axisMetrics, null));
            }
            this.surface = Builder.buildDelaunay(coords);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("The heat graph needs every chosen quantity in every file", e);
        }
    }

    private void setColorMap(GraphData graphData) {
        AbstractColorMap colorMap = graphData.getColorMap();
        if (graphData.getColorMap() == null) {
            colorMap = new ColorMapRainbow();
        }

        // The mapper's range spans the colour values of every point in graphData, not only those
        // in bounds.
        this.colorMapper = new CustomColorMapper(colorMap, getMinColor(graphData), getMaxColor(graphData),
                new Color(1.0f, 1.0f, 1.0f, 0.5f), graphData);
    }

    private void applyToChart() {
        surface.setColorMapper(colorMapper);
        surface.setFaceDisplayed(true);
        surface.setWireframeDisplayed(false);

        getChart().getScene().add(surface);
        setupScale();

        ITickProvider tickProvider = new RegularTickProvider();
        ITickRenderer tickRenderer = new ScientificNotationTickRenderer(2);

        ColorbarRenderer colorbar = new ColorbarRenderer(colorMapper, tickProvider, tickRenderer,
                (Component) getCanvas());
        getChart().getView().addRenderer2d(colorbar);

        setAxeLabels(graphData.getAxisNames());
    }

    private float getMinColor(GraphData graphData) {
        // Float.MAX_VALUE is replaced by the first value, so with no points it is returned as is.
        // A colour value that is not a ContinuousValue fails the cast.
        float min = Float.MAX_VALUE;
        for (Point point : graphData) {
            float value = ((ContinuousValue) point.getMetric(colorMetric)).getValue();
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    private float getMaxColor(GraphData graphData) {
        float max = -Float.MAX_VALUE;
        for (Point point : graphData) {
            float value = ((ContinuousValue) point.getMetric(colorMetric)).getValue();
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public GraphOptions getGraphOptions() {
        return GraphOptions.HeatGraph2D;
    }

    @Override
    public void setAxeLabels(String... labels) {
        // We use 2D, so no Z axis
        if (labels.length < 2) {
            // Labels past the second are ignored, since the z label is not set.
            throw new IllegalArgumentException("You need at least 2 labels to set the labels for the axes.");
        }

        getChart().getAxeLayout().setXAxeLabel(labels[0]);
        getChart().getAxeLayout().setYAxeLabel(labels[1]);
    }

    @Override
    public void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord) {
        
        if (axis == 2) { // Z axis
            // One percent of the current range is subtracted from both bounds per unit of vertical
            // drag, so the width is kept: min 0, max 100, drag +3 gives -3 to 97.
            double d = (colorMapper.getMax() - colorMapper.getMin());
            d /= 100;
            colorMapper.setMin(colorMapper.getMin() - d * (newCoord.y - oldCoord.y));
            colorMapper.setMax(colorMapper.getMax() - d * (newCoord.y - oldCoord.y));
        } else {
            View v = this.getChart().getView();
            Coord2d diff = newCoord.sub(oldCoord);
            // The vertical drag component is negated before moving the bounds.
            diff.y *= -1;
            BoundingBox3d bb = CoordUtils.move(v.getBounds(), diff, v);
            // We only want to alter the boundingbox we're panning
            BoundingBox3d ret = v.getBounds();
            switch (axis) {
                case 0:
                    ret.setXmin(bb.getXmin());
                    ret.setXmax(bb.getXmax());
                    break;
                case 1:
                    ret.setYmin(bb.getYmin());
                    ret.setYmax(bb.getYmax());
                    break;
                case 2:
                    ret.setZmin(bb.getZmin());
                    ret.setZmax(bb.getZmax());
                    break;
                default:
                    throw new IndexOutOfBoundsException("You can not pan past axis Z");
            }
            // Fixes the bounds manually, so the view keeps the panned range rather than refitting
            // it.
            v.setBoundManual(ret);
        }

    }

    @Override
    public void zoomAxis(int axis, float factor) {
        if (axis == 2) {
            // A factor above 1 widens the colour range: min 4, max 8, factor 2 gives 2 to 16.
            colorMapper.setMin(colorMapper.getMin() * (1.0f/factor));
            colorMapper.setMax(colorMapper.getMax() * factor);
        } else {
            // Flip signs / change direction
            factor = 1 / factor;
            switch (axis) {
                case 0:
                    this.getChart().getView().zoomX(factor);
                    break;
                case 1:
                    this.getChart().getView().zoomY(factor);
                    break;
                case 2:
                    this.getChart().getView().zoomZ(factor);
                    break;
                default:
                    throw new IndexOutOfBoundsException("You can not zoom past axis Z");
            }
        }
    }

    @Override
    public Point getPointAt(Coord2d screen) {
        return null;
    }

    @Override
    public AbstractDrawable2D getDrawable() {
        throw new UnsupportedOperationException("Not supported yet."); // TODO: implement
    }

    @Override
    public IAxe2D getAxis() {
        throw new UnsupportedOperationException("Not supported yet."); // TODO: implement
    }
    
    private void setMinMaxColorAxis(AxisData colorAxis) {
        // Only min is checked; max is read whenever min is present.
        if (colorAxis.getMin() != null) {
            this.colorMapper.setMin(colorAxis.getMin().floatValue());
            this.colorMapper.setMax(colorAxis.getMax().floatValue());
        }
    }
    
}
