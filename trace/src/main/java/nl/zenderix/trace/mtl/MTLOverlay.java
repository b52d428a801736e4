/*
 * Paints MTL check results as colored bars below the data area of a JFreeChart XY plot, with one
 * row per subformula of a checked formula. Both constructors expand the formula into its
 * subformulas and pair each one with the same checker result, which fixes the row order. On each
 * paint, paintOverlay first reserves bottom space on the plot with addMargins. It then asks the
 * result's explanation table for each row's regions and draws them with draw, tracking the
 * rightmost pixel reached. Finally it writes each subformula's text just right of that pixel with
 * drawFormula.
 */
package nl.zenderix.trace.mtl;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import nl.zenderix.mtl.ExplanationTable;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.trace.mtl.CounterExampleView.MTLformulaWrapper;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.panel.AbstractOverlay;
import org.jfree.chart.panel.Overlay;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

public final class MTLOverlay extends AbstractOverlay implements Overlay {
	
	// display parameters
	private static final int BAR_MARGIN    = 5;
	/**
	 * Each row takes BAR_HEIGHT plus BAR_MARGIN, which is 20 pixels; the filled bar inside it is 9
	 * pixels high and inset 3 pixels from the row top.
	 */
	private static final int BAR_HEIGHT    = 15;
	private static final int CHART_MARGIN  = 50;
	
	// colors
	private static final Color RED   = new Color(0.8F,0F,0F);
	private static final Color GREEN = new Color(0f,0.8f,0f);
	private static final Color BLUE  = new Color(0f,0f,0.8f);		
	private static final Color BLACK  = new Color(0f,0f,0f);
	
	/**
	 * One entry per row, from top to bottom; all entries share the result they were built from.
	 */
	private final List<MTLformulaWrapper> wrappers;
	/**
	 * Multiplies region start and end times before they are mapped to pixels, so a region from 2
	 * to 3 with factor 1000 spans axis values 2000 to 3000.
	 */
	private final double factor;
	
	public MTLOverlay(MTLformulaWrapper wrapper, double factor) {		
		this.wrappers = new ArrayList<MTLformulaWrapper>();
		for (final MTLformula phi: CounterExampleView.getSubforms(wrapper.phi)) {
			wrappers.add(new MTLformulaWrapper(wrapper.r, phi));
		}
		this.factor = factor;
	}
	
	public MTLOverlay(MTLcheckerResult result, double factor) {
		this.factor = factor;
		wrappers = new ArrayList<MTLformulaWrapper>();
		for (final MTLformula phi: CounterExampleView.getSubforms(result.getPhi())) {
			wrappers.add(new MTLformulaWrapper(result, phi));
		}
	}
	
    @Override
	public void paintOverlay(final Graphics2D graphics, final ChartPanel chartPanel) {
		
    	// compute where to draw
    	final Rectangle2D rect         = chartPanel.getScreenDataArea();
    	final JFreeChart chart         = chartPanel.getChart();
    	final XYPlot plot              = (XYPlot) chart.getPlot();
    	// Region times are mapped through the plot's range axis and its edge, so the bars follow
    	// that axis.
    	final ValueAxis xAxis          = plot.getRangeAxis();
    	final RectangleEdge xAxisEdge  = plot.getRangeAxisEdge();
    	    	
        // compute y0
    	// Row 0 starts CHART_MARGIN pixels below the data area. If the area ends at y=400, row 0
    	// is at 450, row 1 at 470 and row 2 at 490.
    	int         y0 = (int)(rect.getY() + rect.getHeight()) + CHART_MARGIN;
    	   	
    	// add a bottom margin on plot big enough to show all the MTL subformulas
    	addMargins(graphics, plot);
    	
    	// Largest right-edge pixel that draw returns over all regions; it stays 0 when there are
    	// no regions or every region is NOT_COMPUTED.
    	int maxX = 0;
    	int index = 0;
    	for (final MTLformulaWrapper wrapper: wrappers) {
			final List<? extends ExplanationTable.Region> regions = wrapper.r.getExplanation().getRegions(wrapper.phi);
			for (final ExplanationTable.Region region: regions) {
				final int x = draw(graphics, rect, xAxis, xAxisEdge, region, y0, index);
				maxX = Math.max(maxX, x);
			}
			index++;
		}
    	
    	index = 0;
    	
    	// Labels use the regular font of the default JFreeChart theme; black is set here because
    	// draw leaves the last bar color on the graphics.
    	final StandardChartTheme chartTheme = (StandardChartTheme) StandardChartTheme.createJFreeTheme();
    	final Font font = chartTheme.getRegularFont();
    	
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        graphics.setFont(font);
        graphics.setColor(BLACK);
    	for (final MTLformulaWrapper wrapper: wrappers) {
    		drawFormula(graphics, rect, maxX, y0, wrapper.phi.toString(), index);
    		index++;
    	}    	
	}
    
    private void addMargins(final Graphics2D graphics, final XYPlot plot) {
    	
    	/* determine y margin needed to include MTL subformulas */
    	final AxisSpace spaceY = new AxisSpace();
    	// The reserved space is the chart margin plus one 20-pixel row per subformula, so three
    	// subformulas need 50 + 3*20 = 110 pixels.
    	spaceY.setBottom(CHART_MARGIN + (BAR_MARGIN+BAR_HEIGHT)*wrappers.size());    	
    		
    	/* get old y margin */
    	final AxisSpace spaceOldY = plot.getFixedRangeAxisSpace();
    		
    	/* set new margin? */
		// optimization to avoid replotting the graphics2D graphics
		// each time
    	if (spaceOldY == null || spaceY.getBottom() != spaceOldY.getBottom())
    		plot.setFixedRangeAxisSpace(spaceY);
    }

	private int getMaxStringWidth(final Graphics2D graphics) {

		int maxWidth = 0;   		
		for (final MTLformulaWrapper wrapper: wrappers) {
			final String phi = wrapper.phi.toString();
			final Rectangle2D bounds = graphics.getFont().getStringBounds(phi, graphics.getFontRenderContext());
			maxWidth = Math.max(maxWidth, (int)bounds.getWidth());
		}
		return maxWidth;
	}

    
    private void drawFormula(final Graphics2D graphics, final Rectangle2D rect, final int x0, final int y0, final String phi, final int index) {
   	
    	final int x = x0 + 8;
    	// This is the text baseline, 12 pixels below the row top so the text sits within the bar
    	// height: for index 1 and y0 450 it is 450 + 20 + 12 = 482.
    	final int y = y0 + index*(BAR_HEIGHT+BAR_MARGIN) + BAR_HEIGHT - 3;
    	
    	// Labels are drawn only when their start lies inside the data area horizontally. When a
    	// bar is clamped to the right edge, maxX equals that edge, x falls 8 pixels past it, and
    	// no label appears.
    	if ((x >= rect.getX() && x <= rect.getX() + rect.getWidth()))
    		graphics.drawString(phi, x, y);
    }
    
	/**
	 * Draws one region in the given row and returns its right pixel, which the caller uses to
	 * place labels; NOT_COMPUTED regions draw nothing and return 0.
	 */
	private int draw(final Graphics2D graphics, final Rectangle2D rect,
            final ValueAxis xAxis, final RectangleEdge xAxisEdge,
            final ExplanationTable.Region region, final int y0, final int index) {

		if (region.getValue() == InformativePrefix.NOT_COMPUTED) return 0; // don't draw
		if (region.getValue() == InformativePrefix.BAD) graphics.setColor(RED);
		else if (region.getValue() == InformativePrefix.GOOD) graphics.setColor(GREEN);
		else if (region.getValue() == InformativePrefix.NON_INFORMATIVE) graphics.setColor(BLUE);
		
		final double t1 = region.getStartTime() * factor;
		final double t2 = region.getEndTime() * factor;
		int x1 = (int) xAxis.valueToJava2D(t1, rect, xAxisEdge);
		int x2 = (int) xAxis.valueToJava2D(t2, rect, xAxisEdge);
		final int y  = y0 + index*(BAR_HEIGHT+BAR_MARGIN);
		
		// Each end is checked against the data area on its own, so an end outside the area gets no
		// edge line and the bar can be clipped below.
		final boolean leftOutOfViewLow = (x1 < (int) rect.getX());
		final boolean leftOutOfViewHigh = (x1 > (int) (rect.getX() + rect.getWidth()));
		final boolean leftInView = (!leftOutOfViewLow) && (!leftOutOfViewHigh);
		final boolean rightOutOfViewLow = (x2 < (int) rect.getX());
		final boolean rightOutOfViewHigh = (x2 > (int) (rect.getX() + rect.getWidth()));
		final boolean rightInView = (!rightOutOfViewLow) && (!rightOutOfViewHigh);
		
		boolean isPoint = false;
		// When both ends map to the same pixel, the region is widened by 2 pixels each way. For
		// example, x=300 becomes 298 to 302 and is drawn as a centre line with a 5-pixel-wide
		// block, and the widened x2 is returned.
		if (x1 == x2) {
			x1 -= 2;
			x2 += 2;
			isPoint = true;
		}
		
		if (isPoint && leftInView) {
			graphics.drawLine(x1 + 2, y, x1 + 2, y + BAR_HEIGHT);
			graphics.fillRect(x1, y + 3, x2-x1+1, 9);
			
		} else {	
		
			if (leftInView)
				// only draw if in view region
				graphics.drawLine(x1, y, x1, y + BAR_HEIGHT);

			if (rightInView)
				// only draw if in view region
				graphics.drawLine(x2, y, x2, y + BAR_HEIGHT);
			
			if (rightOutOfViewLow || leftOutOfViewHigh)
				// region is entirely out of view
				return x2;
	
			if (leftOutOfViewLow)	// region starts before left bound
				x1 = (int)rect.getX();
			if (rightOutOfViewHigh) // region ends beyond right bound
				x2 = (int) (rect.getX() + rect.getWidth());
	
			// The width is computed after clamping, so a region from 80 to 900 in an area spanning
			// 100 to 600 fills 100 to 600 and returns 600.
			graphics.fillRect(x1, y + 3, x2-x1, 9);
		}
		return x2;
	}
}
