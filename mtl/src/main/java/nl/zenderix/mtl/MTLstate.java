package nl.zenderix.mtl;

/**
 * A state of a timed state sequence, implemented by the caller of {@link MTLchecker}: e.g. one
 * state per time at which claims start or end. Several threads may call it at once.
 * See {@link DefaultAtomicProposition} for the intended meaning of its propositions.
 */
public interface MTLstate {

	/**
	 * @return the time of this state, in the trace's time unit (the unit of the formulas' bounds);
	 *         times never decrease along a sequence
	 */
	double getTime();

	/**
	 * @param ap an atomic proposition of a checked formula
	 * @return whether ap holds in this state
	 */
	boolean holds(AtomicProposition ap);
}
