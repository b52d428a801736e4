/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of a time-task chart, in the order added (= the order of the
 * rows on the axis). Changes send no events: call
 * {@link XYTimeTaskDataset#datasetChanged} after refilling.
 */
public class TimeTaskSeriesCollection {

    private final List<TimeTaskSeries> series = new ArrayList<TimeTaskSeries>();

    public void add(TimeTaskSeries s) {
        this.series.add(s);
    }

    public TimeTaskSeries getSeries(int index) {
        return this.series.get(index);
    }

    public int getSeriesCount() {
        return this.series.size();
    }

    /**
     * @return the index of the series with this name, or -1.
     */
    public int getSeriesIndex(String name) {
        for (int i = 0; i < this.series.size(); i++) {
            if (this.series.get(i).getKey().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void removeAll() {
        this.series.clear();
    }
}
