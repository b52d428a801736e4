package nl.zenderix.trace.mtl.generator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.trace.mtl.streamDSL.BufferUsage;
import nl.zenderix.trace.mtl.streamDSL.Eq;
import nl.zenderix.trace.mtl.streamDSL.Gap;
import nl.zenderix.trace.mtl.streamDSL.Latency;
import nl.zenderix.trace.mtl.streamDSL.PipelineDepth;
import nl.zenderix.trace.mtl.streamDSL.Task;
import nl.zenderix.trace.mtl.streamDSL.Throughput;
import nl.zenderix.trace.mtl.streamDSL.ThroughputJitter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/**
 * One spec of a StreamDSL file (a leaf of the {@link OpNode} tree) and its translation to MTL.
 * <p>
 * {@link #generateMTLformula} writes, in the syntax of {@code nl.zenderix.mtl.MTLbuilder}, one
 * formula per object (tagged {@code VALUE = id}, so a BAD formula names its object). The objects are
 * the sorted ids i<sub>0</sub> &lt; i<sub>1</sub> &lt; ... found in the trace; "consecutive" means
 * consecutive in that list. A task {@code {"k" = "v", ...}} becomes the proposition
 * {@code {k = v, ..., <objectIdKey> = id, mtl = start|end}}: the start or the end of a claim of that
 * task for that object. Bounds are converted from the spec's unit to the trace's (ns, us, ms, s).
 * <p>
 * Most kinds compare an event A with a later event B: "at the first A, B follows within [a, b]", or
 * A never happens, written {@code after(A, B, [a, b])} =
 * {@code G !A || (!A U (A && F[a, b] B))}. This shape decides as soon as the trace does: on a complete
 * trace it holds or fails; read as a prefix it is GOOD once B is seen in time, BAD once the window
 * has passed without B, NON_INFORMATIVE before (a plain {@code G (A -> ...)} could never be GOOD).
 * Per kind (T, T1, T2 the tasks; s = start, e = end; n objects):
 * <ul>
 * <li>Latency from T1 to T2 is between L and U (at most U): for every object i,
 * {@code after(T1s(i), T2e(i), [L, U])} (L = 0): from the start of T1 to the end of T2.</li>
 * <li>Gap between consecutive T is between L and U (at most U): for i<sub>k</sub>, k &lt; n-1,
 * {@code after(Te(i_k), Te(i_k+1), [L, U])}: the time between the ends of consecutive objects.</li>
 * <li>Throughput of T is between L and U (at least L) objects per tu for a window of W: for
 * i<sub>k</sub>, k &lt; n-W, {@code after(Te(i_k), Te(i_k+W), [W/U, W/L])} (W/U = 0 without U): the
 * W objects after i<sub>k</sub> end at that rate.</li>
 * <li>Throughput of T equals B objects per tu with a Jitter of J: with period P = 1/B, for
 * i<sub>k</sub>, 0 &lt; k &lt; n, {@code after(Te(i_0), Te(i_k), [kP-J, kP+J])} (lower bound at least
 * 0): each end deviates at most J from the grid of period P started by the first end.</li>
 * <li>Pipeline Depth between T1 and T2 is at least D: for i<sub>k</sub>, k &lt; n-D+1, with
 * j = i<sub>k+D-1</sub>: {@code !T2e(i_k) U (T1s(j) && !T2e(i_k))}: object j starts T1 before
 * i<sub>k</sub> ends T2, so D objects are in the pipeline at once.</li>
 * <li>Buffer Occupation between T1 and T2 is at most D: for i<sub>k</sub>, k &lt; n-D, with
 * j = i<sub>k+D</sub>: {@code G !T1s(j) || (!T1s(j) U T2e(i_k))}: object j does not start T1 before
 * i<sub>k</sub> has ended T2 (an object occupies the buffer from the start of T1 to the end of T2).</li>
 * </ul>
 * When no object has a formula (e.g. fewer objects than a window), the text is
 * {@code VALUE = i_0 : true}.
 */
public class ASTnode {

	/** the kinds of spec */
	public enum Kind { LATENCY, THROUGHPUT, THROUGHPUT_JITTER, PIPELINE_DEPTH, BUFFER_OCCUPATION, GAP }

	private final Kind kind;
	private final String objectIdKey;
	private final String text;
	/** the tasks; t2 is null for the kinds with one task */
	private final Map<String, String> t1, t2;
	/** bounds in unit tu (lb is 0 when absent, ub null when absent); for jitter b and j */
	private final BigDecimal lb, ub;
	private final String tu, jtu;
	/** the window W or the depth/occupation D */
	private final int n;
	private List<Integer> notSatisfiedIds = new ArrayList<>();
	private InformativePrefix satisfied = InformativePrefix.NOT_COMPUTED;

	/**
	 * @param spec the Latency, Throughput, ThroughputJitter, PipelineDepth, BufferUsage or Gap
	 * @param objectIdKey the attribute holding the object ids
	 */
	public ASTnode(final EObject spec, final String objectIdKey) {
		this.objectIdKey = objectIdKey;
		final ICompositeNode node = NodeModelUtils.getNode(spec);
		text = node == null ? spec.eClass().getName() : NodeModelUtils.getTokenText(node);
		if (spec instanceof Latency) {
			final Latency s = (Latency) spec;
			kind = Kind.LATENCY;
			t1 = task(s.getT1());
			t2 = task(s.getT2());
			lb = dec(s.getLb());
			ub = dec(s.getUb());
			tu = s.getTu();
			jtu = null;
			n = 0;
		} else if (spec instanceof Gap) {
			final Gap s = (Gap) spec;
			kind = Kind.GAP;
			t1 = task(s.getT1());
			t2 = null;
			lb = dec(s.getLb());
			ub = dec(s.getUb());
			tu = s.getTu();
			jtu = null;
			n = 0;
		} else if (spec instanceof Throughput) {
			final Throughput s = (Throughput) spec;
			kind = Kind.THROUGHPUT;
			t1 = task(s.getT());
			t2 = null;
			lb = dec(s.getLb());
			ub = s.getUb() == 0 ? null : dec(s.getUb());
			tu = s.getTu();
			jtu = null;
			n = s.getW();
		} else if (spec instanceof ThroughputJitter) {
			final ThroughputJitter s = (ThroughputJitter) spec;
			kind = Kind.THROUGHPUT_JITTER;
			t1 = task(s.getT());
			t2 = null;
			lb = dec(s.getB());
			ub = dec(s.getJ());
			tu = s.getTu();
			jtu = s.getJtu();
			n = 0;
		} else if (spec instanceof PipelineDepth) {
			final PipelineDepth s = (PipelineDepth) spec;
			kind = Kind.PIPELINE_DEPTH;
			t1 = task(s.getT1());
			t2 = task(s.getT2());
			lb = ub = null;
			tu = jtu = null;
			n = s.getD();
		} else {
			final BufferUsage s = (BufferUsage) spec;
			kind = Kind.BUFFER_OCCUPATION;
			t1 = task(s.getT1());
			t2 = task(s.getT2());
			lb = ub = null;
			tu = jtu = null;
			n = s.getD();
		}
	}

	private static Map<String, String> task(final Task t) {
		final Map<String, String> m = new LinkedHashMap<>();
		for (final Eq e : t.getV().getV())
			m.put(e.getAttName(), e.getAttVal());
		return m;
	}

	private static BigDecimal dec(final float f) {
		return new BigDecimal(Float.toString(f));
	}

	public Kind getKind() {
		return kind;
	}

	/**
	 * @return the attribute holding the object ids (the file's {@code Object Identifier})
	 */
	public String getObjectIdKey() {
		return objectIdKey;
	}

	/**
	 * @return the ids whose formula was BAD in the last check (sorted)
	 */
	public List<Integer> getNotSatisfiedIds() {
		return notSatisfiedIds;
	}

	public void setNotSatisfiedIds(final List<Integer> notSatisfiedIds) {
		this.notSatisfiedIds = notSatisfiedIds;
	}

	public InformativePrefix isSatisfied() {
		return satisfied;
	}

	public void setSatisfied(final InformativePrefix satisfied) {
		this.satisfied = satisfied;
	}

	/**
	 * Writes the MTL formulas of this spec (see the class comment), one line each.
	 * @param ids the object ids of the trace, sorted
	 * @param traceTimeUnit the trace's time unit: ns, us, ms or s
	 * @return the MTL text
	 * @throws IllegalArgumentException for another time unit
	 */
	public String generateMTLformula(final List<Integer> ids, final String traceTimeUnit) {
		final StringBuilder b = new StringBuilder();
		final int count = ids.size();
		switch (kind) {
		case LATENCY:
			for (final int i : ids)
				line(b, i, after(ap(t1, i, "start"), ap(t2, i, "end"), time(lb, tu, traceTimeUnit), time(ub, tu, traceTimeUnit)));
			break;
		case GAP:
			for (int k = 0; k + 1 < count; k++)
				line(b, ids.get(k), after(ap(t1, ids.get(k), "end"), ap(t1, ids.get(k + 1), "end"),
						time(lb, tu, traceTimeUnit), time(ub, tu, traceTimeUnit)));
			break;
		case THROUGHPUT: {
			final BigDecimal w = BigDecimal.valueOf(n);
			final BigDecimal lo = ub == null ? BigDecimal.ZERO : time(w.divide(ub, MathContext.DECIMAL64), tu, traceTimeUnit);
			final BigDecimal hi = lb.signum() == 0 ? null : time(w.divide(lb, MathContext.DECIMAL64), tu, traceTimeUnit);
			for (int k = 0; k + n < count; k++)
				line(b, ids.get(k), after(ap(t1, ids.get(k), "end"), ap(t1, ids.get(k + n), "end"), lo, hi));
			break;
		}
		case THROUGHPUT_JITTER: {
			final BigDecimal period = time(BigDecimal.ONE.divide(lb, MathContext.DECIMAL64), tu, traceTimeUnit);
			final BigDecimal jitter = time(ub, jtu, traceTimeUnit);
			for (int k = 1; k < count; k++) {
				final BigDecimal at = period.multiply(BigDecimal.valueOf(k));
				line(b, ids.get(k), after(ap(t1, ids.get(0), "end"), ap(t1, ids.get(k), "end"),
						at.subtract(jitter).max(BigDecimal.ZERO), at.add(jitter)));
			}
			break;
		}
		case PIPELINE_DEPTH: {
			final int d = Math.max(n - 1, 0);
			for (int k = 0; k + d < count; k++) {
				final String leave = ap(t2, ids.get(k), "end");
				line(b, ids.get(k), "!" + leave + " U (" + ap(t1, ids.get(k + d), "start") + " && !" + leave + ")");
			}
			break;
		}
		default:
			for (int k = 0; k + n < count; k++) {
				final String enter = ap(t1, ids.get(k + n), "start");
				line(b, ids.get(k), "G !" + enter + " || (!" + enter + " U " + ap(t2, ids.get(k), "end") + ")");
			}
		}
		if (b.length() == 0)
			return ids.isEmpty() ? "true" : "VALUE = " + ids.get(0) + " : true";
		return b.toString();
	}

	private static void line(final StringBuilder b, final int id, final String formula) {
		b.append("VALUE = ").append(id).append(" : ").append(formula).append(";\n");
	}

	/** at the first a, b follows within [lo, hi] (hi null: no upper bound), or a never happens */
	private static String after(final String a, final String b, final BigDecimal lo, final BigDecimal hi) {
		final String interval = "[" + num(lo) + ", " + (hi == null ? "inf)" : num(hi) + "]");
		return "G !" + a + " || (!" + a + " U (" + a + " && F" + interval + " " + b + "))";
	}

	/** the proposition of the event (start or end) of task t for object id */
	private String ap(final Map<String, String> t, final int id, final String event) {
		final Map<String, String> m = new LinkedHashMap<>(t);
		m.put(objectIdKey, Integer.toString(id));
		m.put("mtl", event);
		final StringBuilder b = new StringBuilder("{");
		m.forEach((k, v) -> b.append(b.length() == 1 ? "" : ", ").append(quote(k)).append(" = ").append(quote(v)));
		return b.append('}').toString();
	}

	private static String quote(final String s) {
		if (s.matches("[^\\s{}=,\"#]+"))
			return s;
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static String num(final BigDecimal d) {
		return d.stripTrailingZeros().toPlainString();
	}

	/** a time (null: none) converted from unit from to unit to */
	private static BigDecimal time(final BigDecimal t, final String from, final String to) {
		return t == null ? null : t.scaleByPowerOfTen(exponent(from) - exponent(to));
	}

	private static int exponent(final String unit) {
		switch (unit == null ? "" : unit.trim()) {
		case "ns": return -9;
		case "us": return -6;
		case "ms": return -3;
		case "s": return 0;
		default: throw new IllegalArgumentException("Unknown time unit \"" + unit + "\": expected ns, us, ms or s");
		}
	}

	/** the spec as written, e.g. {@code Latency from {"task" = "capture"} to ... is at most 10.0 ms} */
	@Override
	public String toString() {
		return text;
	}
}
