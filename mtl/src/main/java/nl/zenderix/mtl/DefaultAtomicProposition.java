package nl.zenderix.mtl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The atomic proposition written {@code {key = value, ...}}: a set of string pairs. The key
 * {@code mtl} is reserved for the claim event; the other keys name claim attributes.
 * <p>
 * Meaning (implemented by the caller's {@link MTLstate}): the proposition holds in the state at time
 * t when some claim has, for every pair other than {@code mtl}, an attribute named key whose value
 * is value, and
 * <ul>
 * <li>{@code mtl = start}: that claim starts at t;</li>
 * <li>{@code mtl = end}: that claim ends at t;</li>
 * <li>no {@code mtl} key: that claim is active at t, i.e. start &lt;= t &lt; end (so a claim of zero
 * duration is never active, only started and ended).</li>
 * </ul>
 */
public final class DefaultAtomicProposition implements AtomicProposition {

	/** the pairs, in text order */
	private final Map<String, String> properties;

	DefaultAtomicProposition(final Map<String, String> properties) {
		this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
	}

	/**
	 * @return the pairs key to value, in text order (unmodifiable)
	 */
	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof DefaultAtomicProposition && properties.equals(((DefaultAtomicProposition) o).properties);
	}

	@Override
	public int hashCode() {
		return properties.hashCode();
	}

	/** prints in the text syntax, quoting where needed */
	@Override
	public String toString() {
		return properties.entrySet().stream().map(e -> quote(e.getKey()) + " = " + quote(e.getValue()))
				.collect(Collectors.joining(", ", "{", "}"));
	}

	private static String quote(final String s) {
		if (s.matches("[^\\s{}=,\"#]+"))
			return s;
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
