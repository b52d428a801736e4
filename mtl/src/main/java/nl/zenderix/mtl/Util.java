package nl.zenderix.mtl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Traversals of formulas.
 */
public final class Util {

	private Util() {
	}

	/**
	 * @param phi a formula
	 * @return a new mutable list of the distinct subformulas of phi, phi first, then each
	 *         subformula before its operands, left before right
	 */
	public static List<MTLformula> getSubformulas(final MTLformula phi) {
		final Set<MTLformula> subs = new LinkedHashSet<>();
		collect(phi, subs);
		return new ArrayList<>(subs);
	}

	private static void collect(final MTLformula f, final Set<MTLformula> subs) {
		if (f != null && subs.add(f)) {
			collect(f.left, subs);
			collect(f.right, subs);
		}
	}

	/**
	 * @param phi a formula
	 * @return the atomic propositions occurring in phi
	 */
	public static Set<AtomicProposition> getAtomicPropositions(final MTLformula phi) {
		final Set<AtomicProposition> aps = new LinkedHashSet<>();
		for (final MTLformula f : getSubformulas(phi))
			if (f.ap != null)
				aps.add(f.ap);
		return aps;
	}
}
