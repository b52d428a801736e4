/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.data.gantt;

/**
 * One bar of a time-task chart: from start to end time, drawn in its series'
 * band at a relative height and offset (fractions of the band, from its
 * bottom), coloured by its colouring id.
 */
public class TimeTask {

    private double starttime;

    private double endtime;

    private double relativeHeight;

    private double relativeOffset;

    private String coloringId = "";

    private Object objectRef;

    /** A full-height task. */
    public TimeTask(double start, double end, Object objectRef) {
        this(start, end, 1.0, 0.0, objectRef);
    }

    public TimeTask(double start, double end, double relativeHeight,
            double relativeOffset, Object objectRef) {
        this.starttime = start;
        this.endtime = end;
        this.relativeHeight = relativeHeight;
        this.relativeOffset = relativeOffset;
        this.objectRef = objectRef;
    }

    public double getStarttime() {
        return this.starttime;
    }

    public double getEndtime() {
        return this.endtime;
    }

    public void setEndtime(double endtime) {
        this.endtime = endtime;
    }

    public double getRelativeHeight() {
        return this.relativeHeight;
    }

    public void setRelativeHeight(double relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public double getRelativeOffset() {
        return this.relativeOffset;
    }

    public void setRelativeOffset(double relativeOffset) {
        this.relativeOffset = relativeOffset;
    }

    public String getColoringId() {
        return this.coloringId;
    }

    public void setColoringId(String coloringId) {
        this.coloringId = coloringId;
    }

    /** The object the task stands for. */
    public Object getObjectRef() {
        return this.objectRef;
    }
}
