package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>View Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * whether the chart shows one row per resource group or one row per activity (claim group).
 * </p>
 */
public enum ViewType {
	/**
	 * The '<em><b>ResourceView</b></em>' literal object.
	 * 
	 * @see #RESOURCE_VIEW_VALUE
	 */
	RESOURCE_VIEW(0, "ResourceView", "ResourceView"),

	/**
	 * The '<em><b>ActivityView</b></em>' literal object.
	 * 
	 * @see #ACTIVITY_VIEW_VALUE
	 */
	ACTIVITY_VIEW(1, "ActivityView", "ActivityView");

	/**
	 * The '<em><b>ResourceView</b></em>' literal value.
	 * 
	 * @see #RESOURCE_VIEW
	 */
	public static final int RESOURCE_VIEW_VALUE = 0;

	/**
	 * The '<em><b>ActivityView</b></em>' literal value.
	 * 
	 * @see #ACTIVITY_VIEW
	 */
	public static final int ACTIVITY_VIEW_VALUE = 1;

	/**
	 * An array of all the '<em><b>View Type</b></em>' enumerators.
	 */
	private static final ViewType[] VALUES_ARRAY = new ViewType[] {
			RESOURCE_VIEW, ACTIVITY_VIEW, };

	/**
	 * A public read-only list of all the '<em><b>View Type</b></em>'
	 * enumerators.
	 */
	public static final List<ViewType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>View Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ViewType get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>View Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ViewType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>View Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ViewType get(int value) {
		switch (value) {
		case RESOURCE_VIEW_VALUE:
			return RESOURCE_VIEW;
		case ACTIVITY_VIEW_VALUE:
			return ACTIVITY_VIEW;
		}
		return null;
	}

	private ViewType(int value, String name, String literal) {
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
} // ViewType
