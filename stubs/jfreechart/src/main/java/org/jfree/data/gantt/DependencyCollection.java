/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

import java.util.ArrayList;
import java.util.List;

/**
 * The dependencies drawn as arrows over an {@link XYTimeTaskDataset}.
 */
public class DependencyCollection {

    private final List<Dependency> dependencies = new ArrayList<Dependency>();

    /** Adds a dependency (the name is spelled as its callers spell it). */
    public void addDependecy(Dependency dependency) {
        this.dependencies.add(dependency);
    }

    public List<Dependency> getDependencies() {
        return this.dependencies;
    }
}
