package nl.zenderix.trace.mtl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import nl.zenderix.mtl.AtomicProposition;
import nl.zenderix.mtl.DefaultAtomicProposition;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLchecker;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.mtl.MTLfuture;
import nl.zenderix.mtl.MTLstate;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;

import org.eclipse.swt.widgets.Shell;

/**
 * Checks MTL formulas on a trace, on an executor thread. The trace becomes a timed state sequence:
 * one state per time (in the configuration's time unit) at which claims start or end. In a state,
 * a proposition <code>{k = v, ...}</code> holds when one claim whose attributes named k have value
 * v starts there (<code>mtl = start</code>), ends there (<code>mtl = end</code>) or, without the
 * key mtl, is active there (start &lt;= time &lt; end). The progress dialog is closed when the
 * check is over, also when it fails.
 */
public class Checker implements Callable<MTLfuture> {

	private final Shell shell;
	private final Project project;
	private final Trace trace;
	private final ProgressDialog progress;
	private final List<MTLformula> phis;
	private final boolean applyFilter;
	private final Set<InformativePrefix> explain;
	private final boolean interpretAsPrefix;
	private final int threads;

	private long stateSeqMs;
	private int stateSeqSize;

	public Checker(Shell shell, Project project, Trace trace, ProgressDialog progress, List<MTLformula> phis,
			boolean applyFilter, Set<InformativePrefix> explain, boolean interpretAsPrefix, int threads) {
		this.shell = shell;
		this.project = project;
		this.trace = trace;
		this.progress = progress;
		this.phis = phis;
		this.applyFilter = applyFilter;
		this.explain = explain;
		this.interpretAsPrefix = interpretAsPrefix;
		this.threads = threads;
	}

	@Override
	public MTLfuture call() throws Exception {
		try {
			long start = System.currentTimeMillis();
			List<State> states = states(TraceAnnotationUtil.getFilteredClaims(project.getUserSettings(), trace, applyFilter),
					ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration()));
			stateSeqMs = System.currentTimeMillis() - start;
			stateSeqSize = states.size();
			return MTLchecker.check(states, phis, interpretAsPrefix, explain, threads);
		} finally {
			progress.done(shell.getDisplay());
		}
	}

	public long getStateSeqMs() {
		return stateSeqMs;
	}

	public int getStateSeqSize() {
		return stateSeqSize;
	}

	/**
	 * @return the states of the claims, in time order; times are the claims' times divided by the
	 *         multiplier.
	 */
	static List<State> states(List<Claim> claims, double multiplier) throws InterruptedException {
		TreeMap<Long, State> byTime = new TreeMap<Long, State>();
		List<Map<String, String>> values = new ArrayList<Map<String, String>>();
		for (Claim c : claims) {
			Map<String, String> v = new HashMap<String, String>();
			for (Map.Entry<Attribute, char[]> e : c.getAttValMap().entrySet()) {
				v.put(e.getKey().getAttributeName(), String.valueOf(e.getValue()));
			}
			values.add(v);
			byTime.computeIfAbsent(c.getStartTime(), t -> new State(t / multiplier)).starting.add(v);
			byTime.computeIfAbsent(c.getStopTime(), t -> new State(t / multiplier)).ending.add(v);
		}
		for (int i = 0; i < claims.size(); i++) {
			for (State s : byTime.subMap(claims.get(i).getStartTime(), claims.get(i).getStopTime()).values()) {
				s.active.add(values.get(i));
			}
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
		}
		return new ArrayList<State>(byTime.values());
	}

	/** The claims that start, end and are active at one time, by their attribute values. */
	static class State implements MTLstate {
		private final double time;
		final List<Map<String, String>> starting = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> ending = new ArrayList<Map<String, String>>();
		final List<Map<String, String>> active = new ArrayList<Map<String, String>>();

		State(double time) {
			this.time = time;
		}

		@Override
		public double getTime() {
			return time;
		}

		@Override
		public boolean holds(AtomicProposition ap) {
			Map<String, String> properties = ((DefaultAtomicProposition) ap).getProperties();
			String event = properties.get("mtl");
			List<Map<String, String>> claims = "start".equals(event) ? starting : "end".equals(event) ? ending : active;
			for (Map<String, String> values : claims) {
				if (matches(properties, values)) {
					return true;
				}
			}
			return false;
		}

		private static boolean matches(Map<String, String> properties, Map<String, String> values) {
			for (Map.Entry<String, String> p : properties.entrySet()) {
				if (!p.getKey().equals("mtl") && !p.getValue().equals(values.get(p.getKey()))) {
					return false;
				}
			}
			return true;
		}
	}
}
