/*
 * Checks the MTL generated for each spec kind against small capture/display pipelines. A spec is
 * written as a .strm file through UtilTest.parse. Its leaf's generateMTLformula yields one formula
 * per frame id, tagged with a VALUE property. Claims become states at every distinct start and end
 * time. verdict folds the per-id results into one word: the BAD ids, else GOOD only when all
 * results are GOOD. text pins the exact generated formulas.
 */
package nl.zenderix.trace.mtl.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import nl.zenderix.mtl.AtomicProposition;
import nl.zenderix.mtl.DefaultAtomicProposition;
import nl.zenderix.mtl.DefaultAtomicPropositionFactory;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLbuilder;
import nl.zenderix.mtl.MTLchecker;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLstate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The MTL of each spec kind, checked on small pipelines of three frames (times in ms). */
class ASTnodeTest {

	/** frames 1-3 every 5 ms: capture [5f-5, 5f-3], display [5f+2, 5f+3.5] */
	static final String BASE = "capture:1:0:2 capture:2:5:7 capture:3:10:12 display:1:7:8.5 display:2:12:13.5 display:3:17:18.5";
	/** frame 2 is displayed late, at [14, 16] */
	static final String LATE = BASE.replace("display:2:12:13.5", "display:2:14:16");
	/** BASE until 13.5: frame 3 is not displayed yet */
	static final String CUT = BASE.replace(" display:3:17:18.5", "");

	/**
	 * JUnit gives each test a new directory, and leaf writes its t.strm there.
	 */
	@TempDir
	Path dir;

	/**
	 * One run of a task for one frame, from start to end.
	 */
	record Claim(String task, int frame, double start, double end) {
	}

	/** one state per time at which a claim starts or ends */
	record State(double time, List<Claim> claims) implements MTLstate {
		@Override
		public double getTime() {
			return time;
		}

		@Override
		public boolean holds(final AtomicProposition ap) {
			final Map<String, String> p = ((DefaultAtomicProposition) ap).getProperties();
			// A proposition holds when some claim matches its task and frame. For mtl = start the
			// claim must begin at this state's time, and otherwise it must end at that time. The
			// frame is compared as text, so frame 1 matches "1".
			return claims.stream().anyMatch(c -> p.get("task").equals(c.task) && p.get("frame").equals("" + c.frame)
					&& ("start".equals(p.get("mtl")) ? c.start == time : c.end == time));
		}
	}

	/**
	 * Every state carries the whole claim list. The TreeSet sorts the times and drops duplicates,
	 * so BASE yields ten states: 0, 2, 5, 7, 8.5, 10, 12, 13.5, 17 and 18.5, with 7 and 12 each
	 * shared by two claims.
	 */
	static List<State> states(final String claims) {
		final List<Claim> cs = new ArrayList<>();
		final TreeSet<Double> times = new TreeSet<>();
		for (final String c : claims.split(" ")) {
			final String[] f = c.split(":");
			cs.add(new Claim(f[0], Integer.parseInt(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3])));
			times.add(Double.parseDouble(f[2]));
			times.add(Double.parseDouble(f[3]));
		}
		return times.stream().map(t -> new State(t, cs)).toList();
	}

	ASTnode leaf(final String spec) throws Exception {
		// Adds the object-identifier header so the spec alone forms a file, and expects the spec
		// to parse to a single leaf.
		return UtilTest.parse(dir, "Object Identifier \"frame\" " + spec).getLeaf();
	}

	/** the leaf verdict as the checking view derives it: BAD with the BAD ids, else GOOD or NON_INFORMATIVE */
	String verdict(final String spec, final String claims, final boolean prefix) throws Exception {
		// Frame ids 1 to 3 and unit ms, matching the claim times.
		final String mtl = leaf(spec).generateMTLformula(List.of(1, 2, 3), "ms");
		final List<Integer> bad = new ArrayList<>();
		boolean good = true;
		for (final MTLcheckerResult r : MTLchecker.check(states(claims), MTLbuilder.from(mtl, new DefaultAtomicPropositionFactory()), prefix, Set.of(), 1).get()) {
			// VALUE carries the frame id and arrives as a Long, as MTLbuilder stores integer
			// properties.
			if (r.informative() == InformativePrefix.BAD)
				bad.add(((Long) r.getPhi().getProperty("VALUE")).intValue());
			good &= r.informative() == InformativePrefix.GOOD;
		}
		// BAD wins over the others and lists its ids through List.toString, e.g. BAD[1, 2].
		return !bad.isEmpty() ? "BAD" + bad : good ? "GOOD" : "NON_INFORMATIVE";
	}

	/**
	 * Each row gives a spec, a trace name, and the complete and prefix verdicts. Units are scaled:
	 * 0.01 s acts as 10 ms and fails only frame 2 of LATE, whose latency is 16 - 5 = 11 ms against
	 * 8.5 ms in BASE. With CUT, frame 3's display is missing, so the 8 to 9 ms latency is BAD when
	 * complete but still open as a prefix.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"Latency from {'task' = 'capture'} to {'task' = 'display'} is at most 10.0 ms                 | BASE | GOOD   | GOOD",
			"Latency from {'task' = 'capture'} to {'task' = 'display'} is at most 0.01 s                  | LATE | BAD[2] | BAD[2]",
			"Latency from {'task' = 'capture'} to {'task' = 'display'} is between 8000.0 and 9000.0 us    | CUT  | BAD[3] | NON_INFORMATIVE",
			"Gap between consecutive {'task' = 'display'} is between 4.0 and 6.0 ms                        | BASE | GOOD   | GOOD",
			"Gap between consecutive {'task' = 'display'} is at most 6.0 ms                                | LATE | BAD[1] | BAD[1]",
			"Throughput of {'task' = 'display'} is at least 0.15 objects per ms for a window of 2         | BASE | GOOD   | GOOD",
			"Throughput of {'task' = 'display'} is between 0.25 and 0.3 objects per ms for a window of 2  | BASE | BAD[1] | BAD[1]",
			"Throughput of {'task' = 'display'} equals 200.0 objects per s with a Jitter of 1.0 ms        | BASE | GOOD   | GOOD",
			"Throughput of {'task' = 'display'} equals 200.0 objects per s with a Jitter of 1000.0 us     | LATE | BAD[2] | BAD[2]",
			"Pipeline Depth between {'task' = 'capture'} and {'task' = 'display'} is at least 2          | BASE | GOOD   | GOOD",
			"Pipeline Depth between {'task' = 'capture'} and {'task' = 'display'} is at least 3          | BASE | BAD[1] | BAD[1]",
			"Buffer Occupation between {'task' = 'capture'} and {'task' = 'display'} is at most 2        | BASE | GOOD   | GOOD",
			"Buffer Occupation between {'task' = 'capture'} and {'task' = 'display'} is at most 1        | CUT  | BAD[1, 2] | BAD[1, 2]" })
	void verdicts(final String spec, final String trace, final String complete, final String prefix) throws Exception {
		// Turns the row's trace name into its claim string.
		final String claims = Map.of("BASE", BASE, "LATE", LATE, "CUT", CUT).get(trace);
		assertEquals(complete, verdict(spec, claims, false), "complete");
		assertEquals(prefix, verdict(spec, claims, true), "prefix");
	}

	@Test
	void text() throws Exception {
		// In us, 2.0 to 20.0 ms becomes 2000 to 20000. The formula holds if capture of frame 1
		// never starts, or if its first start is followed within the bounds by a display end. Keys
		// containing a space are printed quoted.
		assertEquals("VALUE = 1 : G !{task = capture, frame = 1, mtl = start} || (!{task = capture, frame = 1, mtl = start}"
				+ " U ({task = capture, frame = 1, mtl = start} && F[2000, 20000] {\"task name\" = display, frame = 1, mtl = end}));\n",
				leaf("Latency from {'task' = 'capture'} to {'task name' = 'display'} is between 2.0 and 20.0 ms").generateMTLformula(List.of(1), "us"));
		// With a single frame id there is no consecutive pair, so the gap formula is just true.
		assertEquals("VALUE = 1 : true", leaf("Gap between consecutive {'task' = 'display'} is at most 6.0 ms").generateMTLformula(List.of(1), "ms"));
	}
}
