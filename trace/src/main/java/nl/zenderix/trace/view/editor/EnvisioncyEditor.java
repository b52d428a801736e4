/*
 * An Eclipse editor that embeds an AWT frame through SWT_AWT and shows a jzy3d chart built from
 * selected envisioncy entries of a Project. init registers the editor under its input's id in the
 * shared Id_Editor_Map and installs a selection provider. Any input other than an EmptyEditorInput
 * marks it as single-file, and then only a text hint is shown. fillFrameEnvisioncy must run after
 * createPartControl: it stores the project, ids, metrics and graph type and rebuilds the layered
 * pane. generateGraph then builds a Graph, hands its chart to the AWT event thread and
 * re-registers the interaction listeners. Layer 0 of the pane holds the chart canvas and layer 1
 * the Fit to Screen button.
 */
package nl.zenderix.trace.view.editor;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.JTextArea;

import nl.zenderix.trace.controller.editorfactory.EmptyEditorInput;
import nl.zenderix.trace.controller.listeners.EnvisioncyListener;
import nl.zenderix.trace.controller.listeners.EnvisioncyPanListener;
import nl.zenderix.trace.controller.listeners.EnvisioncyRotateListener;
import nl.zenderix.trace.controller.listeners.EnvisioncySelectListener;
import nl.zenderix.trace.controller.listeners.EnvisioncyZoomListener;
import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.envisioncygraph.Graph;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.jzy3d.chart.Chart;
import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.colors.colormaps.ColorMapRainbow;

public class EnvisioncyEditor extends EditorPart implements Editor {

	private Frame frame;
	private Button btnRefresh;
	private JLayeredPane pnlChart;

	/**
	 * Width-to-height ratio kept by updateGraph; a pane narrower than twice its height gets a
	 * canvas of full width and half that height.
	 */
	private static final float RATIO = 2;

	private Graph graph;
	private List<EnvisioncyListener> controllers = new ArrayList<EnvisioncyListener>();
	private ArrayList<Integer> selectedEnvisioncyId;
	private ArrayList<String> metricsNames;
	private GraphOptions graphType;
	private TraceSelectionProvider selectionProvider;


	private int editorInputId; // an ID of the editor to map with the Selection
								// provider
	private boolean isSingleFile = false;

	private Project project;

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		try {
			// A failed cast sets single-file mode, which leaves the id, the map entry and the
			// selection provider unset.
			EmptyEditorInput eei = (EmptyEditorInput) input;
			setEditorInputId(eei.getId());
			selectionProvider = new TraceSelectionProvider();
			getSite().setSelectionProvider(selectionProvider);
			// Registering under the input id lets selection handling find this editor; dispose
			// later removes the entry only while it still maps to this instance.
			Id_Editor_Map.put(eei.getId(), this);
			eei.setToolTipText("Design Space Exploration");
		} catch (ClassCastException e) {
			// a single file was opened instead of a generated input
			isSingleFile = true;
		}
	}

	public void fillFrameEnvisioncy(Project project, ArrayList<Integer> selectedEnvisioncyId,
			ArrayList<String> metricsNames, GraphOptions graphType) {

		this.project = project;
		
		// Clears earlier content, such as the single-file text area or a previous chart pane, so
		// that a repeat call rebuilds from scratch.
		frame.removeAll();
		this.selectedEnvisioncyId = selectedEnvisioncyId;
		this.metricsNames = metricsNames;
		this.graphType = graphType;
		this.pnlChart = new JLayeredPane();
		this.btnRefresh = new Button();
		
		this.frame.add(pnlChart);

		frame.setMinimumSize(new Dimension(632, 150));
		pnlChart.setOpaque(true);
		pnlChart.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				onResize(evt);
			}
		});
		this.setRefreshButton();
		// Layer 1 lies above layer 0 in the JLayeredPane, so the button is drawn over the chart
		// canvas.
		this.pnlChart.add(btnRefresh, new Integer(1));
		
		// generateGraph reads the fields assigned above, so they must be set before this call.
		generateGraph();
		frame.pack();
	}

	@Override
	public void createPartControl(Composite parent) {
		Composite swtComposite = new Composite(parent, SWT.EMBEDDED);
		frame = SWT_AWT.new_Frame(swtComposite);

		if (isSingleFile) {
			JTextArea ta = new JTextArea();
			ta.setText("Open With Text Editor to edit quantity files");
			frame.add(ta);

		}

	}

	private void onResize(ComponentEvent evt) {
		updateGraph();
	}

	private void setRefreshButton() {
		btnRefresh.setLabel("Fit to Screen");
		// Stays hidden until fillPanel receives a non-null chart.
		btnRefresh.setVisible(false);
		btnRefresh.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Fit to Screen discards the current Graph and builds a new one along with a new
				// set of listeners.
				generateGraph();
			}
		});
		btnRefresh.setBounds(387, 0, 120, 24);
	}
	
	private void updateGraph() {
		// resize chart panels
		if (pnlChart.getComponentCountInLayer(0) > 0) {
			Component c = pnlChart.getComponentsInLayer(0)[0];
			c.setSize(pnlChart.getSize());
			// adjust panel according to ratio, preserve width and resize height
			if (pnlChart.getWidth() < pnlChart.getHeight() * RATIO) {
				c.setSize(pnlChart.getWidth(), (int) (pnlChart.getWidth() / RATIO));
				c.setLocation(0, (int)Math.round((pnlChart.getHeight() - c.getHeight()) / 2.0));
			} else if (c.getLocation().y != 0)
				c.setLocation(0, 0);
		}
		// refresh button in top left corner
		btnRefresh.setLocation(0, 0);
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
		// The canvas is swapped on the AWT event thread. The runnable reads the graph field when
		// it runs, so a newer setGraph made before then wins.
		EventQueue.invokeLater(fillPanelRunnable);
	}

	private final Runnable fillPanelRunnable = new Runnable() {
		public void run() {
			fillPanel(graph.getChart());
		}
	};

	/**
	 * Removes any canvas already in layer 0 before adding the new one; a null chart leaves the
	 * pane empty and hides the button.
	 */
	private synchronized void fillPanel(Chart ch) {

		// update panel
		if (pnlChart.getComponentCountInLayer(0) > 0)
			pnlChart.remove(pnlChart.getComponentsInLayer(0)[0]);
		
		if (ch != null) {
			
			this.btnRefresh.setVisible(true);
			Component c = (Component) ch.getCanvas();

			c.setMinimumSize(new Dimension(0, 0));
			pnlChart.add(c, new Integer(0));
			updateGraph();					
		}
		
		else {
			btnRefresh.setVisible(false);
		}
	}



	protected void generateGraph() {

		// generate graph
		AbstractColorMap colorMap = new ColorMapRainbow();

		// Builds one AxisData per metric name, in list order, each tied to graphType.
		int axisMetricsNum = metricsNames.size();

		AxisData[] axisMetrics = new AxisData[axisMetricsNum];

		for (int i = 0; i < axisMetricsNum; i++) {
			axisMetrics[i] = new AxisData("", metricsNames.get(i), -1, false, true, null, null, 
					graphType);
		}

		ArrayList<TraceEnvisioncy> selectedEnvisioncies = new ArrayList<TraceEnvisioncy>();
		for (int id : selectedEnvisioncyId) {
			selectedEnvisioncies.add(project.getMapIdEnvisioncy().get(id));
		}

		GraphData graphData = GraphData.toGraphData(selectedEnvisioncies, graphType, false, "", "-1", colorMap, axisMetrics);

		this.graph = GraphOptions.getGraph(graphType, graphData);

		setGraph(graph);

		// The previous graph's listeners are disposed and the list is cleared before a fresh set
		// is registered on the new graph.
		for (EnvisioncyListener controller : controllers) {
			controller.dispose();
		}

		controllers.clear();

		controllers.add(new EnvisioncySelectListener(selectionProvider, this));
		// Rotation is added only for 3D graph types, while select, zoom and pan are added for
		// every type.
		if (!GraphOptions.is2DGraph(graphType)) {
			controllers.add(new EnvisioncyRotateListener());
		}
		controllers.add(new EnvisioncyZoomListener());
		controllers.add(new EnvisioncyPanListener());
		for (EnvisioncyListener controller : controllers) {
			controller.register(graph);
		}
		
		// The editor tab title becomes the graph type's string form.
		this.setPartName(graphType.toString());
	}

	@Override
	public void fillFrame(boolean resetRange) {
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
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

	/**
	 * Leaves the editor map and releases the graph's listeners.
	 */
	@Override
	public void dispose() {
		// The two-argument remove drops the entry only if it still maps to this editor, so another
		// editor now under the same id is kept.
		Id_Editor_Map.remove(editorInputId, this);
		for (EnvisioncyListener controller : controllers) {
			controller.dispose();
		}
		super.dispose();
	}

	public int getEditorInputId() {
		return editorInputId;
	}

	public void setEditorInputId(int editorInputId) {
		this.editorInputId = editorInputId;
	}

	public ArrayList<String> getMetricsNames() {
		return metricsNames;
	}

}
