package nl.zenderix.trace.analysis.handlers;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.statistics.HistogramDataset;

/**
 * Editor (id <code>nl.zenderix.trace.analysis.histogram.editor</code>) that draws the data sets of
 * a {@link HistogramEditorInput} as one JFreeChart histogram, one series per data set, in an AWT
 * frame embedded in SWT. All series share the bins: {@value #BINS} equal bins from the smallest to
 * the largest value of all data sets. Empty data sets are left out. Read-only.
 */
public class HistogramEditor extends EditorPart {

	public static final String ID = "nl.zenderix.trace.analysis.histogram.editor";

	private static final int BINS = 20;

	private Composite swtComposite;
	private Frame frame;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof HistogramEditorInput)) {
			throw new PartInitException("Not a histogram: " + input);
		}
		setSite(site);
		setInput(input);
		setPartName(((HistogramEditorInput) input).getPartName());
	}

	@Override
	public void createPartControl(Composite parent) {
		// SWT.EMBEDDED is required for SWT_AWT.new_Frame to host an AWT frame.
		swtComposite = new Composite(parent, SWT.EMBEDDED);
		frame = SWT_AWT.new_Frame(swtComposite);
		frame.setLayout(new BorderLayout());
		frame.add(new ChartPanel(createChart((HistogramEditorInput) getEditorInput())), BorderLayout.CENTER);
		frame.setVisible(true);
	}

	static JFreeChart createChart(HistogramEditorInput in) {
		List<double[]> dataSets = in.getDataSets();
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (double[] values : dataSets) {
			for (double v : values) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		// All values equal: one unit wide bins around them, so the bars have a width.
		if (min == max) {
			min -= 0.5;
			max += 0.5;
		}

		HistogramDataset dataset = new HistogramDataset();
		JFreeChart chart = ChartFactory.createHistogram(null, in.getDomainTitle(), "Count", dataset, PlotOrientation.VERTICAL, true, true, false);
		XYBarRenderer renderer = (XYBarRenderer) ((XYPlot) chart.getPlot()).getRenderer();
		renderer.setBarPainter(new StandardXYBarPainter());
		renderer.setShadowVisible(false);
		for (int i = 0; i < dataSets.size(); i++) {
			if (dataSets.get(i).length > 0) {
				renderer.setSeriesPaint(dataset.getSeriesCount(), in.getColors().get(i));
				dataset.addSeries(in.getLabels().get(i), dataSets.get(i), BINS, min, max);
			}
		}
		return chart;
	}

	@Override
	public void dispose() {
		// AWT cleanup runs on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (frame != null) {
					frame.dispose();
				}
			}
		});
		super.dispose();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// not save-able
	}

	@Override
	public void doSaveAs() {
		// not save-able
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
		swtComposite.setFocus();
	}
}
