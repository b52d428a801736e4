/*
 * Tests the three trace analyzers on small hand-built traces: critical-path marking with an
 * optional dependency provider, latency, jitter, gap and throughput statistics, and the distance
 * and interest counts of a trace difference. Tasks are T records named by a string. The cpa helper
 * indexes analyzer results by that name.
 */
package nl.zenderix.dset.trace.analysis;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import nl.zenderix.dset.trace.analysis.CriticalPathAnalyzer.CPAwrapper;
import nl.zenderix.dset.trace.analysis.LatencyThroughputAnalyzer.Stats;

class AnalysisTest {

	/** A named task from start to end. */
	record T(String name, double start, double end) implements Task<String> {
		public String getWrapped() { return name; }
		public double getStart() { return start; }
		public double getEnd() { return end; }
	}

	static List<Task<String>> tasks(T... ts) {
		return new ArrayList<>(List.of(ts));
	}

	/**
	 * The 0 argument is what the assertion messages call epsilon. Results are keyed by task name,
	 * so the test traces use distinct names.
	 */
	static Map<String, CPAwrapper<String>> cpa(List<Task<String>> ts, DependencyProvider<String> dep) {
		Map<String, CPAwrapper<String>> m = new HashMap<>();
		for (CPAwrapper<String> w : CriticalPathAnalyzer.run(ts, 0, dep)) {
			m.put(w.getTask().getWrapped(), w);
		}
		return m;
	}

	@Test
	void criticalPathAndBlockedOnResource() {
		// a and b form an end-to-start chain over [0, 5]. c ends at 1, one unit before b starts.
		// zero starts and ends at 3.
		List<Task<String>> ts = tasks(new T("a", 0, 2), new T("b", 2, 5), new T("c", 0, 1), new T("zero", 3, 3));
		Map<String, CPAwrapper<String>> m = cpa(ts, null);
		assertTrue(m.get("a").isCritical());
		assertTrue(m.get("b").isCritical());
		assertFalse(m.get("c").isCritical(), "c ends 1 before b starts, beyond epsilon 0, and has slack");
		assertFalse(m.containsKey("zero"), "zero-length tasks are left out");
		assertFalse(m.get("b").isBlockedOnResource());

		// b starts exactly when a ends, but the provider declares no dependency between them, so b
		// is expected to count as blocked on a resource.
		assertTrue(cpa(ts, (p, s) -> false).get("b").isBlockedOnResource(), "no true dependency: blocked on a resource");
		assertFalse(cpa(ts, (p, s) -> true).get("b").isBlockedOnResource());
		assertFalse(cpa(ts, (p, s) -> false).get("a").isBlockedOnResource(), "a source task is never blocked");
	}

	@Test
	void latencyJitterGapsAndThroughput() {
		LatencyThroughputAnalyzer<String> a = new LatencyThroughputAnalyzer<>();
		// Expected latencies are k1 10, k2 15 and k3 30, because the second k3 entry widens k3 to
		// [10, 40]. That gives min 10, max 30, mean 55/3 and median 15.
		a.add("k1", 0, 10);
		a.add("k2", 5, 20);
		a.add("k3", 10, 25);
		a.add("k3", 30, 40); // widens k3 to [10, 40]
		Stats<String> latency = a.getLatency();
		assertEquals(3, latency.size());
		assertEquals(10, latency.getMin());
		assertEquals(30, latency.getMax());
		assertEquals(55 / 3.0, latency.getMean(), 1e-9);
		assertEquals(15, latency.getMedian());
		// End times are 10, 20 and 40. Two gaps over the 30 units from first to last end give
		// 2/30.
		assertEquals(2 / 30.0, a.getFiniteThroughput(), 1e-12);
		assertEquals(-5, a.getJitter().getMin(), 1e-9);
		assertEquals(0, a.getJitter().getMax(), 1e-9);
		Stats<String> gaps = a.getGaps();
		// k2's gap is 20 - 10 = 10, and k3's gap of 40 - 20 = 20 is the maximum.
		assertEquals("k2", gaps.values()[0].getKey());
		assertEquals(10, gaps.values()[0].getValue());
		assertEquals(20, gaps.getMax());
		// Adding after results were read is expected to throw.
		assertThrows(IllegalStateException.class, () -> a.add("k4", 0, 1));

		// With a single key there is no pair of end times, so throughput is NaN and there are no
		// gaps.
		LatencyThroughputAnalyzer<String> one = new LatencyThroughputAnalyzer<>();
		one.add("k", 0, 1);
		assertTrue(Double.isNaN(one.getFiniteThroughput()));
		assertEquals(0, one.getGaps().size());
	}

	@Test
	void traceDiffDistanceAndInterest() {
		TraceDiff.Representation<String> byName = Task::getWrapped;
		T ma = new T("A", 0, 1), mc = new T("C", 2, 3);
		List<Task<String>> reference = tasks(new T("A", 0, 1), new T("B", 2, 3));
		List<Task<String>> model = tasks(ma, mc);

		TraceDiff.Value<String> v = TraceDiff.run(reference, model, byName, false);
		assertEquals(4, v.getDistance(), "vertices B, C and edges A->B, A->C");
		// Both model tasks are expected to have an interest count of 2. sorted fixes their order
		// before comparing.
		assertEquals(Map.of(2, List.of(ma, mc)), sorted(v.getInterestCount()));
		// Swapping the list order of the same tasks gives distance 0.
		assertEquals(0, TraceDiff.distance(TraceDiff.getRepresentation(model), TraceDiff.getRepresentation(tasks(mc, ma)), byName));
	}

	/**
	 * Sorts each list in place by name, so the result mutates the argument map.
	 */
	static Map<Integer, List<Task<String>>> sorted(Map<Integer, List<Task<String>>> m) {
		m.values().forEach(l -> l.sort((x, y) -> x.getWrapped().compareTo(y.getWrapped())));
		return m;
	}
}
