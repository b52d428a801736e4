/*
 * Reacts to clicks on a JFreeChart chart by marking the clicked bar as selected. The bar is only
 * marked when the click hit an XY item entity and the plot's renderer is an
 * XYHighlightBarRenderer. Mouse moves are ignored.
 */
package nl.zenderix.trace.controller.listeners;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYHighlightBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;

public class SelectionChartMouseListener implements ChartMouseListener {


    // Marks the clicked bar as selected in highlighting bar renderers
	public void chartMouseClicked(ChartMouseEvent event) {
        // Clicks on axes, titles or empty plot area carry other entity types, or none at all, and
        // are ignored.
        if (XYItemEntity.class.isInstance(event.getEntity())) {
            XYItemEntity entity = (XYItemEntity) event.getEntity();
            XYPlot plot = event.getChart().getXYPlot();
            XYItemRenderer rend = plot.getRenderer();
            // The series index and item index of the clicked entity identify the bar; other
            // renderers are left unchanged.
            if (rend instanceof XYHighlightBarRenderer) {
                ((XYHighlightBarRenderer) rend).setSelected(entity.getSeriesIndex(), entity.getItem());
            }
        }
    }

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
		
	}

	
}
