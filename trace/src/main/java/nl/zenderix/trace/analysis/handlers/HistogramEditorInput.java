package nl.zenderix.trace.analysis.handlers;

import java.awt.Color;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the {@link HistogramEditor}: data sets drawn as the series of one histogram; the data
 * set, label and colour lists go by index. Not persisted; every input is a new editor.
 */
public final class HistogramEditorInput implements IEditorInput {

	private final String partName;
	private final String domainTitle;
	private final List<double[]> dataSets;
	private final List<String> labels;
	private final List<Color> colors;

	/**
	 * @param partName the editor's title (the trace name)
	 * @param domainTitle the title of the value axis (the time unit)
	 * @param dataSets the values of each series
	 * @param labels the series names
	 * @param colors the series colours
	 */
	public HistogramEditorInput(String partName, String domainTitle, List<double[]> dataSets, List<String> labels, List<Color> colors) {
		this.partName = partName;
		this.domainTitle = domainTitle;
		this.dataSets = dataSets;
		this.labels = labels;
		this.colors = colors;
	}

	public String getPartName() {
		return partName;
	}

	public String getDomainTitle() {
		return domainTitle;
	}

	public List<double[]> getDataSets() {
		return dataSets;
	}

	public List<String> getLabels() {
		return labels;
	}

	public List<Color> getColors() {
		return colors;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	@Override
	public String getName() {
		return partName;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return "Histogram of " + partName;
	}
}
