package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A representation of the literals of the enumeration '<em><b>Resource Properties</b></em>',
 * and utility methods for working with them.
 * <p>
 * describes the possible properties of resources
 * </p>
 */
public enum ResourceProperties {

	/**
	 * The '<em><b>Context</b></em>' literal object.
	 * 
	 * @see #CONTEXT_VALUE
	 */
	CONTEXT(1, "Context", "Context"),

	/**
	 * The '<em><b>Claim Type</b></em>' literal object.
	 * 
	 * @see #CLAIM_TYPE_VALUE
	 */
	CLAIM_TYPE(2, "Claim Type", "Claim Type"),

	/**
	 * The '<em><b>Unit</b></em>' literal object.
	 * 
	 * @see #UNIT_VALUE
	 */
	UNIT(3, "Unit", "Unit"),

	/**
	 * The '<em><b>Capacity</b></em>' literal object.
	 * 
	 * @see #CAPACITY_VALUE
	 */
	CAPACITY(4, "Capacity", "Capacity"),

	/**
	 * The '<em><b>Offset</b></em>' literal object.
	 * 
	 * @see #OFFSET_VALUE
	 */
	OFFSET(5, "Offset", "Offset");

	/**
	 * The '<em><b>CONTEXT</b></em>' literal value.
	 * 
	 * @see #CONTEXT
	 */
	public static final int CONTEXT_VALUE = 1;

	/**
	 * The '<em><b>CLAIM TYPE</b></em>' literal value.
	 * 
	 * @see #CLAIM_TYPE
	 */
	public static final int CLAIM_TYPE_VALUE = 2;

	/**
	 * The '<em><b>UNIT</b></em>' literal value.
	 * 
	 * @see #UNIT
	 */
	public static final int UNIT_VALUE = 3;

	/**
	 * The '<em><b>CAPACITY</b></em>' literal value.
	 * 
	 * @see #CAPACITY
	 */
	public static final int CAPACITY_VALUE = 4;

	/**
	 * The '<em><b>OFFSET</b></em>' literal value.
	 * 
	 * @see #OFFSET
	 */
	public static final int OFFSET_VALUE = 5;

	/**
	 * An array of all the '<em><b>Resource Properties</b></em>' enumerators.
	 */
	private static final ResourceProperties[] VALUES_ARRAY = new ResourceProperties[] {
			CONTEXT, CLAIM_TYPE, UNIT, CAPACITY, OFFSET, };

	/**
	 * A public read-only list of all the '<em><b>Resource Properties</b></em>'
	 * enumerators.
	 */
	public static final List<ResourceProperties> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Resource Properties</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ResourceProperties get(String literal) {
		// Literals can contain spaces and are matched exactly. "Claim Type" finds CLAIM_TYPE,
		// while "ClaimType" and "claim type" return null. A null argument also returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResourceProperties result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Resource Properties</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ResourceProperties getByName(String name) {
		// Names equal literals for every constant, so this returns the same constant as
		// get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ResourceProperties result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Resource Properties</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ResourceProperties get(int value) {
		// Numbering runs from 1 to 5 in declaration order. Both 0 and anything above 5 return
		// null.
		switch (value) {
		case CONTEXT_VALUE:
			return CONTEXT;
		case CLAIM_TYPE_VALUE:
			return CLAIM_TYPE;
		case UNIT_VALUE:
			return UNIT;
		case CAPACITY_VALUE:
			return CAPACITY;
		case OFFSET_VALUE:
			return OFFSET;
		}
		return null;
	}

	private ResourceProperties(int value, String name, String literal) {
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
		// get(String) matches against this result, so changing a literal changes which strings
		// that lookup accepts.
		return literal;
	}	


} // ResourceProperties
