/*
 * Shows a chart fed by the shared stream input service in an Eclipse editor, embedding an AWT
 * frame in an SWT composite. The constructor registers a listener with the service singleton, and
 * each CONFIG_LOADED event rebuilds the chart through fillFrame with reset axes. fillFrame always
 * posts its work to the Swing event thread, and it only builds the chart, scroll bars, key
 * listener and axis label once the service reports a loaded configuration. init couples a
 * scroll-bar listener with a plot-changed listener on the factory, and dispose leaves the service
 * so a closed editor gets no more events.
 */
package nl.zenderix.trace.view.editor;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyListener;

import javax.swing.JApplet;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.controller.editorfactory.StreamTraceEditorFactory;
import nl.zenderix.trace.controller.listeners.SelectionChartMouseListener;
import nl.zenderix.trace.controller.listeners.TraceChartMouseListener;
import nl.zenderix.trace.controller.listeners.TraceKeyListener;
import nl.zenderix.trace.controller.listeners.TraceMarkerListener;
import nl.zenderix.trace.controller.listeners.TracePlotChangedListener;
import nl.zenderix.trace.controller.listeners.TraceScrollBarListener;
import nl.zenderix.trace.controller.streaming.StreamEvent;
import nl.zenderix.trace.controller.streaming.StreamInputListener;
import nl.zenderix.trace.controller.streaming.StreamInputService;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.ViewType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.Range;

public class StreamingTraceEditor extends TraceEditor
{
	/**
	 * A singleton shared by every editor instance, so listeners must be removed in dispose.
	 */
	private StreamInputService mStreamService = StreamInputService.getInstance();
	
	private Frame frame;
	/**
	 * Replaced on the Swing thread by every fillFrame run that finds a loaded configuration.
	 */
	private ChartPanel chartPanel;
	
	private TraceSelectionProvider selectionProvider;
	
	private String tracePath;
	
	private StreamTraceEditorFactory editorFactory;
	/**
	 * Only set when init finds a file location; fillFrame's Swing task and the coupled plot
	 * listener use it.
	 */
	private TraceScrollBarListener scrollBarListener = null;

	public StreamingTraceEditor()
	{
		setPartName("Streaming TRACE View");
		// mStreamListener is already set here because field initializers run before the
		// constructor body, whatever their position in the class.
		mStreamService.addEventListener(mStreamListener);
		editorFactory = new StreamTraceEditorFactory();
	}
	
	@Override
	public void fillFrame(boolean resetRange)
	{	
		// Runs later on the Swing thread, so callers such as the stream listener return at once
		// and all AWT changes happen on the event thread.
		SwingUtilities.invokeLater(new Runnable() 
		{
			@Override
			public void run() {
				// remove previous version
				frame.removeAll();
				JApplet panel = new JApplet();
				panel.setLayout(new BorderLayout());
				Range rangeRange = null;
				Range domainRange = null;
				// Both axis extents are kept across a rebuild unless resetRange is true; events
				// always pass true, so only other callers keep the view.
				if (chartPanel != null && !resetRange)
				{
					rangeRange = chartPanel.getChart().getXYPlot().getRangeAxis().getRange();
					domainRange = chartPanel.getChart().getXYPlot().getDomainAxis().getRange();
				}
				
				// Without a loaded configuration the frame is left empty after removeAll and waits
				// for a CONFIG_LOADED event.
				if (mStreamService.isConfigurationLoaded())
				{
					chartPanel = createChartPanel();
					panel.add(chartPanel, BorderLayout.CENTER);
					frame.add(panel, BorderLayout.CENTER);
					
					// The vertical bar has a single position (max 1, visible amount 1); the
					// horizontal one runs 0 to 15 with unit step 1 and block step 4.
					vScrollbar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 1);
					hScrollbar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 16);
					
					hScrollbar.setUnitIncrement(1);
					hScrollbar.setBlockIncrement(4);
					frame.add(vScrollbar, BorderLayout.EAST);
					frame.add(hScrollbar, BorderLayout.SOUTH);
					
					hScrollbar.setVisible(true);
					vScrollbar.setVisible(true);
					
					if (vScrollbar.getAdjustmentListeners().length == 0)
						vScrollbar.addAdjustmentListener(scrollBarListener);
					if (hScrollbar.getAdjustmentListeners().length == 0)
						hScrollbar.addAdjustmentListener(scrollBarListener);
					
			    	// KeyBoard listened to moving around the chart, by a listener of the new chart panel
					for (KeyListener old : frame.getKeyListeners())
						if (old instanceof TraceKeyListener)
							frame.removeKeyListener(old);
					// A new TraceKeyListener for the new panel is added only when the frame holds
					// no other key listener.
					if (frame.getKeyListeners().length == 0)
					{
						TraceKeyListener keyListener = new TraceKeyListener(chartPanel);
						frame.addKeyListener(keyListener);
					}
					
					// label the X Axis based on the view type
					String domainAxisName = "";
					ViewType viewType = editorFactory.getProject().getUserSettings().getViewType();
					switch (viewType)
					{
						case RESOURCE_VIEW:
						{
							domainAxisName = "Resource";
							break;
						} case ACTIVITY_VIEW:
						{
							domainAxisName = "Activity";
							break;
						} default:
						{					
							break;
						}
					}
					chartPanel.getChart().getXYPlot().getDomainAxis().setLabel(domainAxisName);
					
					// Axes are fitted to the new data first, then the saved range and domain
					// extents, if any, override the fit.
					chartPanel.zoomOutBoth(0, 0);
					chartPanel.restoreAutoBounds();
					if (rangeRange != null)
					{
						chartPanel.getChart().getXYPlot().getRangeAxis().setRange(rangeRange);
					}
					
					if (domainRange != null)
					{
						chartPanel.getChart().getXYPlot().getDomainAxis().setRange(domainRange);
					}	
					
					chartPanel.updateUI();
					panel.setVisible(true);
					chartPanel.setVisible(true);
					frame.setVisible(true);
					
					// Points the scroll-bar listener at the new panel last, after the chart is
					// laid out and visible.
					scrollBarListener.setChartPanel(chartPanel);
				}
			}
		});
	}
	
	@Override
	public void doSave(IProgressMonitor monitor)
	{ // not allowed
	}

	@Override
	public void doSaveAs()
	{ // not allowed
	}
	
	@Override
	public ChartPanel getChartPanel() {
		return chartPanel;
	}
	
	@Override
	public Frame getChartFrame()
	{
		return frame;
	}
	
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException 
	{
		FileEditorInput inputFile = (FileEditorInput) input;
		IFile file = inputFile.getFile();
		// Without a file location the path, site, input, selection provider and listeners are all
		// left unset.
		if (file != null && file.getLocation() != null)
		{		
			tracePath = file.getLocation().toString();
			// The tab shows only the last part of the path, replacing the name set in the
			// constructor.
			setPartName(EditorFactory.getLastName(tracePath));
			
			setSite(site);
			setInput(input);
			
			selectionProvider = new TraceSelectionProvider();
			getSite().setSelectionProvider(selectionProvider);

			this.scrollBarListener = new TraceScrollBarListener(chartPanel, null);
			editorFactory.plotChangedListener = new TracePlotChangedListener(this, scrollBarListener, true);
			scrollBarListener.setCoupledListener(editorFactory.plotChangedListener);
		}
	}

	@Override
	public boolean isDirty()
	{
		return false;
	}
	
	@Override
	public boolean isSaveAsAllowed()
	{
		return false;
	}
	
	@Override
	public void createPartControl(Composite parent) 
	{
		// SWT.NO_BACKGROUND keeps SWT from painting the composite's background under the AWT
		// frame.
		Composite myComposite = new Composite(parent, SWT.EMBEDDED | SWT.NO_BACKGROUND);
		frame = SWT_AWT.new_Frame(myComposite);
		fillFrame(true);
	}
	
	/**
	 * Leaves the stream service, stops the factory's refreshes and frees the frame on the AWT
	 * event thread.
	 */
	@Override
	public void dispose()
	{
		mStreamService.removeEventListener(mStreamListener);
		editorFactory.dispose();
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				if (frame != null)
				{
					frame.dispose();
				}
			}
		});
		super.dispose();
	}
	
	@Override
	public void setFocus()
	{
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(this);
	}
	
	private ChartPanel createChartPanel()
	{
    	JFreeChart chart = editorFactory.createChart();
    	// The local variable shadows the field; fillFrame assigns the returned panel to the field.
    	// The second argument turns on off-screen buffering in JFreeChart.
    	ChartPanel chartPanel = new ChartPanel(chart, true);
    	chartPanel.setLayout(new BorderLayout());
    	chartPanel.setZoomAroundAnchor(true);

		// add interactivity to the chart (mouse listeners)
		TraceChartMouseListener mouseListener = new TraceChartMouseListener(mStreamService.getProject(), chartPanel, selectionProvider, this, true);
		chartPanel.addChartMouseListener(mouseListener);
		chartPanel.addMouseWheelListener(mouseListener);
		
		// The marker listener is not kept, so this editor offers no interval getters.
		TraceMarkerListener markerListener = new TraceMarkerListener(chartPanel, selectionProvider);
		chartPanel.addChartMarkerListener(markerListener);
		
		// Add selection interactivity separately from the rest
		chartPanel.addChartMouseListener(new SelectionChartMouseListener());
		
		return chartPanel;
	}

	public Project getActiveProject()
	{
		return mStreamService.getProject();
	}
	
	public String getTracePath()
	{
		return tracePath;
	}

	@Override
	public StreamTraceEditorFactory getEditorFactory() {
		return editorFactory;
	}

    /**
     * Reacts only to CONFIG_LOADED, rebuilding the chart with reset axes; other event types are
     * ignored here.
     */
    private StreamInputListener mStreamListener = new StreamInputListener() 
	{
		@Override
		public void eventReceived(StreamEvent event) 
		{
			switch (event.getEventType())
			{
				case CONFIG_LOADED:
				{
					fillFrame(true);
					break;
				} default:
				{
					break;
				}
			}
		}
    };
}
