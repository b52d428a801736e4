/*
 * Graph vertex wrapping a Task: timing comes from the task, while lazily created predecessor and
 * successor lists and min and max start times are filled by the graph builder and critical-path
 * pass. Each edge side is added separately.
 */
package nl.zenderix.dset.trace.analysis;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Task graph node. Used by {@link TaskGraph}. Maps on a {@link Task}.
 *
 */
public final class TaskGraphNode<T> {

	private Task<T> wrappedTask;
	/**
	 * Stays null until the first add, so getPredecessors returns null; callers test
	 * hasPredecessors before iterating.
	 */
	private List<TaskGraphNode<T>> pre = null;
	private List<TaskGraphNode<T>> suc = null;
	private double minStart;
	private double maxStart;

	public TaskGraphNode() {

	}

	public TaskGraphNode(final Task<T> wrapped) {
		this.wrappedTask = wrapped;
	}

	public void setTask(final Task<T> wrapped) {
		this.wrappedTask = wrapped;
	}

	public Task<T> getTask() {
		return wrappedTask;
	}

	public void addSuccessor(final TaskGraphNode<T> n) {
		if (suc == null) {
			suc = new ArrayList<TaskGraphNode<T>>();
		}
		suc.add(n);
	}

	public List<TaskGraphNode<T>> getSuccessors() {
		return suc;
	}

	public boolean hasSuccessor(final TaskGraphNode<T> n) {
		return suc != null && suc.contains(n);
	}

	public void addPredecessor(final TaskGraphNode<T> n) {
		if (pre == null) {
			pre = new ArrayList<TaskGraphNode<T>>();
		}
		pre.add(n);
	}

	public List<TaskGraphNode<T>> getPredecessors() {
		return pre;
	}

	public boolean hasPredecessor(final TaskGraphNode<T> n) {
		return pre != null && pre.contains(n);
	}

	public double getStart() {
		return wrappedTask.getStart();
	}

	public double getEnd() {
		return wrappedTask.getEnd();
	}

	/**
	 * Read from the wrapped task on each call; after the no-arg constructor setTask must run
	 * before any timing call.
	 */
	public double getDuration() {
		return wrappedTask.getEnd() - wrappedTask.getStart();
	}

	public boolean hasPredecessors() {
		return pre != null && !pre.isEmpty();
	}

	public boolean hasSuccessors() {
		return suc != null && !suc.isEmpty();
	}

	public double getMinStart() {
		return minStart;
	}

	public void setMinStart(double minStart) {
		this.minStart = minStart;
	}

	public double getMaxStart() {
		return maxStart;
	}

	/**
	 * Sets the max-start.
	 * 
	 * @param maxStart
	 *            new max-start 
	 */
	public void setMaxStart(double maxStart) {
		// Rejects a max-start below min-start, so setMinStart must run first; with min-start still
		// 0, negatives throw.
		if (maxStart < minStart) {
			throw new IllegalStateException();
		}
		this.maxStart = maxStart;
	}

	@Override
	public String toString() {
		return wrappedTask.toString();
	}
}
