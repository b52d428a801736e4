/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.chart.renderer.xy;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

/**
 * An {@link XYBarRenderer} that draws the selected bar with a thick black
 * outline.
 */
public class XYHighlightBarRenderer extends XYBarRenderer {

    private static final Stroke HIGHLIGHT = new BasicStroke(3.0f);

    private int selectedSeries = -1;

    private int selectedItem = -1;

    /** True while the selected bar is drawn. */
    private boolean drawingSelected;

    /**
     * Selects the bar to highlight and redraws.
     */
    public void setSelected(int series, int item) {
        this.selectedSeries = series;
        this.selectedItem = item;
        fireChangeEvent();
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state,
            Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
            ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset,
            int series, int item, CrosshairState crosshairState, int pass) {
        this.drawingSelected = series == this.selectedSeries
                && item == this.selectedItem;
        super.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis,
                dataset, series, item, crosshairState, pass);
        this.drawingSelected = false;
    }

    @Override
    public boolean isDrawBarOutline() {
        return this.drawingSelected || super.isDrawBarOutline();
    }

    @Override
    public Paint getItemOutlinePaint(int series, int item) {
        return this.drawingSelected ? Color.BLACK
                : super.getItemOutlinePaint(series, item);
    }

    @Override
    public Stroke getItemOutlineStroke(int series, int item) {
        return this.drawingSelected ? HIGHLIGHT
                : super.getItemOutlineStroke(series, item);
    }
}
