/*
 * Builds one Gantt-style comparison chart over several trace files of one configuration.
 * initProjectForComparison must run first: it replaces the project and loads each file as a
 * numbered trace. createComparisonChart then filters each trace's claims, merges their series, and
 * draws them as horizontal bars. Resources go on a symbol axis and time on a formatted axis. The
 * chart is kept in the inherited dataset, xyplot and xybarrenderer fields, so the base class's
 * listener sees zoom and pan.
 */
package nl.zenderix.trace.controller.editorfactory;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.model.ganttchart.Claim;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Color;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DisplayFormatAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.gantt.TimeTaskSeries;
import org.jfree.data.gantt.TimeTaskSeriesCollection;
import org.jfree.data.gantt.XYTimeTaskDataset;

/**
 * The factory of the comparison editor: one project with several traces of one configuration, and
 * one chart of all their claims, each series named with the index of its trace as suffix.
 */
public class MultipleTraceEditorFactory extends TraceEditorFactory {

	/**
	 * Starts a new project holding the trace files, in order (trace i is file i).
	 */
	public void initProjectForComparison(IFile[] files) {
		initialized = false;
		initCurrentProject("Trace Comparison");
		for (int i = 0; i < files.length; i++) {
			// file and folderPath are overwritten on each pass, so after the loop they describe
			// the last file.
			file = files[i];
			folderPath = getFolderPath(file.getFullPath().toString());
			loadTraceFile(file, i);
		}
	}

	/**
	 * Creates the chart of all traces of the project (the files are those it was initialised with).
	 */
	public JFreeChart createComparisonChart(IFile[] files) {
		HashMap<String, TimeTaskSeries> totalSeries = new HashMap<String, TimeTaskSeries>();
		for (int i = 0; i < getProject().getTraces().size(); i++) {
			ArrayList<Claim> claims = new ArrayList<Claim>();
			applyFilter(getProject().getUserSettings(), getProject().getTraces().get(i), claims);
			// putAll replaces any earlier series with the same key, so a later trace wins on a
			// name clash.
			totalSeries.putAll(ModelTranslate.translateClaims(claims, getProject(), "", String.valueOf(i)));
		}

		// Descending names, in the same order for the series and the axis symbols.
		String[] resourceNames = totalSeries.keySet().toArray(new String[0]);
		// Arrays.asList writes through to the array, so the reverse leaves resourceNames itself
		// descending; for example, A0, B1 and A1 sort to A0, A1, B1 and end as B1, A1, A0. Series
		// k and axis symbol k then name the same resource.
		Arrays.sort(resourceNames);
		Collections.reverse(Arrays.asList(resourceNames));
		TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
		for (String key : resourceNames) {
			taskSeriesCollection.add(totalSeries.get(key));
		}
		dataset = new XYTimeTaskDataset(taskSeriesCollection);

		SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
		symbolaxis.setGridBandsVisible(true);
		symbolaxis.setUseUpperRangeBounds(true);
		symbolaxis.setUseLowerRangeBounds(true);
		symbolaxis.setMaxRangeLength(30);
		symbolaxis.setMinRangeLength(1);

		// Needs a configuration on the project; if no loaded file supplied one, getConfiguration()
		// is null and this line throws NullPointerException.
		String timeAxisName = "Time in " + getProject().getConfiguration().getTimeScaleUnit();
		JFreeChart jfreechart = ChartFactory.createXYBarChart(null, "", false, timeAxisName, dataset,
				PlotOrientation.HORIZONTAL, false, true, false);
		xyplot = (XYPlot) jfreechart.getPlot();
		xyplot.setNoDataMessage("There are no items to be displayed.");
		xyplot.setRangePannable(true);
		xyplot.setDomainPannable(true);
		xyplot.setDomainAxis(symbolaxis);
		DisplayFormatAxis timeAxis = new DisplayFormatAxis(timeAxisName);
		timeAxis.setNumberFormatOverride(getProject().getConfiguration().getTimeDisplayFormat());
		timeAxis.setMultiplier(ESIFormatTraceParser.getTimeMultiplier(getProject().getConfiguration()));
		timeAxis.setUseLowerRangeBounds(true);
		timeAxis.setMinRangeLength(1);
		xyplot.setRangeAxis(timeAxis);
		// The listener registered here receives every later zoom or pan of this plot.
		xyplot.addChangeListener(plotChangedListener);

		xybarrenderer = (org.jfree.chart.renderer.xy.XYBarRenderer) xyplot.getRenderer();
		xybarrenderer.setUseYInterval(true);
		xybarrenderer.setDrawBarOutline(true);
		HashMap<String, Paint> definedColors = new HashMap<String, Paint>();
		for (Map.Entry<String, Color> entry : getProject().getUserSettings().getClaimDefinedColors().entrySet()) {
			// Claim colours are kept as SWT colours but the renderer needs AWT paints, so each one
			// is converted.
			definedColors.put(entry.getKey(), awt(entry.getValue()));
		}
		xybarrenderer.setDefinedColors(definedColors);
		xybarrenderer.setUndefinedColor(awt(getProject().getUserSettings().getClaimUndefinedColor()));
		xybarrenderer.setRandomColoring(getProject().getUserSettings().getClaimRandomColoring());
		ChartUtilities.applyCurrentTheme(jfreechart);
		return jfreechart;
	}

	/**
	 * Copies only red, green and blue, so the AWT colour is always fully opaque.
	 */
	private static java.awt.Color awt(Color color) {
		return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue());
	}
}
