/*
 * Shows a chart built from one workspace trace file inside an Eclipse editor by embedding an AWT
 * frame in an SWT composite. init loads the file into the factory and couples a scroll-bar
 * listener with a plot-changed listener. createPartControl then creates the frame and calls
 * fillFrame, which rebuilds the chart panel, scroll bars, key listener and axis label on every
 * call. The chart panel, marker listener and scroll-bar listener are shared across these steps, so
 * init must run before createPartControl. The editor never saves and never reports itself dirty.
 */
package nl.zenderix.trace.view.editor;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyListener;

import javax.swing.JApplet;
import javax.swing.JScrollBar;

import nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactory;
import nl.zenderix.trace.controller.listeners.SelectionChartMouseListener;
import nl.zenderix.trace.controller.listeners.TraceChartMouseListener;
import nl.zenderix.trace.controller.listeners.TraceKeyListener;
import nl.zenderix.trace.controller.listeners.TraceMarkerListener;
import nl.zenderix.trace.controller.listeners.TracePlotChangedListener;
import nl.zenderix.trace.controller.listeners.TraceScrollBarListener;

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

public class SingleTraceEditor extends TraceEditor
{
	/**
	 * Holds the loaded trace data; its initialized flag decides whether init wires listeners and
	 * whether createPartControl builds any UI.
	 */
	private SingleTraceEditorFactory singleTraceFactory;
	private TraceSelectionProvider selectionProvider;
	/**
	 * Created in init only when the factory is initialized; createChartPanel calls it
	 * unconditionally, so building a chart needs that case.
	 */
	private TraceScrollBarListener scrollBarListener = null;
	/**
	 * AWT frame embedded in SWT; stays null unless createPartControl ran with an initialized
	 * factory, and fillFrame needs it.
	 */
	private Frame frame = null;
	private ChartPanel chartPanel;
	private String tracePath;
	/**
	 * Replaced by each createChartPanel call, so the interval getters always read the marker state
	 * of the current chart panel.
	 */
	private TraceMarkerListener markerListener;
	
	public SingleTraceEditor() 
	{
		singleTraceFactory = new SingleTraceEditorFactory();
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
		// The absolute file-system path is kept because createChartPanel hands it to the factory
		// again on each rebuild.
		tracePath = file.getLocation().toString();
		singleTraceFactory.initSingleTrace(file);
		
		setSite(site);
		setInput(input);
		
		selectionProvider = new TraceSelectionProvider();
		getSite().setSelectionProvider(selectionProvider);
		
		if (singleTraceFactory.initialized) 
		{
			// No chart panel exists yet at this point (chartPanel is still null); createChartPanel
			// later gives the listener the real panel via setChartPanel.
			this.scrollBarListener = new TraceScrollBarListener(chartPanel, null);
			singleTraceFactory.plotChangedListener = new TracePlotChangedListener(this, scrollBarListener, true);
			// Couples both listeners both ways, so plot changes can update the scroll bars and
			// scroll-bar moves can update the plot.
			scrollBarListener.setCoupledListener(singleTraceFactory.plotChangedListener);
		}
	}
	
	@Override
	public void fillFrame(boolean resetRange)
	{	
		// remove previous version
		frame.removeAll();
		JApplet panel = new JApplet();
		panel.setLayout(new BorderLayout());
		// Keeps the old range-axis extent across a rebuild unless resetRange is true or there was
		// no previous panel; the domain axis is not kept.
		Range rangeRange = null;
		if (chartPanel != null && !resetRange)
		{
			rangeRange = chartPanel.getChart().getXYPlot().getRangeAxis().getRange();
		}

		createChartPanel();
		panel.add(chartPanel, BorderLayout.CENTER);
		frame.add(panel);

		// scroll bars are only added when the dataset has series
		if (singleTraceFactory.dataset.getSeriesCount() > 0)
		{
			// Vertical bar has one position per series: with 5 series, visible amount 1 and max 5,
			// its value runs from 0 to 4.
			vScrollbar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, singleTraceFactory.dataset.getSeriesCount());
			// Horizontal bar runs from 0 to 15 (max 16 minus visible amount 1); one step moves 1,
			// a block moves 4.
			hScrollbar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 16);
			
			hScrollbar.setUnitIncrement(1);
			hScrollbar.setBlockIncrement(4);

			frame.add(vScrollbar, BorderLayout.EAST);
			frame.add(hScrollbar, BorderLayout.SOUTH);

			if (vScrollbar.getAdjustmentListeners().length == 0)
				vScrollbar.addAdjustmentListener(scrollBarListener);
			if (hScrollbar.getAdjustmentListeners().length == 0)
				hScrollbar.addAdjustmentListener(scrollBarListener);
			
	    	// KeyBoard listened to moving around the chart, by a listener of the new chart panel
			for (KeyListener old : frame.getKeyListeners())
				if (old instanceof TraceKeyListener)
					frame.removeKeyListener(old);
			// A new TraceKeyListener bound to the new chart panel is added only when no other key
			// listener is left on the frame.
			if (frame.getKeyListeners().length == 0) 
			{
				TraceKeyListener keyListener = new TraceKeyListener(chartPanel);
				frame.addKeyListener(keyListener);
			}
			
			// label the X Axis based on the view type
			String domainAxisName = "";
			// View types other than resource and activity leave the domain axis without a label.
			switch (singleTraceFactory.getProject().getUserSettings().getViewType())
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
			
			// Zooming out and restoring auto bounds fits both axes to the new data before the
			// saved range-axis extent is applied again.
			chartPanel.zoomOutBoth(0, 0);
			chartPanel.restoreAutoBounds();
			if (rangeRange != null)
			{
				chartPanel.getChart().getXYPlot().getRangeAxis().setRange(rangeRange);
			}
		}
		
		// With an empty dataset the panel is still shown, but without scroll bars, key listener or
		// axis reset.
		chartPanel.updateUI();
		panel.setVisible(true);
		chartPanel.setVisible(true);
		frame.setVisible(true);
	}
	
	/**
	 * Builds a new chart from the stored trace path and attaches mouse, wheel, marker and
	 * selection listeners; selectionProvider and scrollBarListener must already be set by init.
	 */
	public void createChartPanel()
	{
    	JFreeChart chart = singleTraceFactory.createSingleChart(tracePath);
    	chartPanel = new ChartPanel(chart);
    	chartPanel.setLayout(new BorderLayout());
    	chartPanel.setZoomAroundAnchor(true);
    	
    	TraceChartMouseListener mouseListener = new TraceChartMouseListener(singleTraceFactory.getProject(), chartPanel, selectionProvider, this, true);
    	markerListener = new TraceMarkerListener(chartPanel, selectionProvider);
    	chartPanel.addChartMouseListener(mouseListener);
    	chartPanel.addMouseWheelListener(mouseListener);
		chartPanel.addChartMarkerListener(markerListener);
		chartPanel.addChartMouseListener(new SelectionChartMouseListener());
		
		scrollBarListener.setChartPanel(chartPanel);
		
		// Each rebuild renames the editor tab to the factory's current trace name.
		setPartName(singleTraceFactory.getCurrentTraceName());
	}
	
	public void doSave(IProgressMonitor monitor)
	{ //not save-able
	}

	public void doSaveAs()
	{ // not save-able
	}

	public boolean isDirty()
	{
		return false;
	}

	public boolean isSaveAsAllowed()
	{
		return false;
	}
	
	@Override
	public void createPartControl(Composite parent) 
	{
		if (singleTraceFactory.initialized)
		{
			// SWT.EMBEDDED lets SWT_AWT host an AWT frame in this composite.
			Composite swtComposite = new Composite(parent, SWT.EMBEDDED);		// AWT is Embedded in SWT
			frame =  SWT_AWT.new_Frame(swtComposite);
			fillFrame(true);
		}
	}
	
	public void setFocus()
	{
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(this);
	}
	
	public boolean isIntervalDefined()
	{
		// Throws if no chart panel was ever built, since markerListener is only set in
		// createChartPanel.
		return markerListener.intervalDefined();
	}
	
	public double getLowerTimeBound()
	{
		return markerListener.getMin();
	}

	public double getUpperTimeBound()
	{
		return markerListener.getMax();
	}
	
	@Override
	public void dispose()
	{
		// AWT components are released on the AWT event thread later, while the editor part itself
		// is disposed right away on the calling thread.
		EventQueue.invokeLater(new Runnable()
        {          
            public void run()
            {
            	if (chartPanel != null)
            	{
            		chartPanel.removeAll();
            	}
            	if (frame != null)            	
            	{
            		frame.dispose();
            	}
            }
        });
		super.dispose();
	}

	public SingleTraceEditorFactory getEditorFactory() {
		return singleTraceFactory;
	}
}
