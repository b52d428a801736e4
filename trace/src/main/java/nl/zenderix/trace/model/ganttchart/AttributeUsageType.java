package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>Attribute Usage Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * tells for what an attribute is used in the views; the literal is the token of an
 * <code>Attribute</code> line of a configuration file (e.g. <code>Attribute&lt;TAB&gt;1&lt;TAB&gt;cpu&lt;TAB&gt;String&lt;TAB&gt;Grouping&lt;TAB&gt;Describing</code>).
 * </p>
 */
public enum AttributeUsageType {
	/**
	 * The '<em><b>Describing</b></em>' literal object.
	 * 
	 * @see #DESCRIBING_VALUE
	 */
	DESCRIBING(0, "Describing", "Describing"),

	/**
	 * The '<em><b>Coloring</b></em>' literal object.
	 * 
	 * @see #COLORING_VALUE
	 */
	COLORING(1, "Coloring", "Coloring"),

	/**
	 * The '<em><b>Grouping</b></em>' literal object.
	 * 
	 * @see #GROUPING_VALUE
	 */
	GROUPING(2, "Grouping", "Grouping"),

	/**
	 * The '<em><b>Filtering</b></em>' literal object.
	 * 
	 * @see #FILTERING_VALUE
	 */
	FILTERING(3, "Filtering", "Filtering"),

	/**
	 * The '<em><b>Labeling</b></em>' literal object.
	 * 
	 * @see #LABELING_VALUE
	 */
	LABELING(4, "Labeling", "Labeling");

	/**
	 * The '<em><b>Describing</b></em>' literal value.
	 * 
	 * @see #DESCRIBING
	 */
	public static final int DESCRIBING_VALUE = 0;

	/**
	 * The '<em><b>Coloring</b></em>' literal value.
	 * 
	 * @see #COLORING
	 */
	public static final int COLORING_VALUE = 1;

	/**
	 * The '<em><b>Grouping</b></em>' literal value.
	 * 
	 * @see #GROUPING
	 */
	public static final int GROUPING_VALUE = 2;

	/**
	 * The '<em><b>Filtering</b></em>' literal value.
	 * 
	 * @see #FILTERING
	 */
	public static final int FILTERING_VALUE = 3;

	/**
	 * The '<em><b>Labeling</b></em>' literal value.
	 * 
	 * @see #LABELING
	 */
	public static final int LABELING_VALUE = 4;

	/**
	 * An array of all the '<em><b>Attribute Usage Type</b></em>' enumerators.
	 */
	private static final AttributeUsageType[] VALUES_ARRAY = new AttributeUsageType[] {
			DESCRIBING, COLORING, GROUPING, FILTERING, LABELING, };

	/**
	 * A public read-only list of all the '<em><b>Attribute Usage Type</b></em>'
	 * enumerators.
	 */
	public static final List<AttributeUsageType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Attribute Usage Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeUsageType get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeUsageType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Usage Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeUsageType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeUsageType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Usage Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeUsageType get(int value) {
		switch (value) {
		case DESCRIBING_VALUE:
			return DESCRIBING;
		case COLORING_VALUE:
			return COLORING;
		case GROUPING_VALUE:
			return GROUPING;
		case FILTERING_VALUE:
			return FILTERING;
		case LABELING_VALUE:
			return LABELING;
		}
		return null;
	}

	private AttributeUsageType(int value, String name, String literal) {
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
		return literal;
	}
} // AttributeUsageType
