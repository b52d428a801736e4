/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.IntervalXYDataset;

/**
 * A {@link TimeTaskSeriesCollection} as an interval XY dataset for a
 * (horizontal) XY bar chart: x = series index, the bar taking the part of the
 * series band (0.8 wide) given by the task's relative offset and height;
 * y = the interval from start to end time. Item (series, i) is
 * <code>getTasks().getSeries(series).get(i)</code>.
 */
public class XYTimeTaskDataset extends AbstractXYDataset
        implements IntervalXYDataset, DatasetChangeListener {

    private static final double WIDTH = 0.8;

    private final TimeTaskSeriesCollection tasks;

    private DependencyCollection dependencies;

    public XYTimeTaskDataset(TimeTaskSeriesCollection tasks) {
        this.tasks = tasks;
    }

    public TimeTaskSeriesCollection getTasks() {
        return this.tasks;
    }

    public DependencyCollection getDependencyCollection() {
        return this.dependencies;
    }

    public void setDependencyCollection(DependencyCollection dependencies) {
        this.dependencies = dependencies;
        fireDatasetChanged();
    }

    /** Tells the listeners (the plot) that the tasks have changed. */
    @Override
    public void datasetChanged(DatasetChangeEvent event) {
        fireDatasetChanged();
    }

    @Override
    public int getSeriesCount() {
        return this.tasks.getSeriesCount();
    }

    @Override
    public Comparable getSeriesKey(int series) {
        return this.tasks.getSeries(series).getKey();
    }

    @Override
    public int getItemCount(int series) {
        return this.tasks.getSeries(series).getItemCount();
    }

    private TimeTask task(int series, int item) {
        return this.tasks.getSeries(series).get(item);
    }

    @Override
    public double getXValue(int series, int item) {
        return series;
    }

    @Override
    public double getStartXValue(int series, int item) {
        return series - WIDTH / 2 + task(series, item).getRelativeOffset()
                * WIDTH;
    }

    @Override
    public double getEndXValue(int series, int item) {
        return getStartXValue(series, item)
                + task(series, item).getRelativeHeight() * WIDTH;
    }

    @Override
    public double getYValue(int series, int item) {
        return task(series, item).getStarttime();
    }

    @Override
    public double getStartYValue(int series, int item) {
        return task(series, item).getStarttime();
    }

    @Override
    public double getEndYValue(int series, int item) {
        return task(series, item).getEndtime();
    }

    @Override
    public Number getX(int series, int item) {
        return getXValue(series, item);
    }

    @Override
    public Number getStartX(int series, int item) {
        return getStartXValue(series, item);
    }

    @Override
    public Number getEndX(int series, int item) {
        return getEndXValue(series, item);
    }

    @Override
    public Number getY(int series, int item) {
        return getYValue(series, item);
    }

    @Override
    public Number getStartY(int series, int item) {
        return getStartYValue(series, item);
    }

    @Override
    public Number getEndY(int series, int item) {
        return getEndYValue(series, item);
    }
}
