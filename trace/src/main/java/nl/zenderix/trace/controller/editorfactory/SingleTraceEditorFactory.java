/*
 * Builds a horizontal JFreeChart bar chart for one trace of the current project. createSingleChart
 * finds the trace whose source equals the given path and records its position in traceIndex.
 * createChart then filters that trace's claims through initSeries, turns them into named series
 * and attaches the dependencies picked by the user's active filtering attributes. It also sets the
 * axes, panning and bar colours from the user settings and configuration. getCurrentTraceName
 * reads the same traceIndex, so it names whichever trace was charted last.
 */
package nl.zenderix.trace.controller.editorfactory;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.Trace;

import org.eclipse.swt.graphics.Color;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DisplayFormatAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.gantt.DependencyCollection;
import org.jfree.data.gantt.TimeTaskSeries;
import org.jfree.data.gantt.TimeTaskSeriesCollection;
import org.jfree.data.gantt.XYTimeTaskDataset;

public class SingleTraceEditorFactory extends TraceEditorFactory
{
		
	/**
	 * Starts at 0 and keeps its previous value when no trace source matches the path, so an
	 * unknown path charts the previously selected trace, or the first one.
	 */
	private int traceIndex = 0;
	
	/**
	 * Creates a chart for one specific trace (uses a path!)
	 */
	public JFreeChart createSingleChart(String tracePath)
	{
		//fetch traces from project
		ArrayList<Trace> traces = getProject().getTraces();
		
		//select correct trace
		for (int i = 0; i< traces.size(); i++) 
			if (traces.get(i).getTraceSource().equals(tracePath)) 
			{
				// The first trace whose source matches is taken; break stops the search, so later
				// traces with the same source are never chosen.
				traceIndex = i;
				break;
			}
		
		// return chart
		return createChart(traceIndex);
	}
	
	private JFreeChart createChart(int traceIndex) 
	{
		
		// Starts empty and is filled by applyFilter inside initSeries, then passed to
		// ModelQuery.selectDependencies, so dependencies are chosen among the same filtered claims
		// that are drawn.
		ArrayList<Claim> claims = new ArrayList<Claim>();
		// initialize series collection and claim list
	 	HashMap<String,TimeTaskSeries> series = initSeries(traceIndex, claims);
	    TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
    	
	    //sort series in reverse alphabetical order
	    String[] resourceNames = series.keySet().toArray(new String[0]);
	    // Sorting ascending and then reversing the Arrays.asList view, which is backed by the
	    // array, reorders resourceNames in place: {"cpu","bus","dsp"} becomes {"dsp","cpu","bus"}.
	    // The same array later labels the symbol axis, so series i lines up with label i.
	    Arrays.sort(resourceNames);
	    Collections.reverse(Arrays.asList(resourceNames));
	    //add sorted series to the taskSeriesCollection
	    for (String key : resourceNames) {
            taskSeriesCollection.add(series.get(key));
        }
	    // initialize workload chart dataset
	    
	    dataset = new XYTimeTaskDataset(taskSeriesCollection);
	    
	    // create dependencies
	    ArrayList<Dependency> dependencies = new ArrayList<Dependency>();
	   
	    // get all dependency attributes and their selected values    
	    HashMap<Attribute, ArrayList<char[]>> allDependencyCriteria = getProject().getUserSettings().getDependencyFilteringAttributeValues();
	    // get the active dependency attributes and their selected values    
	    HashMap<Attribute, ArrayList<char[]>> activeDependencyCriteria = new HashMap<Attribute, java.util.ArrayList<char[]>>();
	    
	    // only add activated attributes to active dependencycriteria list
	    for (Attribute att : getProject().getUserSettings().getDependencyFilteringAttributes())
	    {
	    	// Active attributes with no entry in the value map are skipped, so only attributes
	    	// that have selected values restrict the dependencies.
	    	if(allDependencyCriteria.containsKey(att))
	    		activeDependencyCriteria.put(att, allDependencyCriteria.get(att));
	    }
	    
    	// add dependencies for given settings
	    dependencies.addAll(ModelQuery.selectDependencies(getProject().getTraces().get(traceIndex), claims, activeDependencyCriteria));
	  
	    
	    /* Add the dependencies to the drawing model
	     */
	    
	    DependencyCollection drawingModelDependencies;
	    drawingModelDependencies = ModelTranslate.translateDependencies(taskSeriesCollection, dependencies,
	    													getProject().getUserSettings().getDependencyColoringAttributes(),
	    													getProject().getUserSettings().getDependencyShowingType());

    	
	    if(dependencies != null)
	    	dataset.setDependencyCollection(drawingModelDependencies);
	    
	  
	    // create axis with names    
	    SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
	    symbolaxis.setGridBandsVisible(true);
	    symbolaxis.setUseUpperRangeBounds(false);
	    symbolaxis.setUseLowerRangeBounds(false);
	    symbolaxis.setMaxRangeLength(60.0D);
	    symbolaxis.setMinRangeLength(1.0D);
	    
	    //determine what type of xaxis name
	    String domainAxisName = "";
	    // Any other view type leaves domainAxisName empty, giving the resource axis a blank label.
	    switch (getProject().getUserSettings().getViewType()) 
	    {
		  case RESOURCE_VIEW: 
		  {
		        domainAxisName = "Resource";
			  	break;
		  }
		  case ACTIVITY_VIEW: 
		  {
			  	domainAxisName = "Activity";
			  	break;
		  }
	    }
	    
	    // The arguments give no title, no date axis, no legend, tooltips on and no URLs.
	    // Horizontal orientation puts the resources on the vertical axis and time on the
	    // horizontal one.
	    JFreeChart jfreechart = ChartFactory.createXYBarChart(null, domainAxisName, false, "Time in " + getProject().getConfiguration().getTimeScaleUnit(), dataset, PlotOrientation.HORIZONTAL, false, true, false);
	    xyplot = (XYPlot)jfreechart.getPlot();
	    xyplot.setNoDataMessage("There are no items to be displayed.");
	    xyplot.setRangePannable(true);
	    xyplot.setDomainPannable(true);
		xyplot.setDomainAxis(symbolaxis);
		symbolaxis.setLabel(domainAxisName);
	    xyplot.setRangeAxis(new DisplayFormatAxis("Time in " + getProject().getConfiguration().getTimeScaleUnit()));
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setNumberFormatOverride(getProject().getConfiguration().getTimeDisplayFormat());
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setMultiplier(Math.pow(10D, getProject().getConfiguration().getTimeResolutionShift()));
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setUseLowerRangeBounds(true);
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setMinRangeLength(1.0D);
	    xyplot.addChangeListener(plotChangedListener);
	    xybarrenderer = (XYBarRenderer)xyplot.getRenderer();
	    // With the y-interval in use, each bar spans the start-to-end interval the dataset gives
	    // for its task instead of starting at a fixed base.
	    xybarrenderer.setUseYInterval(true);
	    
	    // add colors to renderer
	    HashMap<String, Paint> definedColors = new HashMap<String, Paint>();
	    
	    // SWT colours are rebuilt as AWT colours from their red, green and blue parts, because the
	    // renderer paints with java.awt.Paint.
	    for (Map.Entry<String, Color> entry : getProject().getUserSettings().getClaimDefinedColors().entrySet()) 
	    	definedColors.put(entry.getKey(), new java.awt.Color(entry.getValue().getRed(), entry.getValue().getGreen(), entry.getValue().getBlue()));
	    
	    xybarrenderer.setDefinedColors(definedColors);
	    Color undefColor = getProject().getUserSettings().getClaimUndefinedColor(); 
	    xybarrenderer.setUndefinedColor(new java.awt.Color(undefColor.getRed(), undefColor.getGreen(), undefColor.getBlue()));
	    xybarrenderer.setRandomColoring(getProject().getUserSettings().getClaimRandomColoring());
	    
	    // apply chart theme	    
	    ChartUtilities.applyCurrentTheme(jfreechart);
	  
	    // Prints the series count, the task count of each series and their sum to standard output.
	    if(verbose)
	    {
	    	TimeTaskSeriesCollection tasks = dataset.getTasks();
	    	System.out.println("Total amount of series: " +  tasks.getSeriesCount());
	    	int total = 0;
	    	for(int i = 0; i< tasks.getSeriesCount(); i++)
	    	{
	    		System.out.println( "Number of tasks in series "+i+": " + tasks.getSeries(i).getItemCount());
	    		total += tasks.getSeries(i).getItemCount();
	    	}
	    	System.out.println("Total amount of tasks: " +  total);
	    }
	    
	   
	    
	    return jfreechart;

	}
	
	
	
	/**
	 * Returns the name of the loaded trace
	 */
	public String getCurrentTraceName()
	{
		// Throws IndexOutOfBoundsException when the project has no traces, since index 0 is then
		// out of range.
		return getProject().getTraces().get(traceIndex).getTraceName();
	}
	
	/**
	 * applyFilter fills claims from the chosen trace according to the user settings, and
	 * ModelTranslate.translateClaims groups them into series keyed by name. Those keys become the
	 * axis labels in createChart.
	 */
	protected HashMap<String,TimeTaskSeries> initSeries(int traceIndex, ArrayList<Claim> claims) 
	{
	    applyFilter(getProject().getUserSettings(), getProject().getTraces().get(traceIndex), claims);
	    return ModelTranslate.translateClaims(claims, getProject(), "", "");
	 }
	
	

}
