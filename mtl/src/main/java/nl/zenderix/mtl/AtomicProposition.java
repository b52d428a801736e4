package nl.zenderix.mtl;

/**
 * An atomic proposition of a formula. Whether it holds in a state is decided by the caller's
 * {@link MTLstate#holds(AtomicProposition)}. Implementations need value equality, since formulas
 * are compared structurally.
 */
public interface AtomicProposition {
}
