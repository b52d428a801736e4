/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

/**
 * An arrow from one time task to another, each given by series and item
 * index; the type says which ends it joins.
 */
public class Dependency {

    /** The ends an arrow joins. */
    public enum Type {
        SOURCE_END_TO_SINK_START,
        SOURCE_END_TO_SINK_END,
        SOURCE_START_TO_SINK_START,
        SOURCE_START_TO_SINK_END
    }

    private final int sourceSeries;

    private final int sourceItem;

    private final int sinkSeries;

    private final int sinkItem;

    private Type type = Type.SOURCE_END_TO_SINK_START;

    private String coloringId = "";

    public Dependency(int sourceSeries, int sourceItem, int sinkSeries,
            int sinkItem) {
        this.sourceSeries = sourceSeries;
        this.sourceItem = sourceItem;
        this.sinkSeries = sinkSeries;
        this.sinkItem = sinkItem;
    }

    public int getSourceSeries() {
        return this.sourceSeries;
    }

    public int getSourceItem() {
        return this.sourceItem;
    }

    public int getSinkSeries() {
        return this.sinkSeries;
    }

    public int getSinkItem() {
        return this.sinkItem;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getColoringId() {
        return this.coloringId;
    }

    public void setColoringId(String coloringId) {
        this.coloringId = coloringId;
    }
}
