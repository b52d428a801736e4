package nl.zenderix.dset.trace.analysis;

/**
 * Dependency Provider
 * <p>
 * Interface to digest dependencies.
 *
 * @param <T>
 *            the type of the wrapped keys
 */
public interface DependencyProvider<T> {

	/**
	 * Returns true iff {@code successor} depends on {@code predecessor}.
	 *
	 * @param predecessor
	 *            a task
	 * @param successor
	 *            another task
	 * @return true iff {@code successor} depends on {@code predecessor}
	 */
	public boolean isDependency(Task<T> predecessor, Task<T> successor);
}
