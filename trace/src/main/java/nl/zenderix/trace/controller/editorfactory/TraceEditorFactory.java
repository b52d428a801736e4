/*
 * Loads trace files with the "etf" extension into the current project and selects claims that
 * match the user's filter settings. initSingleTrace records the file and its folder path. It then
 * creates a new project and loads the trace as index 0, or appends the trace with the next free
 * index when the project exists and no loaded trace has the same location. loadTraceFile parses
 * the file with traceParser against the project configuration, sorts its claims by start time and
 * appends the trace to the project. On a parse error it attaches an error marker to the file. The
 * static applyFilter turns the UserSettings filter lists into query criteria for ModelQuery.
 */
package nl.zenderix.trace.controller.editorfactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import nl.zenderix.trace.controller.listeners.TracePlotChangedListener;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.wizards.TraceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.gantt.XYTimeTaskDataset;

public class TraceEditorFactory extends EditorFactory {
	protected XYPlot xyplot;

	protected XYBarRenderer xybarrenderer;

	public XYTimeTaskDataset dataset;

	public TracePlotChangedListener plotChangedListener = null;

	protected static boolean verbose = false;

	static {
		// Sets the chart theme globally, so every chart built through ChartFactory after this
		// class loads gets it; the standard painters draw flat bars in both bar and XY bar
		// renderers.
		StandardChartTheme theme = new StandardChartTheme("ESI Trace");
		theme.setBarPainter(new StandardBarPainter());
		theme.setXYBarPainter(new StandardXYBarPainter());
		ChartFactory.setChartTheme(theme);
	}

	/**
	 * Appends to claims without clearing it first. Only attributes in the claim filtering list
	 * that also have values in the value map become criteria, so an attribute that has values but
	 * is not in the list has no effect.
	 */
	public static void applyFilter(UserSettings userSettings, Trace trace, List<Claim> claims) {
		HashMap<Attribute, ArrayList<char[]>> allClaimCriteria = userSettings.getClaimFilteringAttributeValues();
		HashMap<Attribute, ArrayList<char[]>> activeClaimCriteria = new HashMap<Attribute, ArrayList<char[]>>();

		for (Attribute att : userSettings.getClaimFilteringAttributes()) {
			if (allClaimCriteria.containsKey(att)) {
				activeClaimCriteria.put(att, allClaimCriteria.get(att));
			}
		}

		// With no resource filtering attributes, claims are selected across the whole trace.
		// Otherwise the matching resources are selected first and claims are then restricted to
		// them.
		if (userSettings.getResourceFilteringAttributes().size() > 0) {
			HashMap<Attribute, ArrayList<char[]>> allResourceCriteria = userSettings.getResourceFilteringAttributeValues();
			HashMap<Attribute, ArrayList<char[]>> activeResourceCriteria = new HashMap<Attribute, ArrayList<char[]>>();
			for (Attribute att : userSettings.getResourceFilteringAttributes()) {
				if (allResourceCriteria.containsKey(att)) {
					activeResourceCriteria.put(att, allResourceCriteria.get(att));
				}
			}
			Collection<Resource> resources = ModelQuery.selectResources(trace, activeResourceCriteria);
			claims.addAll(ModelQuery.selectClaims(trace, resources, activeClaimCriteria));
		} else {
			claims.addAll(ModelQuery.selectClaims(trace, activeClaimCriteria));
		}
	}

	/**
	 * 
	 * Reads Trace File
	 * 
	 */
	protected void loadTraceFile(IFile file, final int traceId) {
		// The extension test is exact and case-sensitive, and the null check covers files without
		// an extension; any other file is only reported on stderr and nothing is parsed.
		if ((file.getFileExtension() != null) && (file.getFileExtension().equals("etf"))) {
			try {
				// Must run before parsing, because ParseFile reads the project's configuration.
				initConfiguration(file);

				Trace trace = traceParser.ParseFile(file, getProject().getConfiguration(), traceId);
				// Claims are sorted before the trace is added, so every trace in the project holds
				// its claims in start-time order.
				TraceUtils.sortClaimsByStartTime(trace.getClaims());

				ArrayList<Trace> traces = getProject().getTraces();
				traces.add(trace);

				// The parser's hash maps are cleared after each successful parse, so their
				// contents are not carried into the next file's parse.
				traceParser.clearHashMaps();
				initialized = true;
			} catch (IOException | ParserException e) {
				try {
					// Only a ParserException gets a problem marker, placed at the exception's line
					// number. A failure while creating the marker is printed and does not stop the
					// reporting below.
					if (e instanceof ParserException) {
						ParserException exception = (ParserException) e;
						IMarker marker = file.createMarker(IMarker.PROBLEM);
						marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
						marker.setAttribute(IMarker.MESSAGE, e.getMessage());
						marker.setAttribute(IMarker.LINE_NUMBER, exception.getLinenr());
					}
				} catch (CoreException e1) {

					e1.printStackTrace();
				}
				if (e instanceof ParserException) {
					ParserException exception = (ParserException) e;
					exception.printStackTrace();
				} else {
					System.err.println("Could not read trace file " + file.getLocation() + ": " + e.getMessage());
				}
			}
		} else {
			System.err.println("No Parser for current file format");
		}

		// Runs whenever the flag is set, which includes a failed load if the flag was already true
		// before this call.
		if (initialized) {
			ModelTranslate.mapSettings(getProject());
		}
	}

	/**
	 * sets the trace viewer with one trace for initialization
	 * 
	 * */
	public void initSingleTrace(IFile file) {
		this.file = file;
		String fullPath = file.getFullPath().toString();
		// folderPath is stored on the factory before loading, from the workspace-relative path
		// rather than the file system location.
		folderPath = getFolderPath(fullPath);

		String traceLocation = file.getLocation().toString();
		String projectPath = file.getProject().toString();
		String projectName = getProjectName(projectPath);

		// For example, if the project already holds 2 traces and this location is new, the trace
		// is loaded with index 2. If the location is already loaded, nothing happens. If the
		// project is new, it is created and the trace gets index 0.
		if (checkProjectName(projectName)) {
			// project name exists
			if (!checkTracePath(traceLocation)) {
				// trace does not exist in the project
				int traceIndex = getProject().getTraces().size();
				loadTraceFile(file, traceIndex);
			} else {
				// trace has been opened already
			}
		} else {
			// new project
			initCurrentProject(projectName);
			loadTraceFile(file, 0);
		}
	}

	/**
	 * Compares each trace's source with the given file system location by exact string equality
	 * and returns on the first match; an empty project yields false.
	 */
	protected boolean checkTracePath(String tracePath) {
		ArrayList<Trace> traces = getProject().getTraces();

		for (int i = 0; i < traces.size(); i++) {
			if (traces.get(i).getTraceSource().equals(tracePath)) {
				return true;
			}
		}
		return false;
	}
}
