package nl.zenderix.mtl;

/**
 * Verdict of a formula on a trace, or value of a subformula in an explanation region.
 * <p>
 * When the trace is read as a prefix of a longer run: {@link #GOOD} means every continuation
 * satisfies the formula, {@link #BAD} that every continuation violates it, and
 * {@link #NON_INFORMATIVE} that the prefix decides neither. When the trace is complete only GOOD
 * (satisfied) and BAD (violated) occur. {@link #NOT_COMPUTED} means no value was computed, e.g. for
 * an empty state sequence.
 */
public enum InformativePrefix {
	GOOD, BAD, NON_INFORMATIVE, NOT_COMPUTED
}
