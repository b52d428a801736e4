package nl.zenderix.mtl;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The completed outcome of {@link MTLchecker#check}: one result per formula, in the order of the
 * formulas, with counts per verdict and the computation time.
 */
public final class MTLfuture implements Future<List<MTLcheckerResult>> {

	private final List<MTLcheckerResult> results;
	private final long ms;

	MTLfuture(final List<MTLcheckerResult> results, final long ms) {
		this.results = results;
		this.ms = ms;
	}

	/**
	 * @return the wall-clock time of the check, in ms
	 */
	public long getComputationTimeInMs() {
		return ms;
	}

	/**
	 * @return the number of GOOD (satisfied) formulas
	 */
	public int getNumGood() {
		return count(InformativePrefix.GOOD);
	}

	/**
	 * @return the number of NON_INFORMATIVE formulas (only in prefix mode)
	 */
	public int getNumNeutral() {
		return count(InformativePrefix.NON_INFORMATIVE);
	}

	/**
	 * @return the number of BAD (violated) formulas
	 */
	public int getNumBad() {
		return count(InformativePrefix.BAD);
	}

	private int count(final InformativePrefix verdict) {
		return (int) results.stream().filter(r -> r.informative() == verdict).count();
	}

	/** the results; never blocks (the exceptions are declared as by {@link Future}) */
	@Override
	public List<MTLcheckerResult> get() throws InterruptedException, ExecutionException {
		return results;
	}

	@Override
	public List<MTLcheckerResult> get(final long timeout, final TimeUnit unit) {
		return results;
	}

	/** already done: cannot be cancelled */
	@Override
	public boolean cancel(final boolean mayInterruptIfRunning) {
		return false;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public boolean isDone() {
		return true;
	}
}
