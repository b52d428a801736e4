/*
 * Represents a merged task by the text of its first claim alone, rendered through a shared
 * ClaimRepresentation so that its per-context attribute cache is reused.
 */
package nl.zenderix.trace.analysis.handlers;

import java.util.List;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.dset.trace.analysis.TraceDiff;
import nl.zenderix.trace.model.ganttchart.Claim;

public final class ClaimListRepresentation implements TraceDiff.Representation<List<Claim>> {
	private final ClaimRepresentation rep = new ClaimRepresentation();

	@Override
	public String represent(final Task<List<Claim>> t) {
		// An empty list makes get(0) throw.
		Claim c = t.getWrapped().get(0);
		return rep.represent(c);
	}
	
}
