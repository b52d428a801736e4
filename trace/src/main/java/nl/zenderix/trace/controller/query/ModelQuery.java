/*
 * Every query is static and keeps no state, so each call recomputes its result from the project
 * and trace it is given. The select methods run each item's attribute-value map through matches,
 * which uses contains to compare values by content. The value and attribute queries first turn the
 * items into a list of their attribute-value maps and then gather keys or distinct values from
 * those maps. The filtered queries all start from filteredClaims, which lets TraceEditorFactory
 * apply the user settings. Resources are then taken from those claims, and dependencies are taken
 * between those claims under the dependency criteria of the settings.
 */
package nl.zenderix.trace.controller.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import nl.zenderix.trace.controller.editorfactory.TraceEditorFactory;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;

/**
 * Selects claims, resources and dependencies of a trace by their attribute values.
 * <p>
 * A criterion maps an attribute to its allowed values. An item passes when, for every criterion
 * with values, it has one of the values (values compare by content); a criterion without values,
 * and a criterion on an attribute the item does not carry, restrict nothing.
 * </p>
 * The "filtered" queries describe what the current filter of the user settings shows: the claims
 * that pass it, their resources and the dependencies between them.
 */
public class ModelQuery {

	/**
	 * @return the resource the claim is on.
	 */
	public static Resource getResource(Claim claim) {
		// The lookup is left to ModelTranslate, so the resource checks here and the filtered
		// resource query use the same claim-to-resource rule.
		return ModelTranslate.getResource(claim);
	}

	public static Collection<Claim> selectClaims(Trace trace, HashMap<Attribute, ArrayList<char[]>> criteria) {
		// The result keeps the order of trace.getClaims(). An empty criteria map passes every
		// claim, because matches then has no criterion that can fail.
		ArrayList<Claim> result = new ArrayList<Claim>();
		for (Claim claim : trace.getClaims()) {
			if (matches(claim.getAttValMap(), criteria)) {
				result.add(claim);
			}
		}
		return result;
	}

	/**
	 * Like {@link #selectClaims(Trace, HashMap)}, for the claims on the given resources only.
	 */
	public static Collection<Claim> selectClaims(Trace trace, Collection<Resource> resources,
			HashMap<Attribute, ArrayList<char[]>> criteria) {
		// The resources are copied into a HashSet so that each claim's check is a hash lookup, not
		// a scan of the collection. The claims keep the order of the first selection.
		HashSet<Resource> allowed = new HashSet<Resource>(resources);
		ArrayList<Claim> result = new ArrayList<Claim>();
		for (Claim claim : selectClaims(trace, criteria)) {
			if (allowed.contains(getResource(claim))) {
				result.add(claim);
			}
		}
		return result;
	}

	public static Collection<Resource> selectResources(Trace trace, HashMap<Attribute, ArrayList<char[]>> criteria) {
		ArrayList<Resource> result = new ArrayList<Resource>();
		for (Resource resource : trace.getResources()) {
			if (matches(resource.getAttValMap(), criteria)) {
				result.add(resource);
			}
		}
		return result;
	}

	/**
	 * @return the dependencies that pass the criteria and whose source and sink are both shown.
	 */
	public static Collection<Dependency> selectDependencies(Trace trace, ArrayList<Claim> shownClaims,
			HashMap<Attribute, ArrayList<char[]>> criteria) {
		// A dependency is kept only when both of its ends are shown. For example, with shown
		// claims {a, b}, a dependency from a to c is dropped even if its attributes match.
		HashSet<Claim> shown = new HashSet<Claim>(shownClaims);
		ArrayList<Dependency> result = new ArrayList<Dependency>();
		for (Dependency dependency : trace.getDependencies()) {
			if (shown.contains(dependency.getSource()) && shown.contains(dependency.getSink())
					&& matches(dependency.getAttValMap(), criteria)) {
				result.add(dependency);
			}
		}
		return result;
	}

	private static boolean matches(Map<Attribute, char[]> values, Map<Attribute, ArrayList<char[]>> criteria) {
		for (Map.Entry<Attribute, ArrayList<char[]>> criterion : criteria.entrySet()) {
			char[] value = values.get(criterion.getKey());
			// For example, take the criteria {colour: [red, blue], size: []}. An item with colour
			// red passes and one with colour green fails. An item that has no colour value passes.
			// The empty size list never restricts anything.
			if (value != null && !criterion.getValue().isEmpty() && !contains(criterion.getValue(), value)) {
				return false;
			}
		}
		return true;
	}

	private static boolean contains(List<char[]> list, char[] value) {
		for (char[] element : list) {
			// Arrays.equals compares the characters of the arrays. Two equal texts held in
			// separate arrays would not match if the arrays were compared with equals, which tests
			// identity.
			if (Arrays.equals(element, value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return every attribute of the claims of the trace with its distinct values.
	 */
	public static HashMap<Attribute, ArrayList<char[]>> selectClaimModelFilteringAttributeValues(Project project, int traceIndex) {
		return distinctValues(claimValueMaps(project.getTraces().get(traceIndex).getClaims()));
	}

	/**
	 * @return every attribute of the resources of the trace with its distinct values.
	 */
	public static HashMap<Attribute, ArrayList<char[]>> selectResourceModelFilteringAttributeValues(Project project, int traceIndex) {
		return distinctValues(resourceValueMaps(project.getTraces().get(traceIndex).getResources()));
	}

	/**
	 * @return every attribute of the dependencies of the trace with its distinct values.
	 */
	public static HashMap<Attribute, ArrayList<char[]>> selectDependencyModelFilteringAttributeValues(Project project, int traceIndex) {
		return distinctValues(dependencyValueMaps(project.getTraces().get(traceIndex).getDependencies()));
	}

	private static HashMap<Attribute, ArrayList<char[]>> distinctValues(List<HashMap<Attribute, char[]>> valueMaps) {
		HashMap<Attribute, ArrayList<char[]>> result = new HashMap<Attribute, ArrayList<char[]>>();
		// The values are tracked as Strings because a char[] hashes by identity. Only the first
		// array seen for each distinct text goes into the result, in the order it was met. For
		// example, the values a, b, a give [a, b].
		HashMap<Attribute, HashSet<String>> seen = new HashMap<Attribute, HashSet<String>>();
		for (HashMap<Attribute, char[]> values : valueMaps) {
			for (Map.Entry<Attribute, char[]> entry : values.entrySet()) {
				// An attribute gets its list the first time any item carries it, so every
				// attribute present in some map has an entry.
				if (!seen.containsKey(entry.getKey())) {
					seen.put(entry.getKey(), new HashSet<String>());
					result.put(entry.getKey(), new ArrayList<char[]>());
				}
				if (seen.get(entry.getKey()).add(String.valueOf(entry.getValue()))) {
					result.get(entry.getKey()).add(entry.getValue());
				}
			}
		}
		return result;
	}

	public static HashSet<Attribute> selectClaimFilteredAttributes(Project project, int traceIndex) {
		return attributes(claimValueMaps(filteredClaims(project, traceIndex)));
	}

	public static HashSet<Attribute> selectResourceFilteredAttributes(Project project, int traceIndex) {
		return attributes(resourceValueMaps(filteredResources(project, traceIndex)));
	}

	public static HashSet<Attribute> selectDependencyFilteredAttributes(Project project, int traceIndex) {
		return attributes(dependencyValueMaps(filteredDependencies(project, traceIndex)));
	}

	public static HashSet<String> selectClaimFilteredAttributeValues(Project project, int traceIndex, Attribute att) {
		return values(claimValueMaps(filteredClaims(project, traceIndex)), att);
	}

	public static HashSet<String> selectResourceFilteredAttributeValues(Project project, int traceIndex, Attribute att) {
		return values(resourceValueMaps(filteredResources(project, traceIndex)), att);
	}

	public static HashSet<String> selectDependencyFilteredAttributeValues(Project project, int traceIndex, Attribute att) {
		return values(dependencyValueMaps(filteredDependencies(project, traceIndex)), att);
	}

	private static ArrayList<Claim> filteredClaims(Project project, int traceIndex) {
		ArrayList<Claim> claims = new ArrayList<Claim>();
		// applyFilter fills the given list. Which claims pass, and their order, are decided by
		// TraceEditorFactory from the project's user settings.
		TraceEditorFactory.applyFilter(project.getUserSettings(), project.getTraces().get(traceIndex), claims);
		return claims;
	}

	private static Collection<Resource> filteredResources(Project project, int traceIndex) {
		// A resource with several shown claims is added once, at the place of its first claim,
		// because the LinkedHashSet keeps insertion order and drops duplicates.
		LinkedHashSet<Resource> resources = new LinkedHashSet<Resource>();
		for (Claim claim : filteredClaims(project, traceIndex)) {
			resources.add(getResource(claim));
		}
		return resources;
	}

	private static Collection<Dependency> filteredDependencies(Project project, int traceIndex) {
		UserSettings us = project.getUserSettings();
		HashMap<Attribute, ArrayList<char[]>> criteria = new HashMap<Attribute, ArrayList<char[]>>();
		// An attribute becomes a criterion only if it is a dependency filtering attribute and also
		// has an entry in the values map. A listed attribute without values therefore restricts
		// nothing.
		for (Attribute att : us.getDependencyFilteringAttributes()) {
			if (us.getDependencyFilteringAttributeValues().containsKey(att)) {
				criteria.put(att, us.getDependencyFilteringAttributeValues().get(att));
			}
		}
		// filteredClaims is called again here, so this query applies the claim filter on its own.
		return selectDependencies(project.getTraces().get(traceIndex), filteredClaims(project, traceIndex), criteria);
	}

	private static HashSet<Attribute> attributes(List<HashMap<Attribute, char[]>> valueMaps) {
		HashSet<Attribute> result = new HashSet<Attribute>();
		for (HashMap<Attribute, char[]> values : valueMaps) {
			result.addAll(values.keySet());
		}
		return result;
	}

	private static HashSet<String> values(List<HashMap<Attribute, char[]>> valueMaps, Attribute att) {
		HashSet<String> result = new HashSet<String>();
		for (HashMap<Attribute, char[]> values : valueMaps) {
			if (values.containsKey(att)) {
				// The values are collected as Strings, so equal texts collapse into one entry, and
				// items that lack the attribute are skipped.
				result.add(String.valueOf(values.get(att)));
			}
		}
		return result;
	}

	/**
	 * Each item's attribute-value map is gathered in the item order, so the helpers above work the
	 * same way for claims, resources and dependencies.
	 */
	private static List<HashMap<Attribute, char[]>> claimValueMaps(Collection<Claim> claims) {
		ArrayList<HashMap<Attribute, char[]>> maps = new ArrayList<HashMap<Attribute, char[]>>();
		for (Claim claim : claims) {
			maps.add(claim.getAttValMap());
		}
		return maps;
	}

	private static List<HashMap<Attribute, char[]>> resourceValueMaps(Collection<Resource> resources) {
		ArrayList<HashMap<Attribute, char[]>> maps = new ArrayList<HashMap<Attribute, char[]>>();
		for (Resource resource : resources) {
			maps.add(resource.getAttValMap());
		}
		return maps;
	}

	private static List<HashMap<Attribute, char[]>> dependencyValueMaps(Collection<Dependency> dependencies) {
		ArrayList<HashMap<Attribute, char[]>> maps = new ArrayList<HashMap<Attribute, char[]>>();
		for (Dependency dependency : dependencies) {
			maps.add(dependency.getAttValMap());
		}
		return maps;
	}

	/**
	 * @return the distinct colouring ids (the values of the attributes, joined) of the claims,
	 *         sorted.
	 */
	public static String[] SelectClaimColoringAttributeValues(List<Claim> claims, ArrayList<Attribute> coloringAttributes) {
		// The TreeSet merges claims that share a colouring id and sorts the ids in natural String
		// order. An empty list gives an empty array.
		TreeSet<String> ids = new TreeSet<String>();
		for (Claim claim : claims) {
			ids.add(ModelTranslate.getColoringId(claim, coloringAttributes));
		}
		return ids.toArray(new String[0]);
	}
}
