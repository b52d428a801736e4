/*
 * Tests MTLchecker verdicts on formulas parsed by MTLbuilderTest.parse over hand-written states,
 * each a time plus a label of letters. verdicts runs each case twice: once as a complete sequence
 * and once as a prefix. In several cases the complete reading settles BAD or GOOD while the prefix
 * reading stays NON_INFORMATIVE. Further tests check the per-verdict counts, the explanation
 * regions of a formula and of a subformula, and that a pending interrupt aborts the check.
 */
package nl.zenderix.mtl;

import static nl.zenderix.mtl.InformativePrefix.BAD;
import static nl.zenderix.mtl.InformativePrefix.GOOD;
import static nl.zenderix.mtl.InformativePrefix.NON_INFORMATIVE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Verdicts and explanations on small state sequences. */
class MTLcheckerTest {

	/** a state where {p = x} holds for each letter x of its label */
	private record S(double time, String label) implements MTLstate {
		@Override
		public double getTime() {
			return time;
		}

		@Override
		public boolean holds(final AtomicProposition ap) {
			// Matches by substring, so a state with an empty label makes every single-letter
			// proposition false.
			return label.contains(((DefaultAtomicProposition) ap).getProperties().get("p"));
		}
	}

	/** states from "time:label ...", e.g. "0:a 1:ab 3:" */
	static List<S> seq(final String spec) {
		final List<S> states = new ArrayList<>();
		// Only the text before the first ':' is the time and everything after it is the label, so
		// "3:" gives a state at 3.0 with no letters.
		for (final String s : spec.split(" "))
			states.add(new S(Double.parseDouble(s.split(":")[0]), s.substring(s.indexOf(':') + 1)));
		return states;
	}

	static MTLfuture check(final String phis, final String states, final boolean prefix, final Set<InformativePrefix> explain) throws Exception {
		// prefix selects the prefix reading. explain names the verdicts whose results carry an
		// explanation, as explanationAndCounts shows.
		return MTLchecker.check(seq(states), MTLbuilderTest.parse(phis), prefix, explain, 2);
	}

	/** checks the verdict of a complete sequence and of the same sequence read as a prefix */
	static void verdicts(final String phi, final String states, final InformativePrefix complete, final InformativePrefix prefix) throws Exception {
		// Only the first result is read, so each phi passed here is a single formula.
		assertEquals(complete, check(phi, states, false, Set.of()).get().get(0).informative(), phi + " complete on " + states);
		assertEquals(prefix, check(phi, states, true, Set.of()).get().get(0).informative(), phi + " prefix on " + states);
	}

	@Test
	void booleans() throws Exception {
		verdicts("{p=a} && !{p=b}", "0:a", GOOD, GOOD);
		verdicts("{p=b} || true", "0:", GOOD, GOOD);
		verdicts("{p=a} -> {p=b}", "0:a", BAD, BAD);
		verdicts("F[0,5] {p=b} || {p=a}", "0:a", GOOD, GOOD);
		// {p=b} is false at 0, but in a prefix F[0,5] {p=b} may still hold later, so the
		// conjunction stays open. Only the complete sequence makes it BAD.
		verdicts("F[0,5] {p=b} && {p=a}", "0:a", BAD, NON_INFORMATIVE);
		verdicts("!F[0,5] {p=b}", "0:", GOOD, NON_INFORMATIVE);
	}

	@Test
	void eventuallyAndGlobally() throws Exception {
		// b first holds at 3, past the window [0,2], and that state already proves the window
		// closed, so the prefix is BAD as well.
		verdicts("F[0,2] {p=b}", "0: 1: 3:b", BAD, BAD);
		verdicts("F[0,5] {p=b}", "0: 1:", BAD, NON_INFORMATIVE);
		verdicts("F[1,5] {p=b}", "0: 1:b", GOOD, GOOD);
		// b holds only at 0, before the window opens at 1.
		verdicts("F[1,5] {p=b}", "0:b 1:", BAD, NON_INFORMATIVE);
		verdicts("G[0,2] {p=a}", "0:a 1:a 3:", GOOD, GOOD);
		verdicts("G[0,5] {p=a}", "0:a 1:a", GOOD, NON_INFORMATIVE);
		// An unbounded G is settled BAD as soon as one state lacks a.
		verdicts("G {p=a}", "0:a 1:", BAD, BAD);
		// Each a needs a b within 2: 4→5 meets this, while 4→7 misses it. State 7 already lies
		// past 4+2, so the prefix knows too.
		verdicts("G ({p=a} -> F[0,2] {p=b})", "0:a 1:b 4:a 5:b", GOOD, NON_INFORMATIVE);
		verdicts("G ({p=a} -> F[0,2] {p=b})", "0:a 1:b 4:a 7:b", BAD, BAD);
	}

	@Test
	void until() throws Exception {
		// b at 2 lies in [1,3] counted from the first state, and a holds at 0 and 1 before it.
		verdicts("{p=a} U[1,3] {p=b}", "0:a 1:a 2:b", GOOD, GOOD);
		verdicts("{p=a} U[1,3] {p=b}", "0:a 1: 2:b", BAD, BAD);
		verdicts("{p=a} U[1,3] {p=b}", "0:a 1:a", BAD, NON_INFORMATIVE);
		// b holds at 0, before the window opens, and the next state at 5 comes after the window
		// closes.
		verdicts("{p=a} U[1,3] {p=b}", "0:ab 5:ab", BAD, BAD);
		// Even untimed, U fails when the first state has neither a nor b.
		verdicts("{p=a} U {p=b}", "0: 0.1:a 0.3:b", BAD, BAD);
		// The window is measured from the first state's time 0.1, so b at 0.3 lands exactly on
		// 0.2.
		verdicts("{p=a} U[0.2,0.2] {p=b}", "0.1:a 0.3:b", GOOD, GOOD);
	}

	@Test
	void explanationAndCounts() throws Exception {
		// b holds only at 2. F[0,1] {p=b} and {p=b} fail and F {p=b} holds, giving 2 BAD, 1 GOOD
		// and 0 neutral. Explanations are asked for BAD only.
		final MTLfuture f = check("F[0,1] {p=b}; {p=b}; F {p=b}", "0: 1: 2:b 4:", false, Set.of(BAD));
		assertEquals(List.of(2, 1, 0), List.of(f.getNumBad(), f.getNumGood(), f.getNumNeutral()));
		final MTLcheckerResult r = f.get().get(0);
		// From time 0 no b comes within 1, so BAD. From 1 on, b at 2 is near enough, so GOOD. At
		// the last state 4 nothing follows, so BAD.
		assertEquals("[BAD [0.0, 1.0), GOOD [1.0, 4.0), BAD [4.0, 4.0)]", r.getExplanation().getRegions(r.getPhi()).toString());
		// Index 1 is the operand {p=b}: its regions are true exactly from 2 until 4.
		final MTLformula b = Util.getSubformulas(r.getPhi()).get(1);
		assertEquals("[BAD [0.0, 2.0), GOOD [2.0, 4.0), BAD [4.0, 4.0)]", r.getExplanation().getRegions(b).toString());
		// The third result is GOOD and no explanation was requested for GOOD, so its regions are
		// empty.
		assertEquals(List.of(), f.get().get(2).getExplanation().getRegions(b));
	}

	@Test
	void interrupted() {
		// The interrupt flag set on the test thread makes the check throw InterruptedException.
		Thread.currentThread().interrupt();
		assertThrows(InterruptedException.class, () -> check("F {p=a}", "0:a", false, Set.of()));
	}
}
