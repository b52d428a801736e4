/*
 * Builds a horizontal Gantt-style JFreeChart from the trace and project held by the shared stream
 * input service, and keeps it current while data streams in. The constructor registers a stream
 * listener and starts a Swing timer; timer ticks and some stream events call updateChart, which
 * rebuilds the per-resource task series and swaps them into the dataset made by createChart, so
 * createChart must run before any refresh has an effect. The fixed time range and the refresh
 * interval can be changed at run time; each change is applied to the chart or timer on the Swing
 * event thread and announced to property change listeners. dispose detaches from the service and
 * stops the timer.
 */
package nl.zenderix.trace.controller.editorfactory;

import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.controller.streaming.StreamEvent;
import nl.zenderix.trace.controller.streaming.StreamInputListener;
import nl.zenderix.trace.controller.streaming.StreamInputService;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;

import org.eclipse.core.resources.IFile;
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
import org.jfree.data.general.DatasetChangeEvent;

public class StreamTraceEditorFactory extends TraceEditorFactory {
	/**
	 * Property names fired by setFixedRange and setUpdateInterval, with the old and new int
	 * values.
	 */
	public static final String EVENT_FIXED_RANGE_CHANGED = "EVENT_FIXED_RANGE_CHANGED";
	public static final String EVENT_UPDATE_INTERVAL_CHANGED = "EVENT_UPDATE_INTERVAL_CHANGED";

	
	// CONSTANTS
	private final int DEFAULT_FIXED_RANGE = 1000000;
	/**
	 * Starting upper bound reported by getMaxFixedRange; DEFAULT_FIXED_RANGE above is the initial
	 * fixed auto range of the time axis.
	 */
	private final int MAX_FIXED_RANGE = 10000000;
	/**
	 * Initial timer delay in milliseconds; 1000 gives one refresh attempt per second.
	 */
	private final int DEFAULT_UPDATE_INTERVAL = 1000;
		
	/**
	 * Static, so every instance of this class reads and listens to the same service.
	 */
	private static StreamInputService mStreamService = StreamInputService.getInstance();
	private Timer mUpdateTimer;
	private int mFixedChartRange = DEFAULT_FIXED_RANGE;
	private int mUpdateInterval = DEFAULT_UPDATE_INTERVAL;
	/**
	 * These bounds are stored for callers and returned by the getters below; setFixedRange and
	 * setUpdateInterval do not read them.
	 */
	private int mMinFixedRange = 0;
	private int mMaxFixedRange = MAX_FIXED_RANGE;
	private int mMinUpdateInterval = 100;
	private int mMaxUpdateInterval = 30000;
	
	
	private PropertyChangeSupport pcs;
	
	/**
	 * Reacts to stream state: a loaded configuration refreshes claim colours, and connecting,
	 * disconnecting or starting to run drive the refresh timer and redraws.
	 */
	private StreamInputListener mStreamListener = new StreamInputListener() {
		
		@Override
		public void eventReceived(StreamEvent event) {
			switch (event.getEventType()) {
				case CONFIG_LOADED:
					initConfiguration(null);
					break;
				case RUNNING_CHANGED:
					// The payload is unboxed, so it must be a non-null Boolean here.
					boolean isRunning = (boolean) event.getPayload();
					if (isRunning) {
						SwingUtilities.invokeLater(new Runnable() {
							
							@Override
							public void run() {
								updateChart();
							}
						});
					}
					break;
				case CLIENT_CONNECTED:
					mUpdateTimer.start();
					break;
				// Stops periodic refreshes, then redraws once (on the Swing event thread, like the
				// refreshes) so the last received data is shown.
				case CLIENT_DISCONNECTED:
					mUpdateTimer.stop();
					SwingUtilities.invokeLater(() -> updateChart());
					break;
				default:
					break;
			}
		}
	};

	
	/**
	 * pcs is created before anything can fire, and getProject already reads the service project,
	 * so settings are mapped from the shared project.
	 */
	public StreamTraceEditorFactory () {
		super();
		pcs = new PropertyChangeSupport(this);
		
		mStreamService.addEventListener(mStreamListener);
		
		ModelTranslate.mapSettings(getProject());
		
		// A Swing timer fires on the event thread; each tick redraws only once createChart has set
		// the dataset and the service is both running and configured.
		mUpdateTimer = new Timer(mUpdateInterval, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(dataset != null && mStreamService.isRunning() && mStreamService.isConfigurationLoaded()) {
					updateChart();
				}
			}
		});
		mUpdateTimer.start();
		
		
	}
	
	/**
	 * Left empty because the trace comes from the stream service, not from a file.
	 */
	@Override
	protected void loadTraceFile(IFile file, int traceId) {
	}
	
	
	/**
	 * Builds the chart once: claims selected by the user filters become per-resource task series,
	 * dependencies among those claims are added, and the axes and renderer are set up from the
	 * project's settings and configuration.
	 */
	public JFreeChart createChart() {
		Trace trace = mStreamService.getTrace();
		ArrayList<Claim> claims = new ArrayList<>();
		String[] resourceNames;
		HashMap<String, TimeTaskSeries> series = initSeries(trace, mStreamService.getProject(), claims);
		
		TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
		// Arrays.asList is backed by the array, so reversing the list reverses resourceNames in
		// place; for keys B, A, C the order becomes C, B, A, and series i is then labelled by
		// resourceNames[i] on the symbol axis.
		resourceNames = series.keySet().toArray(new String[0]);
		Arrays.sort(resourceNames);
		Collections.reverse(Arrays.asList(resourceNames));
		
		for (String key : resourceNames) {
			taskSeriesCollection.add(series.get(key));
		}
		
		dataset = new XYTimeTaskDataset(
			taskSeriesCollection
		);
		
		ArrayList<Dependency> dependencies = new ArrayList<>();
		// Only attributes that are both selected for dependency filtering and have a value list
		// become criteria; a selected attribute with no values is ignored.
		HashMap<Attribute, ArrayList<char[]>> allDependencyCriteria = getProject().getUserSettings().getDependencyFilteringAttributeValues();
		HashMap<Attribute, ArrayList<char[]>> activeDependencyCriteria = new HashMap<Attribute, ArrayList<char[]>>();
		for(Attribute att : getProject().getUserSettings().getDependencyFilteringAttributes())
			if(allDependencyCriteria.containsKey(att))
				activeDependencyCriteria.put(att, allDependencyCriteria.get(att));

		// Dependencies are chosen among the claims that initSeries selected, so only links between
		// shown claims are drawn.
		dependencies.addAll(ModelQuery.selectDependencies(trace, claims, activeDependencyCriteria));
		DependencyCollection drawingModelDependencies = ModelTranslate.translateDependencies(taskSeriesCollection, dependencies,
																							 getProject().getUserSettings().getDependencyColoringAttributes(),
																							 getProject().getUserSettings().getDependencyShowingType());
        
	    if (dependencies != null) {
	        dataset.setDependencyCollection(drawingModelDependencies);
	    }
	    
	    // updateChart builds the same symbol axis for each refresh, so settings here and there
	    // must stay in step.
	    SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
	    symbolaxis.setGridBandsVisible(true);
	    symbolaxis.setUseUpperRangeBounds(false);
        symbolaxis.setUseLowerRangeBounds(false);
        symbolaxis.setMaxRangeLength(60.0);
        symbolaxis.setMinRangeLength(1.0);
        
        String domainAxisName = "";
        // ACTIVITY_VIEW falls into default, which only breaks; any other view type leaves the axis
        // label empty.
        switch (getProject().getUserSettings().getViewType()) {
	        case RESOURCE_VIEW:
	        	domainAxisName = "Resource";
	        	break;
	        case ACTIVITY_VIEW:
	        	domainAxisName = "Activity";
	        default:
	        	break;
        }
	    
	    // Arguments are title, domain label, no date axis, range label, dataset, horizontal
	    // orientation so time runs across and resources down, then legend off, tooltips on, URLs
	    // off.
	    JFreeChart jfreechart = ChartFactory.createXYBarChart(
			null, 
			domainAxisName, false, 
			"Time in " + getProject().getConfiguration().getTimeScaleUnit(), 
			dataset, 
			PlotOrientation.HORIZONTAL,
			false, true, false
		);
	    	    
	    xyplot = (XYPlot) jfreechart.getPlot();
		xyplot.setNoDataMessage("There are no items to be displayed.");
		xyplot.setRangePannable(true); //Time axis
	    xyplot.setDomainPannable(true); //Resource axis
	    xyplot.setDomainAxis(symbolaxis);
	    symbolaxis.setLabel(domainAxisName);
	    xyplot.setRangeAxis(new DisplayFormatAxis("Time in " + getProject().getConfiguration().getTimeScaleUnit()));
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setNumberFormatOverride(getProject().getConfiguration().getTimeDisplayFormat());
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setMultiplier(Math.pow(10, getProject().getConfiguration().getTimeResolutionShift()));

	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setUseLowerRangeBounds(true);
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setMinRangeLength(1.0);
	    ((DisplayFormatAxis)xyplot.getRangeAxis()).setFixedAutoRange(mFixedChartRange);
  	    
  	    xyplot.addChangeListener(plotChangedListener);
		
	    xybarrenderer = (XYBarRenderer)xyplot.getRenderer();
		// Each bar takes its length from the dataset's y interval, which in this horizontal plot
		// is the claim's start and end time.
		xybarrenderer.setUseYInterval(true);
		
		HashMap<String,Paint> definedColors = new HashMap<String,Paint>();
		// Claim colours are held as SWT colours and copied by RGB into AWT colours, the kind the
		// renderer takes.
		for(Map.Entry<String,Color> entry : getProject().getUserSettings().getClaimDefinedColors().entrySet())
		{
			definedColors.put(entry.getKey(), 
					new java.awt.Color(entry.getValue().getRed(), entry.getValue().getGreen(), entry.getValue().getBlue()));
		}
		xybarrenderer.setDefinedColors(definedColors);
		Color undefColor = getProject().getUserSettings().getClaimUndefinedColor();
		xybarrenderer.setUndefinedColor(
				new java.awt.Color(undefColor.getRed(), undefColor.getGreen(), undefColor.getBlue()));
		xybarrenderer.setRandomColoring(getProject().getUserSettings().getClaimRandomColoring());
		ChartUtilities.applyCurrentTheme(jfreechart);
		
		// Diagnostics
    	if (verbose){
    		TimeTaskSeriesCollection tasks = dataset.getTasks();
    		System.out.println("Total amount of series: "+tasks.getSeriesCount());
    		int total = 0;
    		for (int i = 0; i < tasks.getSeriesCount(); i++){
    			System.out.println("Number of tasks in series "+i+": "+tasks.getSeries(i).getItemCount());
    			total += tasks.getSeries(i).getItemCount();
    		}
    		System.out.println("Total amount of tasks: "+total);
    	}
		
		return jfreechart;
	}
	
		
	/**
	 * Fills claims with the claims shown and returns their task series keyed by resource name, the
	 * keys createChart and updateChart sort into rows.
	 */
	private HashMap<String, TimeTaskSeries> initSeries(Trace trace, Project project, ArrayList<Claim> claims){
		/*
		 * The Time Task Series are filled in this method, and claims with the claims shown.
		 */	
		
		UserSettings userSettings 			= project.getUserSettings();
		HashMap<String, TimeTaskSeries>   dummySeries  = new HashMap<String, TimeTaskSeries>();		
		Collection<Resource>	    resources	= null;
		
		
		// No trace yet gives an empty map and an empty claims list, so the chart shows its no-data
		// message.
		if(trace == null) return dummySeries;
		
		HashMap<Attribute, ArrayList<char[]>> allClaimCriteria = userSettings.getClaimFilteringAttributeValues();
		HashMap<Attribute, ArrayList<char[]>> activeClaimCriteria = new HashMap<Attribute, ArrayList<char[]>>();
		for(Attribute att : userSettings.getClaimFilteringAttributes())
			if(allClaimCriteria.containsKey(att))
				activeClaimCriteria.put(att, allClaimCriteria.get(att));
		
		// With resource filters, claims are limited to the selected resources; with none, claims
		// are selected from the whole trace.
		if(userSettings.getResourceFilteringAttributes().size() > 0) {
			HashMap<Attribute, ArrayList<char[]>> allResourceCriteria = userSettings.getResourceFilteringAttributeValues();
			HashMap<Attribute, ArrayList<char[]>> activeResourceCriteria = new HashMap<Attribute, ArrayList<char[]>>();
			for(Attribute att : userSettings.getResourceFilteringAttributes())
				if(allResourceCriteria.containsKey(att))
					activeResourceCriteria.put(att, allResourceCriteria.get(att));
			
			resources = ModelQuery.selectResources(trace, activeResourceCriteria);
			claims.addAll(ModelQuery.selectClaims(trace, resources, activeClaimCriteria));
		}
		else 
			claims.addAll(ModelQuery.selectClaims(trace, activeClaimCriteria));

		HashMap<String, TimeTaskSeries> series = ModelTranslate.translateClaims(claims, project, "", "");
		
        return series;
    }
	
	
	/**
	 * Refreshes the data without a new chart: settings are mapped again, series are rebuilt, and
	 * the existing dataset's task collection is refilled so the plot keeps the same dataset
	 * object. Every shown caller runs it on the Swing event thread.
	 */
	private void updateChart(){		
		ModelTranslate.mapSettings(getProject());
		
		Trace trace = mStreamService.getTrace();
		String[] resourceNames;
		HashMap<String, TimeTaskSeries> series = initSeries(trace, mStreamService.getProject(), new ArrayList<Claim>());
		
		
		TimeTaskSeriesCollection taskSeriesCollection = new TimeTaskSeriesCollection();
		resourceNames = series.keySet().toArray(new String[0]);
		Arrays.sort(resourceNames);
		Collections.reverse(Arrays.asList(resourceNames));
		
		for (String key : resourceNames) {
			taskSeriesCollection.add(series.get(key));
		}
		
		// Before createChart has run there is no dataset or plot to update.
		if(dataset == null) return;
				
        dataset.getTasks().removeAll();
		
		TimeTaskSeriesCollection tasks = dataset.getTasks();
		tasks.removeAll();
		
		for(String resource : resourceNames){
			tasks.add(series.get(resource));
		}
		
		// A new symbol axis is needed because the set and order of resource names can change
		// between refreshes.
		SymbolAxis symbolaxis = new SymbolAxis("Resource", resourceNames);
	    symbolaxis.setGridBandsVisible(true);
	    symbolaxis.setUseUpperRangeBounds(false);
	    symbolaxis.setUseLowerRangeBounds(false);
	    symbolaxis.setMaxRangeLength(60D);
	    symbolaxis.setMinRangeLength(1D);
	    
	    xyplot.setDomainAxis(symbolaxis);
	    // Notifying both the plot and the dataset makes the chart repaint with the new series and
	    // axis.
	    xyplot.datasetChanged(new DatasetChangeEvent(this, dataset));
	    dataset.datasetChanged(new DatasetChangeEvent(this, dataset));
	}

	
	@Override
	protected void initConfiguration(IFile file) {
		HashMap<String, Color> claimDefinedColors = new HashMap<String, Color>();
		
		if (mStreamService.getConfiguration() != null) {
			for (Map.Entry<String, java.awt.Color> entry : mStreamService.getConfiguration().getColorDefinitionMap().entrySet()) {
				 // SWT colours are made with a null device and the AWT colour's RGB values.
				 claimDefinedColors.put(entry.getKey(), new Color(null, entry.getValue().getRed(),entry.getValue().getGreen(),entry.getValue().getBlue()));
			}
			
			// putAll overwrites matching keys and keeps colours for names the configuration does
			// not define.
			getProject().getUserSettings().getClaimDefinedColors().putAll(claimDefinedColors);
			
			// Marked initialized only when a configuration exists; otherwise nothing changes.
			initialized = true;
		}
		 
	}

	/**
	 * Stops the refreshes and leaves the stream service; called when the editor closes.
	 */
	public void dispose() {
		// The listener is removed first, so a CLIENT_CONNECTED event cannot restart the timer
		// after it is stopped.
		mStreamService.removeEventListener(mStreamListener);
		mUpdateTimer.stop();
	}

	/**
	 * Every getProject call, here and in callers, reads the service's project, not a project of
	 * its own.
	 */
	@Override
	public Project getProject() {
		return mStreamService.getProject();
	}

	public int getFixedRange() {
		return mFixedChartRange;
	}

	/**
	 * The value is stored at once, while the axis update is deferred to the event thread; with no
	 * plot yet, createChart picks the stored value up later.
	 */
	public void setFixedRange(int range) {
		int oldValue = mFixedChartRange;
		mFixedChartRange = range;
		if (xyplot != null)
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					xyplot.getRangeAxis().setFixedAutoRange(mFixedChartRange);
					xyplot.datasetChanged(new DatasetChangeEvent(this, dataset));
				}
			});
		// PropertyChangeSupport fires nothing when the old and new values are equal, for example
		// setting 1000000 twice notifies once.
		pcs.firePropertyChange(EVENT_FIXED_RANGE_CHANGED, oldValue, mFixedChartRange);
	}
	
	/**
	 * Stores the new delay and applies it to the timer on the event thread; a stopped timer only
	 * gets the new delay and stays stopped.
	 */
	public void setUpdateInterval(int intervalInMillis) {
		int oldValue = mUpdateInterval;
		mUpdateInterval = intervalInMillis;
		
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				// Restarting a running timer makes the new delay count from now, for example a
				// change from 1000 to 500 gives the next tick 500 ms later.
				if (mUpdateTimer.isRunning()) {
					mUpdateTimer.stop();
					mUpdateTimer.setDelay(mUpdateInterval);
					mUpdateTimer.start();
				} else {
					mUpdateTimer.setDelay(mUpdateInterval);
				}
				
			}
		});
		pcs.firePropertyChange(EVENT_UPDATE_INTERVAL_CHANGED, oldValue, mUpdateInterval);
	}
	
	public int getUpdateInterval() {
		return mUpdateInterval;
	}
	
	public int getMaxFixedRange() {
		return mMaxFixedRange;
	}
	
	/**
	 * These bound setters do not check the values against each other or against the current range
	 * or interval.
	 */
	public void setMaxFixedRange(int value) {
		mMaxFixedRange = value;
	}
	
	public int getMinFixedRange() {
		return mMinFixedRange;
	}
	
	public void setMinFixedRange(int value) {
		mMinFixedRange = value;
	}
	
	public int getMinUpdateInterval() {
		return mMinUpdateInterval;
	}
	
	public void setMinUpdateInterval(int value) {
		mMinUpdateInterval = value;
	}
	
	public int getMaxUpdateInterval() {
		return mMaxUpdateInterval;
	}
	
	public void setMaxUpdateInterval(int max) {
		mMaxUpdateInterval = max;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
	/**
	 * Named variants notify only for the given property, such as EVENT_FIXED_RANGE_CHANGED.
	 */
	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(property, listener);
	}
	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(property, listener);
	}
	
}
