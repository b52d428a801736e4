/*
 * Runs a latency and throughput analysis on the first trace of the active editor's project, after
 * the user confirms a dialog. Claims are taken from that trace, optionally limited to the zoomed
 * time window, and grouped under a key built from the dialog's group-by attribute values. Their
 * start and stop times feed a LatencyThroughputAnalyzer. Its latency, jitter and gap statistics
 * are turned into label maps from color label to group keys, and each claim gets a color label
 * attribute by looking up its key. The view is then refreshed, a histogram editor opens, and a
 * summary is printed to a console.
 */
package nl.zenderix.trace.analysis.handlers;

import com.ibm.icu.text.DecimalFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.zenderix.dset.trace.analysis.LatencyThroughputAnalyzer;
import nl.zenderix.dset.trace.analysis.LatencyThroughputAnalyzer.KeyValueWrapper;
import nl.zenderix.dset.trace.analysis.LatencyThroughputAnalyzer.Stats;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public final class LatencyThroughputHandler extends AbstractAnalysisHandler {
    /**
     * Fixed attribute ids passed to TraceAnnotationUtil.initAttribute for the three annotation
     * attributes, so each run of the handler uses the same ids.
     */
    static final int LATENCY_ATTRIBUTE_ID = 99997;
    static final int JITTER_ATTRIBUTE_ID = 99996;
    static final int GAP_ATTRIBUTE_ID = 99995;
    
    @Override
    public Object execute(ExecutionEvent ee) throws ExecutionException {
        // Get the active page
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        
        final SingleTraceEditor singleEditor = (SingleTraceEditor) page.getActiveEditor();
 		final Project project = singleEditor.getEditorFactory().getProject();
        // check decides whether the project can be analysed; when it returns false the handler
        // ends before any dialog is shown.
        if(!check(shell, project)) {
        	return null;
        }
        
        // Open dialog
		LatencyThroughputDialog dialog = new LatencyThroughputDialog(shell, singleEditor.isIntervalDefined());
		// The analysis runs only when the dialog is confirmed with OK; the handler result is null
		// either way.
		if (dialog.open() == Window.OK) {
			// Create the histogram
			createHistogramAndAnnotateTrace(singleEditor, dialog);
		}
        return null;
    }
    
    /**
     * Steps run in order: filter the claims, analyse them, annotate them, refresh the view, open
     * the histogram, then log. Annotation needs the analyzer's statistics, and the refresh must
     * follow annotation so the new colors show.
     */
    private void createHistogramAndAnnotateTrace(SingleTraceEditor singleEditor, LatencyThroughputDialog dialog) {
		final Project project = singleEditor.getEditorFactory().getProject();
		final UserSettings us = project.getUserSettings();
		
		final Trace trace = project.getTraces().get(0);
		List<Claim> claims = TraceAnnotationUtil.getFilteredClaims(us, trace, dialog.applyToFilteredView());
		
		// Editor time bounds are in raw trace units, so they are compared directly with claim
		// times here; only the logged copies below are divided by the time multiplier.
		if (dialog.filterByZoom()) {
			final double lower = singleEditor.getLowerTimeBound();
			final double upper = singleEditor.getUpperTimeBound();
			claims = filterByZoom(claims, lower, upper);
		}
		
		// Analyze the claims
		final LatencyThroughputAnalyzer<String> la = analyze(dialog, project, claims);
		
		final String partName = trace.getTraceName();
		final String timeUnit = project.getConfiguration().getTimeScaleUnit();
		
		// Annotate the trace claims
		annotateTrace(project, dialog, la, claims);
		TraceAnnotationUtil.updateView(); 
		
		// Open the histogram editor
		openHistogramEditor(partName, timeUnit, la);

		// Logging
		double t0 = Double.NaN;
		// t0 and t1 stay NaN when the zoom filter is off, which tells log to leave out the start
		// and end time lines.
		double t1 = Double.NaN;
		if (dialog.filterByZoom()) {
			Configuration config = singleEditor.getEditorFactory().getProject().getConfiguration();
			t0 = singleEditor.getLowerTimeBound() / ESIFormatTraceParser.getTimeMultiplier(config);
			t1 = singleEditor.getUpperTimeBound() / ESIFormatTraceParser.getTimeMultiplier(config);
		}
		log(trace.getTraceName(), dialog.getGroupBy(), la, timeUnit, t0, t1);
	}

	/**
	 * Installs a fixed palette in which G1 to G5 move from gray-green to pure green, R1 to R5
	 * toward pure red, and Y1 to Y5 toward pure yellow. Level 5 is farthest from the neutral band.
	 * N uses the same gray as undefined claims.
	 */
	private void annotateTrace(Project project, LatencyThroughputDialog d, LatencyThroughputAnalyzer<String> la, List<Claim> claims) {
		final UserSettings us = project.getUserSettings();
		us.setClaimUndefinedColor(new Color(null, 150, 150, 150));
		us.getClaimDefinedColors().put("G5", new Color(null, 0, 255, 0));
		us.getClaimDefinedColors().put("G4", new Color(null, 30, 234, 30));
		us.getClaimDefinedColors().put("G3", new Color(null, 60, 213, 60));
		us.getClaimDefinedColors().put("G2", new Color(null, 90, 192, 90));
		us.getClaimDefinedColors().put("G1", new Color(null, 120, 171, 120));
		us.getClaimDefinedColors().put("N", new Color(null, 150, 150, 150)); // Neutral
		us.getClaimDefinedColors().put("R1", new Color(null, 171, 120, 120));
		us.getClaimDefinedColors().put("R2", new Color(null, 192, 90, 90));
		us.getClaimDefinedColors().put("R3", new Color(null, 213, 60, 60));
		us.getClaimDefinedColors().put("R4", new Color(null, 234, 30, 30));
		us.getClaimDefinedColors().put("R5", new Color(null, 255, 0, 0));
		
		us.getClaimDefinedColors().put("Y1", new Color(null, 171, 171, 120));
		us.getClaimDefinedColors().put("Y2", new Color(null, 192, 192, 90));
		us.getClaimDefinedColors().put("Y3", new Color(null, 213, 213, 60));
		us.getClaimDefinedColors().put("Y4", new Color(null, 234, 234, 30));
		us.getClaimDefinedColors().put("Y5", new Color(null, 255, 255, 0));

		final Attribute latAttribute = TraceAnnotationUtil.initAttribute(project, LATENCY_ATTRIBUTE_ID, "LATENCY");
		final Attribute jitAttribute = TraceAnnotationUtil.initAttribute(project, JITTER_ATTRIBUTE_ID, "JITTER");
		final Attribute gapAttribute = TraceAnnotationUtil.initAttribute(project, GAP_ATTRIBUTE_ID, "GAP");

		final Map<String, Set<String>> latMap = getLatencyMap(d, la);
		final Map<String, Set<String>> jitMap = getJitterMap(d, la);
		final Map<String, Set<String>> gapMap = getGapMap(d, la);

		// Each claim's key is built by the same getKey call used in analyze, so it matches the
		// keys held in the statistics and label maps.
		for (final Claim c : claims) {
			String key = getKey(c, d.getGroupBy());
			annotateClaim(latMap, latAttribute, c, key);
			annotateClaim(jitMap, jitAttribute, c, key);
			annotateClaim(gapMap, gapAttribute, c, key);
		}

		// Latency is made the only coloring attribute and random coloring is switched off, so the
		// trace is colored by latency labels; jitter and gap labels are stored but not used for
		// coloring.
		us.getClaimColoringAttributes().clear();
		us.setClaimRandomColoring(false);
		us.getClaimColoringAttributes().add(latAttribute);
	}

	private Map<String, Set<String>> getLatencyMap(LatencyThroughputDialog d, LatencyThroughputAnalyzer<String> la) {
		Map<String, Set<String>> latMap = null;
		if (d.colorByMeanLatency()) {
			latMap = createLabelMap(la.getLatency(), "G", "R");
		} else {
			// With a latency constraint, that constraint is both bounds of the neutral band
			// instead of the mean. Groups faster than it get G labels and slower ones get R
			// labels.
			latMap = createLabelMap(la.getLatency(), "G", "R", d.getLatencyConstraint(), d.getLatencyConstraint(), 2.5 / 100.0);
		}
		return latMap;
	}
	
	private Map<String, Set<String>> getJitterMap(LatencyThroughputDialog d, LatencyThroughputAnalyzer<String> la) {
		if (d.colorBy0Jitter()) {
			// Zero-jitter mode centers the neutral band on 0 with a smaller slack. Jitter below
			// the bound is labelled Y and jitter above it R.
			return createLabelMap(la.getJitter(), "Y", "R", 0.0, 0.0, 1.0 / 100.0);
		} else {
			return createLabelMap(la.getJitter(), "Y", "R", d.getJitterConstraint(), d.getJitterConstraint(), 2.5 / 100.0);
		}
	}

	private Map<String, Set<String>> getGapMap(LatencyThroughputDialog d, LatencyThroughputAnalyzer<String> la) {
		if (d.colorByMeanGap()) {
			return createLabelMap(la.getGaps(), "G", "R");
		} else {
			return createLabelMap(la.getGaps(), "G", "R", d.getGapConstraint(), d.getGapConstraint(), 2.5 / 100.0);
		}
	}
	
	/**
	 * Stores the first label whose key set holds the claim's key as the attribute value. A claim
	 * whose key is in no set is left without this attribute, and a claim that already has att
	 * causes an IllegalStateException.
	 */
	private void annotateClaim(Map<String, Set<String>> labels, Attribute att, Claim c, String key) {
		for (final Map.Entry<String, Set<String>> e : labels.entrySet()) {
			if (e.getValue().contains(key)) {
				if (c.getAttValMap().containsKey(att)) {
					// The claim already has a color coded attribute, this should never
					// happen as all claims go through this method only once
					throw new IllegalStateException();
				}
				c.getAttValMap().put(att, e.getKey().toCharArray());
				return;
			}
		}
	}
	
	/**
	 * Creates a label map. The key set is the labels. The value set is the set 
	 * of group-by-values associated to the label in the key set.
	 */
	private Map<String, Set<String>> createLabelMap(Stats<String> stats, String negColor, String posColor) {
		return createLabelMap(stats, negColor, posColor, stats.getMean(), stats.getMean(), 2.5 / 100.0);
	}
	
	/**
	 * Splits [min, negBnd] and [posBnd, max] each into a thin neutral slack and five equal bands.
	 * The slack argument is divided by 100 again here. Example: min 0, max 20, bounds 10, slack
	 * 0.025 gives negMeanStep 0.0025, so the neutral band is [9.9975, 10.0025] and negStep is
	 * 1.9995. G1 is then [7.998, 9.9975) and G5 reaches exactly 0, because negOffset - 5*negStep
	 * equals min.
	 */
	private Map<String, Set<String>> createLabelMap(Stats<String> stats, String negColor, String posColor, double negBnd, double posBnd, double slackPercentage) {
		final double max = stats.getMax();
		final double min = stats.getMin();
		final double negRng = (negBnd - min) * (100.0 - slackPercentage) / 100.0;
		final double posRng = (max - posBnd) * (100.0 - slackPercentage) / 100.0;
		final double negMeanStep = (negBnd - min) * slackPercentage / 100.0;
		final double posMeanStep = (max - posBnd) * slackPercentage / 100.0;
		
		final double negOffset = negBnd - negMeanStep;
		final double posOffset = posBnd + posMeanStep;
		
		final double negStep = negRng / 5.0;
		final double posStep = posRng / 5.0;
		return constructMap(stats, negColor, posColor, negOffset, posOffset, negStep, posStep);
	}

	/**
	 * The neutral interval is closed and checked first. Negative bands include their lower edge
	 * and positive bands their upper edge, so a value on a boundary goes to the band nearer
	 * neutral. Band numbers 1 to 5 count outward from the neutral band. A value in no band gets no
	 * label, and that happens for every value on a side whose step is zero.
	 */
	private Map<String, Set<String>> constructMap(Stats<String> stats, String negColor, String posColor, double negOffset, double posOffset, double negStep,
			double posStep) {
		final Map<String, Set<String>> labelMap = new HashMap<>();
		for (final KeyValueWrapper<String> w : stats.values()) {
			final String key = w.getKey();
			final double val = w.getValue();
			
			// Check neutral interval
			if (negOffset <= val && val <= posOffset) {
				add("N", key, labelMap);
				continue;
			}

			// found stops the positive search once a negative band has matched, so each key gets
			// at most one label.
			boolean found = false;
			for (int j = 0; j < 5; j++) {
				if (negOffset - (j + 1) * negStep <= val && val < negOffset - j * negStep) {
					add(negColor + (j+1), key, labelMap);
					found = true;
					break;
				}
			}

			for (int j = 0; j < 5 && !found; j++) {
				if (posOffset + j * posStep < val && val <= posOffset + (j + 1) * posStep) {
					add(posColor + (j+1), key, labelMap);
					break;
				}
			}
		}
		return labelMap;
	}

	/**
	 * Creates a label's key set the first time the label is used; adding a key that is already
	 * present leaves the set unchanged.
	 */
	private void add(String label, String key, Map<String, Set<String>> labelMap) {
		Set<String> keys = labelMap.get(label);
		if (keys == null) {
			keys = new HashSet<>();
			labelMap.put(label, keys);
		}
		keys.add(key);
	}

	private LatencyThroughputAnalyzer<String> analyze(LatencyThroughputDialog dialog, final Project project, List<Claim> claims) {
		final LatencyThroughputAnalyzer<String> la = new LatencyThroughputAnalyzer<>();
		// Claim times are divided by the time multiplier, the same one used for the logged bounds,
		// so statistics are in the configured time scale unit.
		final double multiplier = ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration());
		
		for(final Claim c : claims) {
			final double startTimestamp  = c.getStartTime() / multiplier;
			final double endTimestamp    = c.getStopTime() / multiplier;
			// Claims that share a key are passed to the analyzer under the same key.
			final String activityKey = getKey(c, dialog.getGroupBy());
			la.add(activityKey, startTimestamp, endTimestamp);
		}
		
		return la;
	}

	private void openHistogramEditor(String partName, final String timeUnit, LatencyThroughputAnalyzer<String> la) {
		// Split attributes into separate data sets
		final List<double[]> dataSets = new ArrayList<>();
		// Data sets, labels and colors are matched by index, so their orders must stay aligned:
		// latency, jitter, gaps. The colors have alpha 128, so overlapping histograms stay
		// visible.
		dataSets.add(extract(la.getLatency().values()));
		dataSets.add(extract(la.getJitter().values()));
		dataSets.add(extract(la.getGaps().values()));
		
		List<String> labels = Arrays.asList("Latency", "Jitter", "Gaps");
		List<java.awt.Color> colors = Arrays.asList(new java.awt.Color(0, 255, 0, 128), new java.awt.Color(255, 0, 0, 128), new java.awt.Color(0, 0, 255, 128));
		openHistogramEditor(partName, timeUnit, dataSets, labels, colors);
	}

	private double[] extract(KeyValueWrapper<?>[] v) {
		final double[] d = new double[v.length];
		for(int i = 0; i < v.length; i++) {
			d[i] = v[i].getValue();
		}
		return d;
	}
	
	/**
	 * Appends the group-by values in list order with no separator, for example "ab" and "7" give
	 * "ab7". A group-by attribute the claim lacks adds nothing.
	 */
	private String getKey(Claim c, List<Attribute> groupBy) {
		final StringBuilder b = new StringBuilder();
		for (final Attribute gb : groupBy) {
			final char[] value = c.getAttValMap().get(gb);
			if (value != null) {
				b.append(value);
			}
		}
		return b.toString();
	}
	
	/**
	 * Writes only when a console is found; otherwise nothing is logged.
	 */
	private void log(String traceName, List<Attribute> groupBy, LatencyThroughputAnalyzer<?> lta, String timeUnit, double t0, double t1) {
		MessageConsole myConsole = TraceAnnotationUtil.findConsole();
        if (myConsole != null) {
        	final List<String> gb = new ArrayList<>();
        	for (final Attribute a : groupBy) {
        		gb.add(a.getAttributeName());
        	}
        	
        	final Stats<?> la = lta.getLatency();
        	final Stats<?> jit = lta.getJitter();
        	final Stats<?> gap = lta.getGaps();
        	
        	// The pattern prints three decimals, for example 12.3456 becomes "12.346".
        	DecimalFormat f = new DecimalFormat("##0.000");
        	MessageConsoleStream out = myConsole.newMessageStream();
        	out.println("*** Latency and finite throughput analysis for " + traceName + ":");
        	out.println("Object identifier : " + gb);
        	out.println("Num objects       : " + la.size());
        	if (!Double.isNaN(t0)) {
        		out.println("Start time        : " + f.format(t0) + " " +  timeUnit);
        		out.println("End time          : " + f.format(t1) + " " +  timeUnit);
        	}
        	// Time per object is printed as the reciprocal of the finite throughput; for example,
        	// 4 objects per unit gives 0.250 units per object.
        	out.println("Finite throughput : " + f.format(lta.getFiniteThroughput()) + " objects/" + timeUnit +
        			" (" + f.format((1 / lta.getFiniteThroughput())) + " " +  timeUnit + "/object)");
        	out.println("---");
        	out.println("Min latency       : " + f.format(la.getMin()) + " " +  timeUnit);
        	out.println("Max latency       : " + f.format(la.getMax()) + " " +  timeUnit);
        	out.println("Mean latency      : " + f.format(la.getMean()) + " " +  timeUnit);
        	out.println("Median latency    : " + f.format(la.getMedian()) + " " +  timeUnit);
        	out.println("---");
        	out.println("Min jitter        : " + f.format(jit.getMin()) + " " +  timeUnit);
        	out.println("Max jitter        : " + f.format(jit.getMax()) + " " +  timeUnit);
        	out.println("Mean jitter       : " + f.format(jit.getMean()) + " " +  timeUnit);
        	out.println("Median jitter     : " + f.format(jit.getMedian()) + " " +  timeUnit);
        	out.println("---");
        	out.println("Min gap           : " + f.format(gap.getMin()) + " " +  timeUnit);
        	out.println("Max gap           : " + f.format(gap.getMax()) + " " +  timeUnit);
        	out.println("Mean gap          : " + f.format(gap.getMean()) + " " +  timeUnit);
        	out.println("Median gap        : " + f.format(gap.getMedian()) + " " +  timeUnit);
        	out.println("");
        }
	}
}
