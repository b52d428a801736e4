/*
 * Turns a claim into a text key for trace diffing: the claim's own non-internal attribute values
 * sorted by attribute name, followed by those of the resource it claims. Sorted attribute lists
 * are cached per context id, so an instance keeps state across calls.
 */
package nl.zenderix.trace.analysis.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.dset.trace.analysis.TraceDiff;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.ClaimAmount;
import nl.zenderix.trace.model.ganttchart.ClaimAmountOffset;
import nl.zenderix.trace.model.ganttchart.ClaimFull;
import nl.zenderix.trace.model.ganttchart.Context;
import nl.zenderix.trace.model.ganttchart.Resource;

public final class ClaimRepresentation implements TraceDiff.Representation<Claim> {
	/**
	 * Orders attributes by name, so the text does not depend on the order in which a context lists
	 * its attributes.
	 */
	private final Comparator<Attribute> COMP = new Comparator<Attribute> () {
		@Override
		public int compare(Attribute o1, Attribute o2) {
			return o1.getAttributeName().compareTo(o2.getAttributeName());
		}
	};
	/**
	 * Keyed by context id; a list is built on first use and never rebuilt, so attributes added to
	 * a context later are not picked up by this instance.
	 */
	private final Map<Integer, List<Attribute>> attributeListCache = new HashMap<Integer, List<Attribute>>();

	@Override
	public String represent(final Task<Claim> t) {
		return represent(t.getWrapped());
	}
	
	public String represent(final Claim c) {
		StringBuilder b = new StringBuilder();
		// Claim attributes come first, and resource attributes follow with no separator: claim
		// attributes name=a and core=1 with resource id=2 give "core=1,name=aid=2".
		represent(b, c.getAttValMap(), getOrCreateAttributeList(c.getContext()));
		Resource res = null;
		if (c instanceof ClaimFull) {
			res = ((ClaimFull) c).getResourceFull();			
		} else if (c instanceof ClaimAmount) {
			res = ((ClaimAmount) c).getResourceAmount();
		} else if (c instanceof ClaimAmountOffset) {
			res = ((ClaimAmountOffset) c).getResourceAmountOffset();
		} else {
			// For any other claim type, only the claim's attributes are written, after a message
			// on standard error.
			System.err.println("ClaimRepresentation: Did not find the type of resource for the claim");
		}
		if (res != null) {
			represent(b, res.getAttValMap(), getOrCreateAttributeList(res.getContext()));
		}
		return b.toString();
	}

	private void represent(final StringBuilder b, final Map<Attribute, char[]> m, final List<Attribute> atts) {
		for (Iterator<Attribute> it = atts.iterator(); it.hasNext();) {
			final Attribute a = it.next();
			if (!a.isAttributeInternal()) {
				// An attribute with no entry in the map is written as n/a.
				char[] val = new char[] { 'n', '/', 'a' };
				if (m.containsKey(a)) {
					val = m.get(a);
				}
				b.append(a.getAttributeName()).append("=").append(val);
				// The comma test looks at the next attribute in the list, whether internal or not.
				if (it.hasNext()) {
					b.append(",");
				}
			}
		}
	}

	private List<Attribute> getOrCreateAttributeList(final Context c) {
		List<Attribute> atts = attributeListCache.get(c.getContextID());
		if (atts == null) {
			atts = new ArrayList<Attribute>();
			atts.addAll(c.getAttributes());
			Collections.sort(atts, COMP);
			attributeListCache.put(c.getContextID(), atts);
		}
		return atts;
	}
}
