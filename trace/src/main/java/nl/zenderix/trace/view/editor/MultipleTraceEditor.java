/*
 * A comparison editor that shows several trace files in one JFreeChart inside an AWT frame
 * embedded through SWT_AWT. TraceListDialog opens it and then calls fillFrameComparison, which has
 * the factory build the comparison project, couples a scroll-bar listener with a plot-changed
 * listener and calls fillFrame. fillFrame rebuilds the chart panel from the stored files on every
 * call. When the dataset has series, it adds scroll bars, a key listener and the domain-axis
 * label, and it can keep the previous range-axis bounds. init registers the editor by input id in
 * the shared Id_Editor_Map, and dispose removes it and frees the AWT parts on the event thread.
 */
package nl.zenderix.trace.view.editor;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyListener;

import javax.swing.JScrollBar;

import nl.zenderix.trace.controller.editorfactory.EmptyEditorInput;
import nl.zenderix.trace.controller.editorfactory.MultipleTraceEditorFactory;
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
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.Range;

public class MultipleTraceEditor extends TraceEditor {

	private TraceSelectionProvider selectionProvider;
	private TraceScrollBarListener scrollBarListener = null;
	private ChartPanel chartPanel;
	private Frame frame;
	
	/**
	 * Holds the comparison project, dataset and plot-changed listener used throughout this editor;
	 * getEditorFactory hands it to callers.
	 */
	public MultipleTraceEditorFactory multiTraceFactory = 
			new MultipleTraceEditorFactory();
	private IFile[] files;
	private EmptyEditorInput eei;

	@Override
	public void createPartControl(Composite parent) {
		Composite swtComposite = new Composite(parent, SWT.EMBEDDED);
		frame = SWT_AWT.new_Frame(swtComposite);
		selectionProvider = new TraceSelectionProvider();
		// Created here because createChartPanel passes it to the mouse and marker listeners.
		this.getSite().setSelectionProvider(selectionProvider);
	}
	
	public void fillFrameComparison(IFile[] files) {
		multiTraceFactory.initProjectForComparison(files);
		this.files = files;
		
		// If the factory did not initialize, nothing is drawn and the frame stays empty.
		if (multiTraceFactory.initialized) {
			
			// chartPanel is still null on the first call; createChartPanel later hands the
			// listener the real panel.
			scrollBarListener = new TraceScrollBarListener(chartPanel, null);
			multiTraceFactory.plotChangedListener 
					= new TracePlotChangedListener(this, scrollBarListener, false);
			// Each of the two listeners now holds a reference to the other.
			scrollBarListener.setCoupledListener(multiTraceFactory.plotChangedListener);
			
			this.fillFrame(true);
		}
	}

	@Override
	public void fillFrame(boolean resetRange) {
		frame.removeAll();
		Range rangeRange = null;
		// With resetRange false and an existing panel, the current range-axis bounds are saved and
		// reapplied after auto bounds, so the value zoom survives the rebuild.
		if (chartPanel != null && !resetRange) {
			rangeRange = chartPanel.getChart().getXYPlot().getRangeAxis()
					.getRange();
		}
		
		this.createChartPanel();
		frame.add(chartPanel, BorderLayout.CENTER);

		if (multiTraceFactory.dataset.getSeriesCount() > 0) {
			// The vertical bar runs from 0 to the series count with extent 1, giving one step per
			// series (5 series give values 0 to 4); the horizontal bar spans 0 to 16.
			vScrollbar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0,
					multiTraceFactory.dataset.getSeriesCount());
			hScrollbar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 16);
			hScrollbar.setUnitIncrement(1);
			hScrollbar.setBlockIncrement(4);
			frame.add(vScrollbar, BorderLayout.EAST);
			frame.add(hScrollbar, BorderLayout.SOUTH);

			// The scroll bars are new on every call, but the frame persists, so the key listener of
			// the previous chart panel is replaced by one for the new panel.
			if (vScrollbar.getAdjustmentListeners().length == 0) {
				vScrollbar.addAdjustmentListener(scrollBarListener);
			}
			if (hScrollbar.getAdjustmentListeners().length == 0) {
				hScrollbar.addAdjustmentListener(scrollBarListener);
			}
			for (KeyListener old : frame.getKeyListeners()) {
				if (old instanceof TraceKeyListener) {
					frame.removeKeyListener(old);
				}
			}
			// A new key listener is added only when the frame has no key listeners left at all.
			if (frame.getKeyListeners().length == 0) {
				TraceKeyListener keyListener = new TraceKeyListener(chartPanel);
				frame.addKeyListener(keyListener);
			}

			String domainAxisName = "";
			
			// Only the resource and activity views set a label; any other view type leaves it
			// empty.
			switch (multiTraceFactory.getProject().getUserSettings()
					.getViewType()) {
			case RESOURCE_VIEW:
				domainAxisName = "Resource";
				break;
			case ACTIVITY_VIEW:
				domainAxisName = "Activity";
				break;
			}
			
			chartPanel.getChart().getXYPlot().getDomainAxis()
					.setLabel(domainAxisName);
			// Fits both axes to the data before any saved range is put back.
			chartPanel.zoomOutBoth(0, 0);
			chartPanel.restoreAutoBounds();
			if (rangeRange != null) {
				chartPanel.getChart().getXYPlot().getRangeAxis()
						.setRange(rangeRange);
			}

		}
		// Runs even with no series, when the panel is shown without scroll bars.
		chartPanel.updateUI();
	}

	public void createChartPanel() {
		// create a chartpanel containing the plot
		JFreeChart chart = multiTraceFactory.createComparisonChart(files);

		chartPanel = new ChartPanel(chart);
		chartPanel.setLayout(new BorderLayout());
		chartPanel.setZoomAroundAnchor(true);
		
		TraceChartMouseListener mouseListener = new TraceChartMouseListener(
				multiTraceFactory.getProject(), chartPanel, selectionProvider, this, false);
		TraceMarkerListener markerListener = new TraceMarkerListener(
				chartPanel, selectionProvider);
		chartPanel.addChartMouseListener(mouseListener);
		chartPanel.addMouseWheelListener(mouseListener);
		chartPanel.addChartMarkerListener(markerListener);
		chartPanel.addChartMouseListener(new SelectionChartMouseListener());
		
		// scrollBarListener must already exist, so this only works after fillFrameComparison has
		// created it.
		scrollBarListener.setChartPanel(chartPanel);
	}

	@Override
	public ChartPanel getChartPanel() {
		return this.chartPanel;
	}

	@Override
	public Frame getChartFrame() {
		return this.frame;
	}
	
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		// The input must be an EmptyEditorInput; any other type makes init throw a
		// ClassCastException.
		eei = (EmptyEditorInput) input;
		Id_Editor_Map.put(eei.getId(), this);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.activate(this);
	}

	@Override
	public void dispose() {
		if (eei != null)
			Id_Editor_Map.remove(eei.getId(), this);
		// The AWT teardown is posted to the event dispatch thread, so it runs after super.dispose
		// has returned.
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (chartPanel != null)
					chartPanel.removeAll();
				if (frame != null)
					frame.dispose();
			}
		});
		super.dispose();
	}

	@Override
	public MultipleTraceEditorFactory getEditorFactory() {
		return multiTraceFactory;
	}

}
