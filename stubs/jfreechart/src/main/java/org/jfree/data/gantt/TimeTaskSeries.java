/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

import java.util.ArrayList;
import java.util.List;

/**
 * A named row of {@link TimeTask}s; item index = insertion order.
 */
public class TimeTaskSeries {

    private final String name;

    private final List<TimeTask> tasks = new ArrayList<TimeTask>();

    /**
     * @param name  the series name (its key).
     * @param objectRef  the object the series stands for (not used).
     */
    public TimeTaskSeries(String name, Object objectRef) {
        this.name = name;
    }

    public String getKey() {
        return this.name;
    }

    public void add(TimeTask task) {
        this.tasks.add(task);
    }

    public TimeTask get(int item) {
        return this.tasks.get(item);
    }

    public int getItemCount() {
        return this.tasks.size();
    }
}
