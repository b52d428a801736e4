package nl.zenderix.dset.trace.analysis;

/**
 * A task.
 *
 * @param <T>
 *            type of wrapped content
 */
public interface Task<T> {

	/**
	 * Returns the wrapped object for this task.
	 *
	 * @return the wrapped object
	 */
	public T getWrapped();

	/**
	 * Returns the start timestamp of this task.
	 *
	 * @return the start timestamp of this task
	 */
	public double getStart();

	/**
	 * Returns the end timestamp of this task.
	 *
	 * @return the end timestamp of this task
	 */
	public double getEnd();
}
