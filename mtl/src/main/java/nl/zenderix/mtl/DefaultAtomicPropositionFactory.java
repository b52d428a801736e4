package nl.zenderix.mtl;

import java.util.Map;

/**
 * Creates the atomic propositions of the parser: one per {@code {key = value, ...}}. Subclasses may
 * create other propositions.
 */
public class DefaultAtomicPropositionFactory {

	/**
	 * Creates the {@link DefaultAtomicProposition} of the given pairs.
	 * @param properties the pairs, in text order
	 * @return the proposition
	 * @throws MTLException when the reserved key {@code mtl} has a value other than {@code start} or
	 *             {@code end}
	 */
	public AtomicProposition create(final Map<String, String> properties) throws MTLException {
		final String event = properties.get("mtl");
		if (event != null && !"start".equals(event) && !"end".equals(event))
			throw new MTLException("mtl must be start or end, not " + event);
		return new DefaultAtomicProposition(properties);
	}
}
