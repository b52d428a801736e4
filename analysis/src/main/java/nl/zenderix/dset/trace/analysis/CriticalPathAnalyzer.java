package nl.zenderix.dset.trace.analysis;

import java.util.Iterator;
import java.util.List;

/**
 * Critical Path Analyzer.
 * <p>
 * Computes the critical path of some {@link Task}s.
 *
 */
public final class CriticalPathAnalyzer {

	private CriticalPathAnalyzer() {
		/*
		 * Does nothing
		 */
	}

	/**
	 * Creates an iterator over the critical tasks - i.e. that have no mobility
	 * (MinStart_i = MaxStart_i) and that belong to a critical path.Tasks on the
	 * critical path are wrapped in a {@link CPAwrapper}.
	 *
	 * @param tasks
	 *            a list of activities
	 * @param epsilon
	 *            if a task finishes up to epsilon time units before another
	 *            task starts, we consider that there is a dependency between
	 *            them; A negative value of epsilon is interpreted as
	 *            epsilon=infinity, i.e. all activities that execute
	 *            non-overlapping are considered to be dependent.
	 * @return an iterator over critical path tasks
	 */
	public static <T> Iterable<CPAwrapper<T>> run(final List<Task<T>> tasks, final double epsilon) {
		return run(tasks, epsilon, null);
	}

	/**
	 * Creates an iterator over the critical tasks - i.e. that have no mobility
	 * (MinStart_i = MaxStart_i) and that belong to a critical path.
	 * <p>
	 * It also communicates if a task is "critical" due to:
	 *	<ul>
	 *		<li> true dependences --i.e. the task is on a dependency chain
	 *		<li> false dependences --i.e the task is blocked on a resource
	 * </ul>
	 * Tasks on the critical path are wrapped in a {@link CPAwrapper}.
	 * <i>Note</i>: the {@link #run(List, double)} method should be preferred
	 * when the execution traces is not annotated with resources.
	 *
	 * @param tasks
	 *            a list of activities
	 * @param epsilon
	 *            if a task finished up to epsilon time units before another
	 *            task starts, we consider that there is a dependency between
	 *            them; A negative value of epsilon is interpreted as
	 *            epsilon=infinity, i.e. all activities that execute
	 *            non-overlapping are considered to be dependent.
	 * @param dep
	 *            a provider of dependencies
	 * @return an iterator over critical path tasks (wrapped in a membship
	 *         descriptor)
	 */
	public static <T> Iterable<CPAwrapper<T>> run(final List<Task<T>> tasks, final double epsilon, final DependencyProvider<T> dep) {

		// Nodes come back ordered by end time, and every predecessor ends before its successor
		// starts. List order is therefore a topological order, and both passes below depend on it.
		final TaskGraph<T> g = TaskGraph.of(tasks, epsilon);
		final double minStartSink = computeMinStartTimes(g, epsilon);
		computeMaxStartTimes(g, minStartSink);

		// The graph and the times are computed once, here. Each iterator() call walks the same
		// nodes again in end-time order.
		return new Iterable<CPAwrapper<T>>() {

			@Override
			public Iterator<CPAwrapper<T>> iterator() {
				return new CPAiterator<T>(g, dep);
			}
		};
	}

	/* The sink is the latest end of a task */
	private static <T> double computeMinStartTimes(final TaskGraph<T> g, final double epsilon) {

		double minStartSink = Double.NEGATIVE_INFINITY;

		for (TaskGraphNode<T> n : g.getNodes()) {

			// Source tasks are pinned at time 0, so min and max starts are relative to the
			// earliest possible start, not to trace timestamps.
			if (!n.hasPredecessors()) {
				n.setMinStart(0);
				minStartSink = Math.max(minStartSink, n.getDuration());
				continue;
			}

			double min = Double.NEGATIVE_INFINITY;
			for (TaskGraphNode<T> pre : n.getPredecessors()) {
				// The observed gap between the predecessor's end and this start is kept. For
				// example, a predecessor with minStart 0, duration 5 and real end 5, followed by a
				// real start of 7, gives glue 2 and minStart 7.
				final double glue = n.getStart() - pre.getEnd();
				min = Math.max(min, pre.getMinStart() + pre.getDuration() + glue);
			}
			n.setMinStart(min);
			minStartSink = Math.max(minStartSink, min + n.getDuration());
		}
		return minStartSink;
	}

	private static <T> void computeMaxStartTimes(final TaskGraph<T> g, final double minStartSink) {

		final List<TaskGraphNode<T>> nodes = g.getNodes();

		for (int i = nodes.size() - 1; i >= 0; i--) {

			final TaskGraphNode<T> n = nodes.get(i);

			// Sink tasks may start as late as still lets them end at the sink time.
			if (!n.hasSuccessors()) {
				n.setMaxStart(minStartSink - n.getDuration());
				continue;
			}

			double max = Double.MAX_VALUE;
			for (TaskGraphNode<T> suc : n.getSuccessors()) {
				final double glue = suc.getStart() - n.getEnd();
				// Mirror of the forward pass: the latest start that still lets each successor keep
				// its own max start after the same glue. setMaxStart throws if this drops below
				// minStart.
				max = Math.min(max, suc.getMaxStart() - (n.getDuration() + glue));
			}
			n.setMaxStart(max);
		}
	}

	private final static class CPAiterator<T> implements Iterator<CPAwrapper<T>> {

		private final Iterator<TaskGraphNode<T>> it;
		private final DependencyProvider<T> dep;

		public CPAiterator(final TaskGraph<T> g, final DependencyProvider<T> dep) {
			this.it = g.getNodes().iterator();
			this.dep = dep;
		}

		@Override
		public boolean hasNext() {
			return it.hasNext();
		}

		@Override
		public CPAwrapper<T> next() {
			final TaskGraphNode<T> n = it.next();
			// Exact double equality, so a task is critical only with zero slack.
			boolean critical = n.getMinStart() == n.getMaxStart();
			boolean blockedOnRes = false;
			// A critical task is flagged as blocked on a resource unless the provider reports some
			// critical predecessor as a true dependency. With no critical predecessor the flag
			// stays true.
			if (critical && dep != null && n.hasPredecessors()) {
				// This is a blocked resource critical path
				blockedOnRes = true;
				for (TaskGraphNode<T> pre : n.getPredecessors()) {
					if (pre.getMinStart() == pre.getMaxStart()) {
						/*
						 * Predecessor is on critical path
						 */
						blockedOnRes = blockedOnRes && !dep.isDependency(pre.getTask(), n.getTask());
					}
				}
			}
			return new CPAwrapper<T>(n.getTask(), critical, blockedOnRes);
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	public static final class CPAwrapper<T> {

		private final Task<T> task;
		private final boolean isCritical;
		private final boolean isBlockedOnResource;

		private CPAwrapper(final Task<T> t, final boolean isCritical, final boolean isBlockedOnResource) {
			this.task = t;
			this.isCritical = isCritical;
			this.isBlockedOnResource = isBlockedOnResource;
		}

		public Task<T> getTask() {
			return task;
		}

		public boolean isCritical() {
			return isCritical;
		}

		public boolean isBlockedOnResource() {
			return isBlockedOnResource;
		}

		@Override
		public String toString() {
			return "CPAwrapper [task=" + task + ", isCritical=" + isCritical + ", isBlockedOnResource=" + isBlockedOnResource + "]";
		}
	}
}
