package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A representation of the literals of the enumeration '<em><b>Dependency Showing Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * Indicates which dependencies are shown in the display
 * </p>
 */
public enum DependencyShowingType {

	/**
	 * The '<em><b>None</b></em>' literal object.
	 * 
	 * @see #NONE_VALUE
	 */
	NONE(0, "None", "None"),

	/**
	 * The '<em><b>Cross Group Only</b></em>' literal object.
	 * 
	 * @see #CROSS_GROUP_ONLY_VALUE
	 */
	CROSS_GROUP_ONLY(1, "CrossGroupOnly", "CrossGroupOnly"),

	/**
	 * The '<em><b>In Group Only</b></em>' literal object.
	 * 
	 * @see #IN_GROUP_ONLY_VALUE
	 */
	IN_GROUP_ONLY(2, "InGroupOnly", "InGroupOnly"),

	/**
	 * The '<em><b>ALL</b></em>' literal object.
	 * 
	 * @see #ALL_VALUE
	 */
	ALL(3, "All", "All");

	/**
	 * The '<em><b>None</b></em>' literal value.
	 * 
	 * @see #NONE
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>Cross Group Only</b></em>' literal value.
	 * 
	 * @see #CROSS_GROUP_ONLY
	 */
	public static final int CROSS_GROUP_ONLY_VALUE = 1;

	/**
	 * The '<em><b>In Group Only</b></em>' literal value.
	 * 
	 * @see #IN_GROUP_ONLY
	 */
	public static final int IN_GROUP_ONLY_VALUE = 2;

	/**
	 * The '<em><b>ALL</b></em>' literal value.
	 * 
	 * @see #ALL
	 */
	public static final int ALL_VALUE = 3;

	/**
	 * An array of all the '<em><b>Dependency Showing Type</b></em>' enumerators.
	 */
	private static final DependencyShowingType[] VALUES_ARRAY = new DependencyShowingType[] {
			NONE, CROSS_GROUP_ONLY, IN_GROUP_ONLY, ALL, };

	/**
	 * A public read-only list of all the '<em><b>Dependency Showing Type</b></em>'
	 * enumerators.
	 */
	public static final List<DependencyShowingType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Dependency Showing Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyShowingType get(String literal) {
		// This is a case-sensitive match on the literal. "All" finds ALL, while "all", "ALL" and a
		// null argument return null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyShowingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Showing Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyShowingType getByName(String name) {
		// Every name equals its literal here, so this and get(String) return the same constant for
		// the same string.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyShowingType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Showing Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyShowingType get(int value) {
		// Numbering starts at 0 with NONE. Values 0 to 3 map to constants, and anything else
		// returns null.
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case CROSS_GROUP_ONLY_VALUE:
			return CROSS_GROUP_ONLY;
		case IN_GROUP_ONLY_VALUE:
			return IN_GROUP_ONLY;
		case ALL_VALUE:
			return ALL;
		}
		return null;
	}

	private DependencyShowingType(int value, String name, String literal) {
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
		// get(String) matches against this result, so the literal is the string form used for
		// lookup.
		return literal;
	}	


} // DependencyShowingType
