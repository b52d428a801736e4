/*
 * Runs anomaly detection on the first trace of the active editor's project and colours the claims
 * of the objects it flags. Claims are grouped by the integer value of one chosen attribute. Each
 * object's claims form a behavior, and windows of two and three neighbouring objects in ascending
 * id order form further behaviors. For each window size, behaviors that TraceDiff finds at
 * distance 0 share a block, and the small blocks after a sharp drop in block size are anomalous.
 * Each object's count of anomalous behaviors picks one of five shades, stored in an ANOMALY
 * attribute that drives claim colouring.
 */
package nl.zenderix.trace.anomaly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.dset.trace.analysis.TraceDiff;
import nl.zenderix.trace.analysis.handlers.AbstractAnalysisHandler;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Command handler whose only entry point is execute; the other methods are private steps of one
 * detection run and keep no state between runs.
 */
public class DetectionHandler extends AbstractAnalysisHandler {

	/**
	 * Id under which initAttribute registers the ANOMALY attribute that holds each flagged claim's
	 * colour key.
	 */
	static final int ANOMALY_ATTRIBUTE_ID = 94997;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// The cast requires the active editor to be a SingleTraceEditor; any other editor raises a
		// ClassCastException.
		SingleTraceEditor singleEditor = (SingleTraceEditor) page.getActiveEditor();
		Project project = singleEditor.getEditorFactory().getProject();

		Set<Attribute> atts = ModelQuery.selectClaimFilteredAttributes(project, 0);

		AnomalyDetectionDialog dialog = new AnomalyDetectionDialog(shell, atts);
		// Detection needs exactly one group-by attribute; with none or several, the dialog closes
		// and nothing changes.
		if (dialog.open() == Dialog.OK && dialog.getGroupBy().size() == 1) {
			doDetection(project, singleEditor, dialog);
		}
		return null;
	}

	private void doDetection(Project project, SingleTraceEditor singleEditor, AnomalyDetectionDialog dialog) {
		// Only the project's first trace is analysed.
		Trace trace = project.getTraces().get(0);
		TraceAnnotationUtil.log("*** Anomaly detection in " + trace.getTraceName());
		TraceAnnotationUtil.log("anomaly threshold  : " + dialog.getAnomalyThreshold() + "%");

		long start = System.nanoTime();

		// Preferences are reset before computing, so that the colour keys D1 to D5 exist when
		// flagged claims receive them as values.
		Attribute anomalyAtt = prepareColoringPrefs(project);
		Attribute idAtt = dialog.getGroupBy().get(0);

		List<Claim> filtered = TraceAnnotationUtil.getFilteredClaims(project.getUserSettings(), trace, dialog.applyToFilteredView());
		TraceAnnotationUtil.log("number of claims   : " + filtered.size());

		// Keys are the ids flagged in at least one window size, and values are how many anomalous
		// behaviors contained them.
		Map<Integer, Integer> highlightMap = computeBehavioralFrequency(filtered, idAtt, dialog.getAnomalyThreshold());
		Map<Integer, String> coloring = computeColoring(highlightMap);
		Set<Integer> highlight = highlightMap.keySet();

		// Claims without a parseable id, or whose id was never flagged, keep their attributes
		// unchanged.
		for (Claim c : filtered) {
			Integer id = getId(c, idAtt);
			if (id != null && highlight.contains(id)) {
				String color = coloring.get(id);
				// coloring has an entry for every key of highlightMap, so color is set here; a
				// claim gets a value such as "D3".
				c.getAttValMap().put(anomalyAtt, color.toCharArray());
			}
		}

		long end = System.nanoTime();
		// Nanoseconds are turned into whole milliseconds by integer division.
		TraceAnnotationUtil.log("analysis time (ms) : " + ((end - start) / 1_000_000) + "\n");

		TraceAnnotationUtil.updateView(singleEditor);
	}

	private Attribute prepareColoringPrefs(Project project) {
		Attribute anomalyAtt = TraceAnnotationUtil.initAttribute(project, ANOMALY_ATTRIBUTE_ID, "ANOMALY");
		UserSettings us = project.getUserSettings();
		// Grey for claims without a defined colour; D1 to D5 go from a muted to a pure green, and
		// computeColoring gives higher counts higher keys.
		us.setClaimUndefinedColor(new Color(null, 150, 150, 150));
		us.getClaimDefinedColors().clear();
		us.getClaimDefinedColors().put("D1", new Color(null, 120, 171, 120));
		us.getClaimDefinedColors().put("D2", new Color(null, 90, 192, 90));
		us.getClaimDefinedColors().put("D3", new Color(null, 60, 213, 60));
		us.getClaimDefinedColors().put("D4", new Color(null, 30, 234, 30));
		us.getClaimDefinedColors().put("D5", new Color(null, 0, 255, 0));
		// Colouring depends on the ANOMALY attribute alone, and random colouring is off so the D
		// keys take effect.
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(anomalyAtt);
		us.setClaimRandomColoring(false);
		return anomalyAtt;
	}

	private Map<Integer, String> computeColoring(Map<Integer, Integer> highlightMap) {
		Map<Integer, String> r = new HashMap<>();
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (Integer count : highlightMap.values()) {
			min = Math.min(min, count);
			max = Math.max(max, count);
		}
		// Example: counts 1, 2 and 3 give min 1, range 3 and ratio 5/3, so round(1.67),
		// round(3.33) and round(5) give D2, D3 and D5. An empty map leaves both loops idle and
		// returns an empty result.
		int range = max - min + 1;
		double ratio = 5d / range;
		for (Entry<Integer, Integer> e : highlightMap.entrySet()) {
			int objectId = e.getKey();
			int count = e.getValue();
			long colValue = Math.round((count - min + 1) * ratio);
			r.put(objectId, "D" + colValue);
		}
		return r;
	}

	/**
	 * Window sizes 2 and 3 need at least 2 and 3 distinct ids, so with fewer only the smaller
	 * windows are taken; without ids there are no behaviors and no anomalies.
	 */
	private Map<Integer, Integer> computeBehavioralFrequency(List<Claim> claims, Attribute idAtt, double H) {
		Map<Integer, Integer> result = new HashMap<>();

		List<Integer> objectIds = getObjectIds(claims, idAtt);

		int numObjects = objectIds.size();
		TraceAnnotationUtil.log("number of objects  : " + numObjects);
		TraceAnnotationUtil.log("window sizes       : 1, 2, 3");
		if (numObjects == 0) {
			return result;
		}

		// behaviors expressed as lists of objects:
		List<Behavior> bl1 = getSingleBehaviors(claims, objectIds, idAtt);
		// partition of bl1:
		Map<Behavior, List<Behavior>> p1 = computeBehavioralPartition(bl1, idAtt);
		// process p1:
		processBehavioralPartition(result, p1, 1, numObjects, H);

		// A window cannot span more objects than exist, which getBehaviors also enforces.
		for (int w = 2; w <= 3 && w <= numObjects; ++w) {
			List<Behavior> bl = getBehaviors(objectIds, bl1, w);
			Map<Behavior, List<Behavior>> p = computeBehavioralPartition(bl, idAtt);
			processBehavioralPartition(result, p, w, numObjects, H);
		}

		return result;
	}

	private String getString(List<Entry<Behavior, List<Behavior>>> el) {
		StringBuilder b = new StringBuilder();
		b.append("[");
		for (Entry<Behavior, List<Behavior>> e : el) {
			// Each block prints as its first behavior's index and the block size, for example
			// "0->7, ".
			b.append(e.getKey().index).append("->").append(e.getValue().size()).append(", ");
		}
		// Deletes only the trailing comma, so the result reads "[0->7, 3->1 ]"; el is never empty
		// here because the partition always has a block.
		b.delete(b.length() - 2, b.length() - 1);
		b.append("]");
		return b.toString();
	}

	private void processBehavioralPartition(Map<Integer, Integer> result, Map<Behavior, List<Behavior>> p, int windowSize, int numObjects, double H) {
		// Blocks are ordered by how many behaviors they hold.
		Comparator<List<Behavior>> cmp = new Comparator<List<Behavior>>() {
			@Override
			public int compare(List<Behavior> o1, List<Behavior> o2) {
				return Integer.compare(o1.size(), o2.size());
			}
		};
		// entriesSortedByValues reverses cmp, so the largest block comes first.
		List<Map.Entry<Behavior, List<Behavior>>> el = entriesSortedByValues(p, cmp);
		int index = findAnomalyIndex(el, windowSize, numObjects, H);
		TraceAnnotationUtil.log("w = " + windowSize + " : " + getString(el) + ", anomaly index = " + index);
		if (index < 0) {
			return;
		}
		// The block at index and every smaller one after it count as anomalous.
		List<Map.Entry<Behavior, List<Behavior>>> anomalies = el.subList(index, el.size());
		for (Entry<Behavior, List<Behavior>> e : anomalies) {
			for (Behavior anomalyBehavior : e.getValue()) {
				// An object gains one for each anomalous behavior that contains it, so a window of
				// size w can add up to w, and the total over sizes 1 to 3 is at most 6.
				for (Integer objectId : anomalyBehavior.getObjectIds()) {
					Integer v = result.get(objectId);
					if (v == null) {
						result.put(objectId, 1);
					} else {
						result.put(objectId, v + 1);
					}
				}
			}
		}
	}

	private int findAnomalyIndex(List<Entry<Behavior, List<Behavior>>> el, int windowSize, int numObjects, double H) {
		// Number of windows of this size over numObjects ids, which equals the total of all block
		// sizes in el.
		double numBehaviors = numObjects - windowSize + 1;
		int cusum = 0;
		for (int i = 0; i < el.size(); ++i) {
			cusum = cusum + el.get(i).getValue().size();
			double pcusum = (100d * cusum) / numBehaviors;
			// Example with H = 70 and block sizes 8, 1, 1 out of 10: at i = 0 the coverage is 80%
			// > 70, and the drop to the next block is 70% > 15, so 1 is returned. With H = 80 no
			// drop passes, and -1 means no anomaly.
			if (pcusum > H && (i + 1) < el.size()) {
				int diff = el.get(i).getValue().size() - el.get(i + 1).getValue().size();
				double diff2 = (100d * diff) / numBehaviors;
				if (diff2 > (100d - H) / 2d) {
					return i + 1;
				}
			}
		}
		return -1;
	}

	private <K, V> List<Entry<K, V>> entriesSortedByValues(Map<K, V> map, final Comparator<V> cmp) {
		// Collections.sort is stable, so blocks of equal size keep the HashMap iteration order.
		List<Map.Entry<K, V>> sortedEntries = new ArrayList<>(map.entrySet());
		Collections.sort(sortedEntries, new Comparator<Map.Entry<K, V>>() {
			@Override
			public int compare(Entry<K, V> e1, Entry<K, V> e2) {
				return cmp.compare(e2.getValue(), e1.getValue());
			}
		});
		return sortedEntries;
	}

	// Groups the behaviors into blocks of behaviors at distance 0 from the block's first behavior.
	private Map<Behavior, List<Behavior>> computeBehavioralPartition(List<Behavior> bl, Attribute idAtt) {
		Map<Behavior, List<Behavior>> freq = new HashMap<>();
		// Callers always pass at least one behavior, because detection stops early when there are
		// no ids.
		if (bl.isEmpty()) {
			throw new IllegalArgumentException();
		}
		List<Behavior> blocks = new ArrayList<>();
		blocks.add(bl.get(0));
		freq.put(bl.get(0), blocks);

		for (int i = 1; i < bl.size(); ++i) {
			Behavior b = bl.get(i);
			boolean found = false;
			// A behavior joins the first block, in HashMap iteration order, whose first behavior
			// is at distance 0 from it. Behavior keeps Object identity for keys, so equal-looking
			// behaviors stay distinct keys.
			for (Entry<Behavior, List<Behavior>> e : freq.entrySet()) {
				if (b.distanceTo(e.getKey(), idAtt) == 0) {
					e.getValue().add(b);
					found = true;
					break;
				}
			}
			if (!found) {
				blocks = new ArrayList<>();
				blocks.add(b);
				freq.put(b, blocks);
			}
		}
		return freq;
	}

	/**
	 * One behavior per id, indexed by the id's position in the sorted list; its claims keep the
	 * order of the claim list.
	 */
	private List<Behavior> getSingleBehaviors(List<Claim> trace, List<Integer> objectIds, Attribute idAtt) {
		List<Behavior> bl = new ArrayList<>();
		for (int i = 0; i < objectIds.size(); ++i) {
			List<Integer> oids = new ArrayList<>();
			List<Task<Claim>> claims = new ArrayList<>();
			int objectId = objectIds.get(i);
			for (Claim c : trace) {
				Integer id = getId(c, idAtt);
				if (id != null && id == objectId) {
					claims.add(c);
				}
			}
			oids.add(objectId);
			bl.add(new Behavior(i, claims, oids));
		}
		return bl;
	}

	private List<Behavior> getBehaviors(List<Integer> objectIds, List<Behavior> single, int windowSize) {
		// Only windows of 2 up to the number of ids are allowed; size 1 is built by
		// getSingleBehaviors.
		if (windowSize <= 1 || windowSize > objectIds.size()) {
			throw new IllegalArgumentException();
		}
		List<Behavior> bl = new ArrayList<>();
		for (int startIndex = 0; startIndex + windowSize <= objectIds.size(); ++startIndex) {
			List<Task<Claim>> claims = new ArrayList<>();
			List<Integer> oids = new ArrayList<>();
			for (int index = startIndex; index < startIndex + windowSize; ++index) {
				// Claims are concatenated id by id, so a window lists its claims in id order
				// rather than by time.
				claims.addAll(single.get(index).getClaims());
				oids.add(objectIds.get(index));
			}
			bl.add(new Behavior(startIndex, claims, oids));
		}
		return bl;
	}

	private final class Behavior {
		private final int index;
		private final List<Task<Claim>> claims;
		private final List<Integer> objectIds;

		public Behavior(int index, List<Task<Claim>> claims, List<Integer> objectIds) {
			this.index = index;
			this.claims = claims;
			this.objectIds = objectIds;
		}

		public List<Task<Claim>> getClaims() {
			return claims;
		}

		public List<Integer> getObjectIds() {
			return objectIds;
		}

		public int distanceTo(Behavior other, Attribute idAtt) {
			// object ids are renamed to their position within their own behavior; consecutive
			// windows share ids, so each behavior has its own renaming and the other's claims are
			// wrapped to tell them apart
			Map<Integer, Integer> renaming = new HashMap<>();
			int val = 0;
			for (Integer i : objectIds) {
				renaming.put(i, val);
				val++;
			}
			Map<Integer, Integer> otherRenaming = new HashMap<>();
			val = 0;
			for (Integer i : other.objectIds) {
				otherRenaming.put(i, val);
				val++;
			}
			List<Task<Claim>> otherClaims = new ArrayList<>();
			for (Task<Claim> t : other.claims) {
				otherClaims.add(new OtherClaim(t));
			}
			FilteringClaimRepresentation rep = new FilteringClaimRepresentation(idAtt, renaming, otherRenaming);
			// TraceDiff compares the two claim lists through rep; a distance of exactly 0 is what
			// the partition treats as the same behavior.
			TraceDiff.Value<Claim> value = TraceDiff.run(claims, otherClaims, rep, false);
			// The distance is a double truncated to int, so any value below 1 also counts as 0.
			return (int) value.getDistance();
		}

		@Override
		public String toString() {
			return "Behavior[index=" + index + ", objectIds=" + objectIds.toString() + "]";
		}
	}

	/**
	 * Returns null when the value is missing or not an integer, so such claims are ignored.
	 */
	private Integer getId(Claim c, Attribute idAtt) {
		char[] value = c.getAttValMap().get(idAtt);
		if (value == null) {
			return null;
		}
		String idString = new String(value);
		try {
			return Integer.parseInt(idString);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private List<Integer> getObjectIds(Collection<Claim> claims, Attribute idAtt) {
		Set<Integer> ids = new HashSet<>();
		for (Claim c : claims) {
			Integer v = getId(c, idAtt);
			if (v != null) {
				ids.add(v);
			}
		}
		// The ascending order decides which objects are neighbours when getBehaviors builds
		// windows.
		List<Integer> idList = new ArrayList<>(ids.size());
		idList.addAll(ids);
		Collections.sort(idList);
		return idList;
	}

	/**
	 * The id attribute is compared by identity and printed as its renamed position, by the
	 * renaming of the other behavior for an {@link OtherClaim}. Every claim reaching here has a
	 * parseable id, so parseInt does not throw.
	 */
	private static final class FilteringClaimRepresentation implements TraceDiff.Representation<Claim> {
		private final Attribute att;
		private final Map<Integer, Integer> m;
		private final Map<Integer, Integer> otherM;

		public FilteringClaimRepresentation(Attribute att, Map<Integer, Integer> m, Map<Integer, Integer> otherM) {
			super();
			this.att = att;
			this.m = m;
			this.otherM = otherM;
		}

		@Override
		public String represent(Task<Claim> t) {
			// The wrapper type alone selects which behavior's renaming applies to this claim.
			Map<Integer, Integer> m = t instanceof OtherClaim ? otherM : this.m;
			Claim c = t.getWrapped();
			StringBuilder b = new StringBuilder();
			for (Entry<Attribute, char[]> e : c.getAttValMap().entrySet()) {
				Attribute a = e.getKey();
				char[] v = e.getValue();
				b.append(a.getAttributeName()).append("=");
				// The attribute is compared by reference, so only the exact group-by attribute
				// instance is renamed.
				if (a != att) {
					b.append(v).append(";");
				} else {
					Integer vi = Integer.parseInt(new String(v));
					b.append(m.get(vi)).append(";");
				}
			}
			return b.toString();
		}
	}

	/** A claim of the other behavior in {@link Behavior#distanceTo}. */
	private static final class OtherClaim implements Task<Claim> {
		/**
		 * Only the wrapper's type differs; getWrapped, getStart and getEnd pass straight through
		 * to the wrapped task, so TraceDiff sees the same claim and times.
		 */
		private final Task<Claim> task;

		public OtherClaim(Task<Claim> task) {
			this.task = task;
		}

		@Override
		public Claim getWrapped() {
			return task.getWrapped();
		}

		@Override
		public double getStart() {
			return task.getStart();
		}

		@Override
		public double getEnd() {
			return task.getEnd();
		}
	}
}
