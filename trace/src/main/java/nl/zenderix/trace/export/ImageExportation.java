/*
 * Loads trace files (".etf") or envisioncy files (".eqf") from a folder tree into one shared
 * static Project and writes chart images from it as PNG files. main picks a mode from the first
 * argument, and each generate method runs initCurrentProject, then a recursive loader, then an
 * export step, in that order, because loaders and exporters all read and write the static project.
 * While loading, the first configuration that can be found is parsed and its colours are copied
 * into the user settings. createChart and createComparisonChart turn filtered claims from
 * initSeries into horizontal JFreeChart bar charts. The radar export builds a graph from the
 * loaded envisioncies and hands it to DSImageGenerator.
 */
package nl.zenderix.trace.export;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Paint;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLayeredPane;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.controller.parsers.ESIFormatConfigurationParser;
import nl.zenderix.trace.controller.parsers.ESIFormatEnvisioncyParser;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.DependencyShowingType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Quantity;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.TraceEnvisioncyFactory;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.model.ganttchart.ViewType;
import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;
import nl.zenderix.trace.view.wizards.TraceUtils;

import org.eclipse.swt.graphics.Color;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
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
import org.jzy3d.chart.Chart;
import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.colors.colormaps.ColorMapRainbow;
import org.jzy3d.plot2d.rendering.Canvas;

public class ImageExportation{
	
	static JFreeChart chart;
	
	/**
	 * Shared model for every load and export method; it is null until initCurrentProject runs, and
	 * the loaders dereference it, so that call must come first.
	 */
	public static Project project = null;
	/**
	 * Factory singleton, assigned in initCurrentProject and used there to create the project and
	 * its settings.
	 */
	protected static TraceEnvisioncyFactory tf;
	
	/**
	 * Parsers are shared by all files of a run; traceParser keeps lookup maps between calls, which
	 * loadTraceFile clears after each parsed trace.
	 */
	protected static ESIFormatTraceParser traceParser = new ESIFormatTraceParser();
	protected static ESIFormatConfigurationParser traceConfigParser = new ESIFormatConfigurationParser();
	protected static ESIFormatEnvisioncyParser statisticParser = new ESIFormatEnvisioncyParser();
	
	/**
	 * Written by setGraph and read by fillPanelRunnable on the event thread; exportDSImage uses
	 * its own local graph, not this field.
	 */
	protected static Graph graph = null;
	
	/** The panel that setGraph fills with the graph's canvas. */
	private static final JLayeredPane pnlChart = new JLayeredPane();
	
	/**
	 * Set to false by generateComparisonGanttChart and never set back; initSeries then passes the
	 * trace index to translateClaims instead of an empty string.
	 */
	protected static boolean isSingleTrace = true;
	
	
	/**
	 * Expects args[0] as mode, args[1] as input folder and args[2] as output folder. Only "-cgc",
	 * "-sgc" and "-radar" produce output; the other listed modes do nothing, and an unknown mode
	 * prints an empty line.
	 */
	public static void main(String[] args) {
	
		if(args.length< 1){
			System.out.println("lack of graph type");
		}
		else{
			
			// With one or two arguments nothing is run and nothing is printed.
			if(args.length>=3){
				String graphType = args[0];		
			
				String inputFolderPath = args[1];
				
				String outputFolderPath = args[2];
				
				
				
				// A String switch compares with equals, so a mode must match exactly, including
				// case and the leading dash.
				switch(graphType){
				
					case "-cgc":
						generateComparisonGanttChart(inputFolderPath, outputFolderPath);
						break;
					
					case "-sgc":
						generateSingleGanttChart(inputFolderPath, outputFolderPath);
						break;
						
					case "-radar":
						generateRadarGraph(inputFolderPath, outputFolderPath);
						break;
			
					case "-scatter2d":
						
						break;
						
					case "-scatter3d":
						
						break;
						
					case "heat2d":
						
						break;
						
					case "heat3d":
						
						break;
						
					case "parallel":
						
						break;
		
					default:
						System.out.println("");
						break;
				}
			}
			
		}
		
	}

	/**
	 * Writes one PNG per loaded trace. The input folder path also becomes the project name.
	 */
	protected static void generateSingleGanttChart(String inputFolderPath, String outputFolderPath) {
		initCurrentProject(inputFolderPath);
		
		loadTraces(inputFolderPath);

		exportTraceImages(outputFolderPath);
		
		
	}
	
	/**
	 * The flag is cleared before loading so that initSeries, called during export, builds series
	 * for several traces; the result is a single comparison.png.
	 */
	protected static void generateComparisonGanttChart(String inputFolderPath, String outputFolderPath) {
		isSingleTrace = false;
		
		initCurrentProject(inputFolderPath);
		
		loadTraces(inputFolderPath);

		exportComparisonTraceImage(outputFolderPath);
		
		
	}
	
	/**
	 * Reads the envisioncy files and renders one radar graph over all of them into RadarGraph.png.
	 */
	protected static void generateRadarGraph(String inputFolderPath, String outputFolderPath) {
		
		initCurrentProject(inputFolderPath);
		
		loadEnvisioncies(inputFolderPath);

		exportDSImage(outputFolderPath, "RadarGraph");
		
		
	}
	
	/**
	 * Replaces any previous project with a fresh one, so traces from an earlier run in the same
	 * JVM are dropped. Resource view makes the charts label their rows "Resource".
	 */
	protected static void initCurrentProject(String projectName){
		

		tf = TraceEnvisioncyFactory.eINSTANCE;
		project = tf.createProject();
		
		
		UserSettings settings = tf.createUserSettings();
		settings.setViewType(ViewType.RESOURCE_VIEW);
		settings.setDependencyShowingType(DependencyShowingType.ALL);
		
		project.setUserSettings(settings);
		project.setName(projectName);
		
	}
	
	/**
	 * Walks the tree depth first: a subdirectory is loaded completely before the files that follow
	 * it, and "Dir:" is printed only after its contents. listFiles gives no fixed order, so ids
	 * can differ between runs.
	 */
	public static void loadTraces(String path){

        File root = new File( path );
        File[] list = root.listFiles();

        // A trace's id is the number of traces loaded before it, over all directories, so no two
        // traces share an id.
        
        if (list == null) return;

        for ( File f : list ) {
            if ( f.isDirectory() ) {
               loadTraces(f.getAbsolutePath());
               System.out.println( "Dir:" + f.getAbsoluteFile() );
            }
            else {
            	
            	//loads only trace files
            	if(isTraceFile(f)){
            		// The id is the current list size, so a file that fails to parse adds nothing
            		// and the next file reuses that id.
            		loadTraceFile(f.getAbsoluteFile().toString(), project.getTraces().size());
            	}        	
            	System.out.println( "File:" + f.getAbsoluteFile() );
            }
        }
	
	}
	
	/**
	 * Same walk as loadTraces, but it collects envisioncy files into project.getEnvisioncies() and
	 * getMapIdEnvisioncy().
	 */
	public static void loadEnvisioncies(String path){

        File root = new File( path );
        File[] list = root.listFiles();

        // An envisioncy's id is the number of envisioncies loaded before it, over all directories,
        // so no file replaces another in getMapIdEnvisioncy.
        
        if (list == null) return;

        for ( File f : list ) {
            if ( f.isDirectory() ) {
               loadEnvisioncies(f.getAbsolutePath());
               System.out.println( "Dir:" + f.getAbsoluteFile() );
            }
            else {
            	
            	//loads only statistic files
            	if(isEnvisioncyFile(f)){
            		loadEnvisioncyFile(f.getAbsoluteFile().toString(), project.getEnvisioncies().size());
            	}        	
            	System.out.println( "File:" + f.getAbsoluteFile() );
            }
        }		
	}
	
	private static void loadEnvisioncyFile(String filePath, int id) {
		// Runs first so that the project has a configuration, taken from this file if none was
		// found before.
		initConfiguration(filePath);
		
		TraceEnvisioncy envisioncy;
		try {
			envisioncy = statisticParser.ParseEnvisioncyFile(filePath, project, id);

			project.getEnvisioncies().add(envisioncy);
			project.getMapIdEnvisioncy().put(id, envisioncy);
			
			System.out.println("Project has " + project.getEnvisioncies().size() + " envisioncies");
			
        } catch (IOException e) {
           e.printStackTrace();
        } catch (ParserException e1) {
           e1.printStackTrace();
        }
		
		// Runs even when parsing failed, over whatever envisioncies have been loaded so far.
		ModelTranslate.mapStatisticSettings(project);
		
		
	}

	/**
	 * The extension starts at the first dot, so "a.etf" is accepted, while "a.b.etf" (giving
	 * ".b.etf") and "a.ETF" are rejected.
	 */
	public static boolean isTraceFile(File f){
		
		
		String fileName = f.getName();
		int dotIndex = fileName.indexOf(".");
		if(dotIndex < 0){
			return false;
		}
		String extension = fileName.substring(dotIndex); 
		
		if(extension.equals(".etf")){
			return true;
		}		
		
		
		return false;
	}
	
	/**
	 * Same first-dot rule as isTraceFile, matching only ".eqf" exactly.
	 */
	public static boolean isEnvisioncyFile(File f){
		
		String fileName = f.getName();
		int dotIndex = fileName.indexOf(".");
		if(dotIndex < 0){
			return false;
		}
		String extension = fileName.substring(dotIndex); 
		
		if(extension.equals(".eqf")){
			return true;
		}
		
		return false;
	}
	
	/**
	 * For each trace index it builds a chart and saves it at 1024×768 as "<traceName>.png"; two
	 * traces with the same name write the same file, and the later one wins.
	 */
	public static void exportTraceImages(String destinationPath){
		
		ArrayList<Trace> traces = project.getTraces();
		
		for(int i=0; i<traces.size(); i++){
		
			JFreeChart chart = ImageExportation.createChart(i);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.zoomInBoth(1, 1);
			chartPanel.restoreAutoBounds();
			
				 
			try {
				
				String filepath = destinationPath+ EditorFactory.getProperSlash(destinationPath)  +traces.get(i).getTraceName()+".png";

				// The trace name may contain folders, so the folder of the final path is created
				// before saving.
				String folderpath = EditorFactory.getFolderPath(filepath);
				
				createFolder(folderpath);
				
				ChartUtilities.saveChartAsPNG(new File(filepath), chart, 1024,768);
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		}			
		
	}
	
	/**
	 * Saves all traces as one chart; no folder is created here, so a missing destination ends in a
	 * printed IOException.
	 */
	public static void exportComparisonTraceImage(String destinationPath){
		
		JFreeChart chart = ImageExportation.createComparisonChart();
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.zoomInBoth(1, 1);
		chartPanel.restoreAutoBounds();
		
			
		try {
			ChartUtilities.saveChartAsPNG(new File(destinationPath+ EditorFactory.getProperSlash(destinationPath)  +"comparison"+".png"), chart, 1024,768);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * The configuration must be settled first because the trace parser receives
	 * project.getConfiguration(); claims are sorted by start time before the trace is stored.
	 */
	protected static void loadTraceFile(String filePath, int traceId){
		
		try {
			
			initConfiguration(filePath);

			Trace trace = traceParser.ParseFileExternal(project, filePath, project.getConfiguration(), traceId);

			TraceUtils.sortClaimsByStartTime(trace.getClaims());
			project.getTraces().add(trace);
			traceParser.clearHashMaps();
			

			System.out.println("Project has " + project.getTraces().size() + " traces");
			
			
		} catch (IOException | ParserException e) {
            // The error is printed and the file is skipped.
            if(e instanceof ParserException){
                e.printStackTrace();
            } else {
                System.err.println("Could not read trace file " + filePath + ": " + e.getMessage());
            }
		}
		
		// Runs after every file, including one that failed, so the settings follow all traces
		// loaded so far.
		ModelTranslate.mapSettings(project);
	}
	
	/**
	 * Acts only while the project has no configuration, so the first file whose configuration path
	 * is found fixes it for the whole run, and other files' configuration references are ignored.
	 */
	protected static void initConfiguration(String fullPath){
		try {

			if(project.getConfiguration() == null){
				String configPath = null;
				
				configPath = traceParser.getConfigurationPath(fullPath);

	            if(configPath != null){
		            // A configuration path is resolved against the folder of the data file that
		            // refers to it.
		            configPath = EditorFactory.getFullPathViaReferenceFolder(EditorFactory.getFolderPath(fullPath), configPath);
		            
		            Configuration config = traceConfigParser.ParseFile(configPath);
	                project.setConfiguration(config);
	                
	                //set user defined colors
	                HashMap<String, Color> claimDefinedColors = new HashMap<String, Color>();
	                for (Map.Entry<String, java.awt.Color> entry : config.getColorDefinitionMap().entrySet()) {
	                	// The AWT colours are copied into device-independent SWT Colors (no display
	                	// needed), because the user settings store SWT colours.
	                	claimDefinedColors.put(entry.getKey(), new Color(entry.getValue().getRed(), entry.getValue().getGreen(), entry.getValue().getBlue() ));
					}
	                // putAll overwrites entries with the same claim key and keeps any other
	                // colours already in the settings.
	                project.getUserSettings().getClaimDefinedColors().putAll(claimDefinedColors);
	            }				
			}
			

		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Needs a configuration, because the metric names come from its quantities; if no file
	 * supplied one, getConfiguration() is null here. Any graphType other than "RadarGraph" leaves
	 * graph null.
	 */
	protected static void exportDSImage(String destinationPath, String graphType){
		
		ArrayList<String> metricsNames = new ArrayList<String>();
		for (Quantity q : project.getConfiguration().getQuantities()) {
			metricsNames.add(q.getQuantityName());
		}
		
		Graph graph = null;
		
		switch(graphType){
			
			case "RadarGraph":
				graph = generateDSGraph(metricsNames, GraphOptions.RadarGraph);
				Canvas canvas = (Canvas) graph.getChart().getCanvas();
				graph.getImage();
			    
				break;
	
		}
		
		// The image is written as "<graphType>.png" and rendered at 632×150 pixels by
		// DSImageGenerator.
		File file = new File(destinationPath+EditorFactory.getProperSlash(destinationPath)+graphType +".png" );
		
		 DSImageGenerator ds_img_generator = new DSImageGenerator(file, graph, new Dimension(632, 150));
		 //save image to file
		 ds_img_generator.saveImage();
	}
	
	
	/**
	 * Puts the series of every trace into one map and then builds the same kind of chart as
	 * createChart, without dependencies and with tighter axis limits.
	 */
	public static JFreeChart createComparisonChart()	{
		HashMap<String, TimeTaskSeries> totalSeries = new HashMap<String, TimeTaskSeries>();
		
		for(int i=0; i<project.getTraces().size(); i++){
			
			ArrayList<Claim> claims = new ArrayList<Claim>();
			HashMap<String, TimeTaskSeries> series = initSeries(i, claims);
			// putAll is keyed by series name, so when two traces yield the same key only the later
			// trace's series is kept.
			totalSeries.putAll(series);
		}
	

		TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
		
		String[] resourceNames = null;
		
		resourceNames = totalSeries.keySet().toArray(new String[0]);
		
		Arrays.sort(resourceNames);
		// Arrays.asList is a view of the array, so reversing it reverses resourceNames itself; for
		// keys B, A, C sorting gives A, B, C and reversing gives C, B, A.
		Collections.reverse(Arrays.asList(resourceNames));
		
		// Series are added in the same order as the axis labels, so series i is drawn at axis
		// index i under its own name.
		for (String key : resourceNames) {
			taskSeriesCollection.add(totalSeries.get(key));
		}
		XYTimeTaskDataset dataset = new XYTimeTaskDataset(taskSeriesCollection);
		
		
		
		SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
		symbolaxis.setGridBandsVisible(true);
		symbolaxis.setUseUpperRangeBounds(true);
		symbolaxis.setUseLowerRangeBounds(true);
		symbolaxis.setMaxRangeLength(30);
		symbolaxis.setMinRangeLength(1);
		
		
		String domainAxisName = "";
		
		switch(project.getUserSettings().getViewType())
		{
			case RESOURCE_VIEW:
				domainAxisName = "Resource";
			break;
			case ACTIVITY_VIEW:
				domainAxisName = "Activity";
			break;
			
		}
		// Arguments are title, domain label, date axis, range label, dataset, orientation, legend,
		// tooltips and urls. Horizontal orientation puts resources on the vertical axis and time
		// on the horizontal one.
		JFreeChart jfreechart = ChartFactory.createXYBarChart(
		    null,	
		    domainAxisName, 
		    false, 								
		    "Time in " + project.getConfiguration().getTimeScaleUnit(), 	
		    dataset, 				
		    PlotOrientation.HORIZONTAL, 								
		    false, 									
		    true,  								
		    false									
		); 
		XYPlot xyplot = (XYPlot) jfreechart.getPlot();
		xyplot.setNoDataMessage("There are no items to be displayed.");

		xyplot.setRangePannable(true);
		xyplot.setDomainPannable(true);
		xyplot.setDomainAxis(symbolaxis);
		
				
		xyplot.setRangeAxis(new DisplayFormatAxis("Time in " + project.getConfiguration().getTimeScaleUnit()));
		((DisplayFormatAxis)xyplot.getRangeAxis()).setNumberFormatOverride(project.getConfiguration().getTimeDisplayFormat());
		((DisplayFormatAxis)xyplot.getRangeAxis()).setMultiplier(Math.pow(10, project.getConfiguration().getTimeResolutionShift()));
		((DisplayFormatAxis)xyplot.getRangeAxis()).setUseLowerRangeBounds(true);
		((DisplayFormatAxis)xyplot.getRangeAxis()).setMinRangeLength(1);
		
		XYBarRenderer xybarrenderer = (XYBarRenderer) xyplot.getRenderer();
            				
		// Bars then span each item's start and end values, drawing a claim from its start time to
		// its end time.
		xybarrenderer.setUseYInterval(true);
		xybarrenderer.setDrawBarOutline(true);
		
		
		HashMap<String, Paint> definedColors = new HashMap<String, Paint>();
		// The stored SWT colours are converted back to AWT colours for the renderer, key by key.
		for (Map.Entry<String, org.eclipse.swt.graphics.Color> entry : project.getUserSettings().getClaimDefinedColors().entrySet()) {
			definedColors.put(entry.getKey(), new java.awt.Color(entry.getValue().getRed(),entry.getValue().getGreen(), entry.getValue().getBlue()));
		}
		
		xybarrenderer.setDefinedColors(definedColors);

		Color undefColor = project.getUserSettings().getClaimUndefinedColor();
		xybarrenderer.setUndefinedColor(new java.awt.Color(undefColor.getRed(), undefColor.getGreen(), undefColor.getBlue()));
		// Colour settings are applied before the theme is applied, and the renderer is the one
		// that ChartFactory created.
		xybarrenderer.setRandomColoring(project.getUserSettings().getClaimRandomColoring());
	    	
	    ChartUtilities.applyCurrentTheme(jfreechart);
		
		return jfreechart;		
	}
	
	/**
	 * Creates the Gantt chart of the trace at the given index.
	 * @return the created chart
	 */
	public static JFreeChart createChart(int traceIndex)	{
		
		ArrayList<Claim> claims = new ArrayList<Claim>();
		HashMap<String, TimeTaskSeries> series = initSeries(traceIndex, claims);

		TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
		
		String[] resourceNames = null;
		
		resourceNames = series.keySet().toArray(new String[0]);
		
		Arrays.sort(resourceNames);
		Collections.reverse(Arrays.asList(resourceNames));
		
		for (String key : resourceNames) {
			taskSeriesCollection.add(series.get(key));
			
		}
		XYTimeTaskDataset dataset = new XYTimeTaskDataset(taskSeriesCollection);
		
		
		ArrayList<Dependency> dependencies = new ArrayList<Dependency>();
		
		// Only attributes that are selected for dependency filtering and have values become active
		// criteria; a selected attribute without values is ignored.
		HashMap<Attribute, ArrayList<char[]>> allDependencyCriteria = project.getUserSettings().getDependencyFilteringAttributeValues();
		HashMap<Attribute, ArrayList<char[]>> activeDependencyCriteria = new HashMap<Attribute, ArrayList<char[]>>();
		for (Attribute att : project.getUserSettings().getDependencyFilteringAttributes()) {
			if(allDependencyCriteria.containsKey(att))
				activeDependencyCriteria.put(att, allDependencyCriteria.get(att));
		}
		
		// claims was filled by initSeries, so only dependencies among the claims that passed the
		// claim and resource filters are considered.
		dependencies.addAll(ModelQuery.selectDependencies(project.getTraces().get(traceIndex), claims, activeDependencyCriteria));
		
		DependencyCollection drawingModelDependencies = ModelTranslate.translateDependencies(taskSeriesCollection, dependencies, project.getUserSettings().getDependencyColoringAttributes(), project.getUserSettings().getDependencyShowingType());
		System.out.println("nr of dependencies after translate: " + drawingModelDependencies.getDependencies().size());
		
		if(dependencies != null){
			dataset.setDependencyCollection(drawingModelDependencies);
		}
		
		
		// The single-trace axis ignores upper and lower range bounds and allows up to 60 rows in
		// view, compared with 30 in the comparison chart.
		SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
		symbolaxis.setGridBandsVisible(true);
		symbolaxis.setUseUpperRangeBounds(false);
		symbolaxis.setUseLowerRangeBounds(false);
		symbolaxis.setMaxRangeLength(60);
		symbolaxis.setMinRangeLength(1);
		
		
		String domainAxisName = "";
		
		switch(project.getUserSettings().getViewType())
		{
			case RESOURCE_VIEW:
				domainAxisName = "Resource";
			break;
			case ACTIVITY_VIEW:
				domainAxisName = "Activity";
			break;
			
		}
		JFreeChart jfreechart = ChartFactory.createXYBarChart(
		    null,	
		    domainAxisName, 
		    false, 								
		    "Time in " + project.getConfiguration().getTimeScaleUnit(), 	
		    dataset, 				
		    PlotOrientation.HORIZONTAL, 								
		    false, 									
		    true,  								
		    false									
		); 
		XYPlot xyplot = (XYPlot) jfreechart.getPlot();
		xyplot.setNoDataMessage("There are no items to be displayed.");

		xyplot.setRangePannable(true);
		xyplot.setDomainPannable(true);
		xyplot.setDomainAxis(symbolaxis);			
		xyplot.setRangeAxis(new DisplayFormatAxis("Time in " + project.getConfiguration().getTimeScaleUnit()));
		((DisplayFormatAxis)xyplot.getRangeAxis()).setNumberFormatOverride(project.getConfiguration().getTimeDisplayFormat());
		((DisplayFormatAxis)xyplot.getRangeAxis()).setMultiplier(Math.pow(10, project.getConfiguration().getTimeResolutionShift()));
		((DisplayFormatAxis)xyplot.getRangeAxis()).setUseLowerRangeBounds(true);
		((DisplayFormatAxis)xyplot.getRangeAxis()).setMinRangeLength(1);
		
		XYBarRenderer xybarrenderer = (XYBarRenderer) xyplot.getRenderer();
            				
		xybarrenderer.setUseYInterval(true);
		xybarrenderer.setDrawBarOutline(true);
		
		
		HashMap<String, Paint> definedColors = new HashMap<String, Paint>();
		for (Map.Entry<String, org.eclipse.swt.graphics.Color> entry : project.getUserSettings().getClaimDefinedColors().entrySet()) {
			definedColors.put(entry.getKey(), new java.awt.Color(entry.getValue().getRed(),entry.getValue().getGreen(), entry.getValue().getBlue()));
		}
		
		xybarrenderer.setDefinedColors(definedColors);

		Color undefColor = project.getUserSettings().getClaimUndefinedColor();
		xybarrenderer.setUndefinedColor(new java.awt.Color(undefColor.getRed(), undefColor.getGreen(), undefColor.getBlue()));
		xybarrenderer.setRandomColoring(project.getUserSettings().getClaimRandomColoring());
	    	
	    ChartUtilities.applyCurrentTheme(jfreechart);
		
		return jfreechart;		
	}
	
	/**
	 * Fills the caller's claims list as a second result and returns the claims translated into
	 * series keyed by name. It returns null if the view type is neither resource nor activity.
	 */
	protected static HashMap<String, TimeTaskSeries> initSeries(int traceIndex, ArrayList<Claim> claims){
		HashMap<String, TimeTaskSeries> series = null;
		
		HashMap<Attribute, ArrayList<char[]>> allClaimCriteria = project.getUserSettings().getClaimFilteringAttributeValues();
		HashMap<Attribute, ArrayList<char[]>> activeClaimCriteria = new HashMap<Attribute, ArrayList<char[]>>();
		for (Attribute att : project.getUserSettings().getClaimFilteringAttributes()) {
			if(allClaimCriteria.containsKey(att))
				activeClaimCriteria.put(att, allClaimCriteria.get(att));
		}
		
		// Resource criteria are used only when at least one resource filtering attribute is
		// selected; claims are then limited to the selected resources, otherwise all resources
		// count.
		if(project.getUserSettings().getResourceFilteringAttributes().size()>0){
			HashMap<Attribute, ArrayList<char[]>> allResourceCriteria = project.getUserSettings().getResourceFilteringAttributeValues();
			HashMap<Attribute, ArrayList<char[]>> activeResourceCriteria = new HashMap<Attribute, ArrayList<char[]>>();

			for (Attribute att : project.getUserSettings().getResourceFilteringAttributes()) {
				if(allResourceCriteria.containsKey(att))
					activeResourceCriteria.put(att, allResourceCriteria.get(att));
			}
			Collection<Resource> resources = ModelQuery.selectResources(project.getTraces().get(traceIndex), activeResourceCriteria);
			
			claims.addAll(ModelQuery.selectClaims(project.getTraces().get(traceIndex), resources, activeClaimCriteria));
		}
		else{
			claims.addAll(ModelQuery.selectClaims(project.getTraces().get(traceIndex), activeClaimCriteria));
		}

		switch(project.getUserSettings().getViewType())
		{
			case RESOURCE_VIEW:
				if(isSingleTrace){
					series = ModelTranslate.translateClaims(claims, project, "", "");
				}
				else{
					// The trace index goes in as the last argument, so series built for different
					// traces in comparison mode are told apart by their trace.
					series = ModelTranslate.translateClaims(claims, project, "", traceIndex+"");
				}
				
				break;
			case ACTIVITY_VIEW:
				if(isSingleTrace){
					series = ModelTranslate.translateClaims(claims, project, "", "");
				}
				else{					
					series = ModelTranslate.translateClaims(claims, project, "", traceIndex+"");
				}
				break;
		}
		
		return series;
	}
	
	/**
	 * Builds one AxisData per configured quantity, in configuration order, and makes a graph of
	 * the requested type from all loaded envisioncies, coloured with a rainbow colour map.
	 */
	protected static Graph generateDSGraph(ArrayList<String> metricsNames, GraphOptions graphType){
		

		AbstractColorMap colorMap = new ColorMapRainbow();
		
		int axisMetricsNum = metricsNames.size();
		AxisData[] axisMetrics = new AxisData[axisMetricsNum];
		for(int i=0; i<axisMetricsNum; i++){
			
			axisMetrics[i] = new AxisData("", metricsNames.get(i), -1, false, true, null, null, graphType);
		}
		
		GraphData graphData = GraphData.toGraphData(project.getEnvisioncies(), graphType, false, "", "-1",
				colorMap, axisMetrics);
		
		Graph graph = GraphOptions.getGraph(graphType, graphData);
		
		return graph;
	}
	
	/** The runnable. */
	private final Runnable fillPanelRunnable = new Runnable() {
		@Override
		public void run() {
			fillPanel(graph.getChart());
		}
	};
	
	/**
	 * Swing components may only be changed on the event thread, so filling the panel is queued
	 * with invokeLater instead of being done here.
	 */
	public void setGraph(Graph graph) {
		ImageExportation.graph = graph;
		EventQueue.invokeLater(fillPanelRunnable);
	}
	
	/**
	 * Replaces the component in the default layer of the chart panel with the canvas of the given chart.
	 * 
	 * @param ch the chart whose canvas is shown
	 */
	private static void fillPanel(Chart ch) {
		// Removing the first component of the default layer keeps it to at most one canvas, as
		// long as only this method adds to that layer.
		if (pnlChart.getComponentCountInLayer(JLayeredPane.DEFAULT_LAYER) > 0) {
			pnlChart.remove(pnlChart.getComponentsInLayer(JLayeredPane.DEFAULT_LAYER)[0]);
		}
		if (ch != null) {
			// The cast requires the chart's canvas to be an AWT component; any other canvas type
			// throws ClassCastException.
			java.awt.Component c = (java.awt.Component) ch.getCanvas();
			c.setMinimumSize(new Dimension(0, 0));
			pnlChart.add(c, new Integer(JLayeredPane.DEFAULT_LAYER));
		}
		
	}
	
	/**
	 * Creates only the last folder level with mkdir, and does nothing if the path already exists.
	 */
	public static void createFolder(String folderPath){
		File theDir = new File(folderPath);
        
        
        // if the directory does not exist, create it
        if (!theDir.exists()) {
            System.out.println("creating directory: " + folderPath);
            boolean result = false;
            
            try{
                theDir.mkdir();
                // result is set once mkdir returns without a SecurityException, whatever mkdir
                // returned.
                result = true;
             } 
            catch(SecurityException se){
            }        
            if(result) {    
                System.out.println("DIR created");  
            }
        }
	}
		
	
}
