package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A representation of the literals of the enumeration '<em><b>Dependency Properties</b></em>',
 * and utility methods for working with them.
 * <p>
 * describes the possible properties of Dependencies
 * </p>
 */
public enum DependencyProperties {

	/**
	 * The '<em><b>Context</b></em>' literal object.
	 * 
	 * @see #CONTEXT_VALUE
	 */
	CONTEXT(1, "Context", "Context"),

	/**
	 * The '<em><b>Dependency Type</b></em>' literal object.
	 * 
	 * @see #DEPENDENCY_TYPE_VALUE
	 */
	DEPENDENCY_TYPE(2, "Dependency Type", "Dependency Type"),

	/**
	 * The '<em><b>SOURCE</b></em>' literal object.
	 * 
	 * @see #SOURCE_VALUE
	 */
	SOURCE(3, "source", "source"),

	/**
	 * The '<em><b>SINK</b></em>' literal object.
	 * 
	 * @see #SINK_VALUE
	 */
	SINK(4, "Sink", "Sink");

	/**
	 * The '<em><b>CONTEXT</b></em>' literal value.
	 * 
	 * @see #CONTEXT
	 */
	public static final int CONTEXT_VALUE = 1;

	/**
	 * The '<em><b>DEPENDENCY TYPE</b></em>' literal value.
	 * 
	 * @see #DEPENDENCY_TYPE
	 */
	public static final int DEPENDENCY_TYPE_VALUE = 2;

	/**
	 * The '<em><b>SOURCE</b></em>' literal value.
	 * 
	 * @see #SOURCE
	 */
	public static final int SOURCE_VALUE = 3;

	/**
	 * The '<em><b>SINK</b></em>' literal value.
	 * 
	 * @see #SINK
	 */
	public static final int SINK_VALUE = 4;

	/**
	 * An array of all the '<em><b>Dependency Properties</b></em>' enumerators.
	 */
	private static final DependencyProperties[] VALUES_ARRAY = new DependencyProperties[] {
			CONTEXT, DEPENDENCY_TYPE, SOURCE, SINK, };

	/**
	 * A public read-only list of all the '<em><b>Dependency Properties</b></em>'
	 * enumerators.
	 */
	public static final List<DependencyProperties> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Dependency Properties</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyProperties get(String literal) {
		// This matches the literal returned by toString, case-sensitively. "Source" finds nothing
		// because the SOURCE literal is "source". A null argument also returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyProperties result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Properties</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyProperties getByName(String name) {
		// This compares the name rather than the literal. For these constants the two are
		// identical, so the result equals that of get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyProperties result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Properties</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyProperties get(int value) {
		// The case labels are the _VALUE constants, which must equal the numbers passed to the
		// constructors. Any value outside 1 to 4, including 0, returns null.
		switch (value) {
		case CONTEXT_VALUE:
			return CONTEXT;
		case DEPENDENCY_TYPE_VALUE:
			return DEPENDENCY_TYPE;
		case SOURCE_VALUE:
			return SOURCE;
		case SINK_VALUE:
			return SINK;
		}
		return null;
	}

	private DependencyProperties(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

    public int getValue() {
      return value;
    }

    public String getName() {
      return name;
    }

    public String getLiteral() {
      return literal;
    }
	
	/**
	 *  A number representing the property.
	 */
	private final int value;

	/**
	 *  A name descibing the property.
	 */
	private final String name;

	/**
	 *  The literal name of the property.
	 */
	private final String literal;
	
	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation.
	 */
	@Override
	public String toString() {
		// get(String) compares against this result, so changing a literal changes which strings
		// that lookup accepts.
		return literal;
	}	


} // DependencyProperties
