/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.chart;

import java.util.EventListener;

import org.jfree.chart.plot.Marker;

/**
 * Notified when the marker gesture on a {@link ChartPanel} (Ctrl+click in the
 * data area) has added a range marker to the plot.
 */
public interface ChartMarkerListener extends EventListener {

    /**
     * @param marker  the marker just added (a ValueMarker on the range axis).
     */
    void chartMarkerAdded(Marker marker);
}
