/*
 * Draws a coloured surface: x, y and z come from the first three axis metrics and colour comes
 * from the fourth, through a Delaunay-triangulated jzy3d Shape. The constructor builds the surface
 * from in-bounds points, builds a colour mapper over the colour metric's data range, adds the
 * surface and a colour bar to the chart, and finally lets explicit colour-axis bounds override
 * that range. The surface and the colour bar are given the same mapper instance, which panAxis and
 * zoomAxis change in place for axis 3; other axes go to Graph3D.
 */
package nl.zenderix.trace.view.envisioncygraph;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.ColorMapper;
import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.colors.colormaps.ColorMapRainbow;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.builder.Builder;
import org.jzy3d.plot3d.primitives.Shape;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.RegularTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ScientificNotationTickRenderer;

public class HeatGraph extends Graph3D {

    private final String colorMetric;
    private Shape surface;
    private ColorMapper colorMapper;
    

    /**
     * Initializes the graph
     *
     * @param graphData All data to be shown in a graph. See GraphData for more information.
     */
    public HeatGraph(GraphData graphData) {
        super(graphData);
        
        // Index 3 is the colour axis, after x, y and z, so at least four axis metrics are needed.
        AxisData colorAxis = this.graphData.getAxisMetrics()[3];
        this.colorMetric = colorAxis.getMetric();
        
        // Order matters: colorMetric must be set before setColorMap scans it, and both surface and
        // colorMapper must exist before applyToChart uses them.
        setSurface(graphData);
        setColorMap(graphData);
        applyToChart();
        
        // Runs last, so bounds given on the colour axis replace the data-derived min and max.
        setMinMaxColorAxis(colorAxis);
    }

    private void setSurface(GraphData graphData) {
        try {
            AxisData[] xyzAxes = new AxisData[3];
            // Only the x, y and z bounds filter the points; no point is dropped for its colour
            // value.
            System.arraycopy(graphData.getAxisMetrics(), 0, xyzAxes, 0, 3);

            AxisData[] axisMetrics = this.graphData.getAxisMetrics();
            List<Coord3d> coords = new ArrayList<>();
            for (Point point : graphData.getPointsInBounds(xyzAxes)) {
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
        
        // The range runs from the smallest to the largest colour value over every point, not just
        // those in bounds.
        this.colorMapper = new CustomColorMapper(colorMap, getMinColor(graphData), getMaxColor(graphData), new Color(1.0f, 1.0f, 1.0f, 0.5f), graphData);
    }
    
    private void applyToChart() {
        surface.setColorMapper(colorMapper);
        surface.setFaceDisplayed(true);
        surface.setWireframeDisplayed(false);

        getChart().getScene().add(surface);
        setupScale();
        
        ITickProvider tickProvider = new RegularTickProvider();
        ITickRenderer tickRenderer = new ScientificNotationTickRenderer(2);

        ColorbarRenderer colorbar = new ColorbarRenderer(colorMapper, tickProvider, tickRenderer, (Component) getCanvas());
        getChart().getView().addRenderer2d(colorbar);
        
        setAxeLabels(graphData.getAxisNames());
    }
    
    private float getMinColor(GraphData graphData) {
        // Starts at Float.MAX_VALUE so the first value always replaces it; with no points that
        // start value is returned. Every point must hold the colour metric as a ContinuousValue or
        // the cast fails.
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
        return GraphOptions.HeatGraph;
    }

    @Override
    public void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord) {
        if (axis == 3) {
            // Shifts both bounds by one percent of the range per unit of vertical drag, so the
            // width stays the same: min 0, max 200, drag +5 gives d 2 and a range of -10 to 190.
            double d = (colorMapper.getMax() - colorMapper.getMin());
            d /= 100;
            colorMapper.setMin(colorMapper.getMin() - d * (newCoord.y - oldCoord.y));
            colorMapper.setMax(colorMapper.getMax() - d * (newCoord.y - oldCoord.y));
        } else {
            super.panAxis(axis, oldCoord, newCoord);
        }
    }
    
    @Override
    public void zoomAxis(int axis, float factor) {
        if (axis == 3) {
            // With the absolute factor, a factor above 1 widens the range: min 10, max 20, factor
            // 2 gives 5 to 40.
            factor = Math.abs(factor);
            colorMapper.setMin(colorMapper.getMin() * (1.0f/factor));
            colorMapper.setMax(colorMapper.getMax() * factor);
        } else {
            super.zoomAxis(axis, factor);
        }
    }

    @Override
    public Point getPointAt(Coord2d screen) {
        return null;
    }
    
    private void setMinMaxColorAxis(AxisData colorAxis) {
        // Only min is tested; a non-null min is taken to come with a non-null max.
        if (colorAxis.getMin() != null) {
            this.colorMapper.setMin(colorAxis.getMin().floatValue());
            this.colorMapper.setMax(colorAxis.getMax().floatValue());
        }
    }
}
