package nl.zenderix.dset.trace.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Graph of {@link TaskGraphNode}s.
 */
public final class TaskGraph<T> {

	private double startTimeStamp;
	private double endTimeStamp;

	/**
	 * Sorts by time ascending. At equal timestamps end events come before start events, so a task
	 * ending exactly when another starts is already active and becomes its predecessor with zero
	 * gap.
	 */
	private static final Comparator<Event<?>> COMP = new Comparator<Event<?>>() {
		public int compare(final Event<?> o1, final Event<?> o2) {

			if (o1.getTimeStamp() < o2.getTimeStamp())
				return -1;
			if (o1.getTimeStamp() > o2.getTimeStamp())
				return 1;

			if (o1.isStart() && !o2.isStart())
				return 1;
			if ((!o1.isStart()) && o2.isStart())
				return -1;

			return 0;
		}
	};

	private final List<TaskGraphNode<T>> nodes;

	private TaskGraph(int size) {
		this.nodes = new ArrayList<TaskGraphNode<T>>(size);
		this.startTimeStamp = Double.POSITIVE_INFINITY;
		this.endTimeStamp = Double.NEGATIVE_INFINITY;
	}

	private void processTimeStamp(final double t) {
		if (t < startTimeStamp)
			startTimeStamp = t;
		if (t > endTimeStamp)
			endTimeStamp = t;
	}

	/**
	 * Creates a Task Graph of {@link TaskGraphNode}s starting from a list of
	 * {@link Task}s and a notion of communication time--granularity
	 * (epsilon=time).
	 *
	 * @param tasks
	 *            a list of tasks
	 * @param epsilon
	 *            the amount of time given to a signal to travel between
	 *            vertices, i.e., if t1 < t2 and (s1-t1) <= epsilon then the
	 *            nodes are adjacent, otherwise they are not.
	 * @return a task graph
	 */
	public static <T> TaskGraph<T> of(final List<Task<T>> tasks, final double epsilon) {

		final TaskGraph<T> g = new TaskGraph<T>(tasks.size());

		// Holds end events of finished tasks that later starts may attach to. Running tasks are
		// never here, so overlapping tasks never get an edge.
		final List<Event<T>> active = new ArrayList<Event<T>>();

		for (Event<T> event : createEventList(tasks)) {

			g.processTimeStamp(event.getTimeStamp());

			if (event.isStart()) {

				for (Event<T> open : active) {
					// A negative epsilon links every active end regardless of gap.
					if (epsilon < 0 || (event.getTimeStamp() - open.getTimeStamp() <= epsilon)) {
						// Add incoming edges
						open.addEdgeTo(event);
					}
				}

				continue;
			}

			// An ending task replaces the active ends that feed it, so later starts attach only to
			// the latest task of a chain, not to every ancestor. They are collected first and
			// removed after, avoiding ConcurrentModificationException.
			final List<Event<T>> stale = new ArrayList<Event<T>>();

			for (Event<T> open : active) {
				if (open.leadsTo(event)) {
					stale.add(open);
				}
			}

			for (Event<T> k : stale)
				active.remove(k);

			active.add(event);
			// Nodes are appended at their end event, so the list is in end-time order.
			g.add(event.node);
		}
		return g;
	}

	private static <T> List<Event<T>> createEventList(final List<Task<T>> tasks) {

		final List<Event<T>> events = new ArrayList<Event<T>>(tasks.size() * 2);
		for (Task<T> t : tasks) {
			addEventFor(t, events);
		}

		Collections.sort(events, COMP);
		return events;
	}

	private static <T> void addEventFor(final Task<T> t, final List<Event<T>> events) {
		// Zero-length and inverted tasks get no node and no events, so they are absent from the
		// graph and from the time span.
		if (t.getStart() < t.getEnd()) {
			final TaskGraphNode<T> n = new TaskGraphNode<T>(t);
			events.add(new Event<T>(n, true));
			events.add(new Event<T>(n, false));
		}
	}

	private void add(final TaskGraphNode<T> n) {
		nodes.add(n);
	}

	/**
	 * Returns the total execution time
	 *
	 * @return the total execution time --as considered during the analysis
	 */
	public double getTotalExecutionTimeOfTrace() {
		// With no usable task this is negative infinity.
		return endTimeStamp - startTimeStamp;
	}

	public List<TaskGraphNode<T>> getNodes() {
		return nodes;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder("TaskGraph[\n");
		for (TaskGraphNode<?> n : nodes) {
			b.append("\t").append(n.getTask().toString());
			if (n.hasPredecessors()) {
				b.append(", pre=");
				addSet(b, n.getPredecessors());
			}
			if (n.hasSuccessors()) {
				b.append(", suc=");
				addSet(b, n.getSuccessors());
			}
			b.append("\n");
		}
		return b.append("]").toString();
	}

	private void addSet(final StringBuilder b, final List<?> n) {
		b.append("{");
		Iterator<?> it = n.iterator();
		while (it.hasNext()) {
			TaskGraphNode<?> p = (TaskGraphNode<?>) it.next();
			b.append(p.getTask().toString());
			if (it.hasNext()) {
				b.append(",");
			}
		}
		b.append("}");
	}

	private static class Event<T> {

		private final TaskGraphNode<T> node;
		private final boolean isStart;

		private Event(final TaskGraphNode<T> n, final boolean isStart) {
			this.node = n;
			this.isStart = isStart;
		}

		private boolean isStart() {
			return isStart;
		}

		private double getTimeStamp() {
			if (isStart)
				return node.getStart();
			return node.getEnd();
		}

		private void addEdgeTo(final Event<T> e) {
			node.addSuccessor(e.node);
			e.node.addPredecessor(node);
		}

		private boolean leadsTo(final Event<T> e) {
			return node.hasSuccessor(e.node);
		}
	}
}
