package nl.zenderix.mtl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nl.zenderix.mtl.ExplanationTable.Region;
import nl.zenderix.mtl.MTLformula.Op;

/**
 * Checks MTL formulas at the first state of a finite timed state sequence.
 * <p>
 * Every subformula is evaluated at every state in three-valued (Kleene) logic: true, false or
 * unknown. Atomic propositions are decided by {@link MTLstate#holds}. When the sequence is a
 * prefix, further states may follow the last one at any later time, so a temporal operator whose
 * interval reaches past the last state's time is unknown unless the states seen decide it. A
 * prefix is thus GOOD when the formula is true at the first state, BAD when false and
 * NON_INFORMATIVE when unknown (informative prefixes: a prefix decided only through a tautology,
 * such as {@code F x || !F x}, counts as NON_INFORMATIVE). A complete sequence gives only GOOD or
 * BAD. Time windows are found by binary search, so a temporal operator costs O(n log n) for n states.
 */
public final class MTLchecker {

	/** Kleene values, also indexes of VERDICT */
	private static final byte NO = 0, UNKNOWN = 1, YES = 2;
	private static final InformativePrefix[] VERDICT = {
			InformativePrefix.BAD, InformativePrefix.NON_INFORMATIVE, InformativePrefix.GOOD };
	/** relative tolerance when comparing time differences with bounds */
	private static final double EPS = 1e-12;

	private MTLchecker() {
	}

	/**
	 * Checks formulas on several threads and waits for all of them. Interrupting the calling thread
	 * stops the check.
	 * @param states the state sequence, in time order
	 * @param phis the formulas
	 * @param interpretAsPrefix whether the sequence is a prefix of a longer run (three-valued
	 *            verdicts) rather than complete (GOOD or BAD)
	 * @param explain the verdicts for which an explanation table is built
	 * @param threads the number of threads to use (at least 1 is used)
	 * @return the results, one per formula in the order of phis; with no states every verdict is
	 *         NOT_COMPUTED
	 * @throws InterruptedException when interrupted
	 * @throws ExecutionException when checking a formula failed, e.g. in {@link MTLstate#holds}
	 */
	public static MTLfuture check(final List<? extends MTLstate> states, final List<MTLformula> phis,
			final boolean interpretAsPrefix, final Set<InformativePrefix> explain, final int threads)
			throws InterruptedException, ExecutionException {
		if (Thread.interrupted())
			throw new InterruptedException();
		final long start = System.currentTimeMillis();
		final double[] times = new double[states.size()];
		for (int i = 0; i < times.length; i++) {
			times[i] = states.get(i).getTime();
			if (i > 0 && times[i] < times[i - 1])
				throw new IllegalArgumentException("state " + i + " is earlier than state " + (i - 1));
		}
		final List<Callable<MTLcheckerResult>> tasks = new ArrayList<>();
		for (final MTLformula phi : phis)
			tasks.add(() -> new Evaluation(states, times, interpretAsPrefix).result(phi, explain));
		final ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(threads, phis.size())));
		try {
			final List<MTLcheckerResult> results = new ArrayList<>();
			for (final Future<MTLcheckerResult> f : pool.invokeAll(tasks))
				results.add(f.get());
			return new MTLfuture(results, System.currentTimeMillis() - start);
		} finally {
			pool.shutdownNow();
		}
	}

	/**
	 * The values of the subformulas of one formula at every state.
	 */
	private static final class Evaluation {

		private final List<? extends MTLstate> states;
		private final double[] times;
		private final boolean prefix;
		/** value per state, per (structurally distinct) subformula */
		private final Map<MTLformula, byte[]> values = new HashMap<>();

		Evaluation(final List<? extends MTLstate> states, final double[] times, final boolean prefix) {
			this.states = states;
			this.times = times;
			this.prefix = prefix;
		}

		MTLcheckerResult result(final MTLformula phi, final Set<InformativePrefix> explain) throws InterruptedException {
			final Map<MTLformula, List<Region>> table = new HashMap<>();
			if (times.length == 0)
				return new MTLcheckerResult(phi, InformativePrefix.NOT_COMPUTED, new ExplanationTable(table));
			final InformativePrefix verdict = VERDICT[eval(phi)[0]];
			if (explain.contains(verdict))
				for (final MTLformula sub : Util.getSubformulas(phi))
					table.put(sub, regions(values.get(sub)));
			return new MTLcheckerResult(phi, verdict, new ExplanationTable(table));
		}

		private byte[] eval(final MTLformula f) throws InterruptedException {
			byte[] v = values.get(f);
			if (v != null)
				return v;
			if (Thread.interrupted())
				throw new InterruptedException();
			final int n = times.length;
			switch (f.op) {
			case TRUE:
				v = new byte[n];
				Arrays.fill(v, YES);
				break;
			case AP:
				v = new byte[n];
				for (int i = 0; i < n; i++) {
					if ((i & 0xfff) == 0xfff && Thread.interrupted())
						throw new InterruptedException();
					v[i] = states.get(i).holds(f.ap) ? YES : NO;
				}
				break;
			case NOT:
				v = not(eval(f.left));
				break;
			case AND: case OR: case IMPLIES:
				final byte[] a = f.op == Op.IMPLIES ? not(eval(f.left)) : eval(f.left), b = eval(f.right);
				v = new byte[n];
				for (int i = 0; i < n; i++)
					v[i] = (byte) (f.op == Op.AND ? Math.min(a[i], b[i]) : Math.max(a[i], b[i]));
				break;
			case EVENTUALLY:
				v = until(eval(MTLbuilder.mtrue()), eval(f.left), f);
				break;
			case GLOBALLY:
				v = not(until(eval(MTLbuilder.mtrue()), not(eval(f.left)), f));
				break;
			default:
				v = until(eval(f.left), eval(f.right), f);
			}
			values.put(f, v);
			return v;
		}

		private static byte[] not(final byte[] a) {
			final byte[] v = new byte[a.length];
			for (int i = 0; i < a.length; i++)
				v[i] = (byte) (YES - a[i]);
			return v;
		}

		/** a U[lb, ub] b at every state, with the interval of f */
		private byte[] until(final byte[] a, final byte[] b, final MTLformula f) {
			final int n = times.length;
			// counts over b[0..j): of YES, and of not NO
			final int[] yes = new int[n + 1], maybe = new int[n + 1];
			for (int j = 0; j < n; j++) {
				yes[j + 1] = yes[j] + (b[j] == YES ? 1 : 0);
				maybe[j + 1] = maybe[j] + (b[j] != NO ? 1 : 0);
			}
			final byte[] v = new byte[n];
			int notYes = n, no = n; // the first state >= i where a is not YES, where a is NO
			for (int i = n - 1; i >= 0; i--) {
				if (a[i] != YES)
					notYes = i;
				if (a[i] == NO)
					no = i;
				// b is needed at a state j of the window [lo, hi] with a at all states i..j-1
				final int lo = search(i, f.lb, false), hi = search(i, f.ub, true) - 1;
				final int hiYes = Math.min(hi, notYes), hiNo = Math.min(hi, no);
				if (lo <= hiYes && yes[hiYes + 1] > yes[lo])
					v[i] = YES;
				else if (lo <= hiNo && maybe[hiNo + 1] > maybe[lo]
						|| prefix && no == n && compare(i, n - 1, f.ub) < 0) // the window reaches past the prefix
					v[i] = UNKNOWN;
				else
					v[i] = NO;
			}
			return v;
		}

		/** the first state j &gt;= i with t_j - t_i &gt;= x (&gt; x when strict), or n */
		private int search(final int i, final double x, final boolean strict) {
			int lo = i, hi = times.length;
			while (lo < hi) {
				final int m = (lo + hi) >>> 1;
				final int c = compare(i, m, x);
				if (c > 0 || c == 0 && !strict)
					hi = m;
				else
					lo = m + 1;
			}
			return lo;
		}

		/** compares t_j - t_i with x, equal within rounding */
		private int compare(final int i, final int j, final double x) {
			final double d = times[j] - times[i];
			if (Math.abs(d - x) <= EPS * (1 + Math.abs(times[i]) + Math.abs(times[j])))
				return 0;
			return d < x ? -1 : 1;
		}

		/** the maximal runs of equal values */
		private List<Region> regions(final byte[] v) {
			final List<Region> list = new ArrayList<>();
			final int n = v.length;
			for (int i = 0, j; i < n; i = j) {
				for (j = i + 1; j < n && v[j] == v[i]; j++)
					;
				list.add(new Region(VERDICT[v[i]], times[i], times[Math.min(j, n - 1)]));
			}
			return list;
		}
	}
}
