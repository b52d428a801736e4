package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>Claim Properties</b></em>',
 * and utility methods for working with them.
 * <p>
 * describes the possible properties of claims.
 * </p>
 */
public enum ClaimProperties {
	/**
	 * The '<em><b>Context</b></em>' literal object.
	 * 
	 * @see #CONTEXT_VALUE
	 */
	CONTEXT(1, "Context", "Context"),

	/**
	 * The '<em><b>Start Time</b></em>' literal object.
	 * 
	 * @see #START_TIME_VALUE
	 */
	START_TIME(2, "Start Time", "Start Time"),

	/**
	 * The '<em><b>Stop Time</b></em>' literal object.
	 * 
	 * @see #STOP_TIME_VALUE
	 */
	STOP_TIME(3, "Stop Time", "Stop Time"),

	/**
	 * The '<em><b>Duration</b></em>' literal object.
	 * 
	 * @see #DURATION_VALUE
	 */
	DURATION(4, "Duration", "Duration"),

	/**
	 * The '<em><b>Minimum Start Time</b></em>' literal object.
	 * 
	 * @see #MINIMUM_START_TIME_VALUE
	 */
	MINIMUM_START_TIME(5, "Minimum Start Time", "Minimum Start Time"),

	/**
	 * The '<em><b>Maximum Stop Time</b></em>' literal object.
	 * 
	 * @see #MAXIMUM_STOP_TIME_VALUE
	 */
	MAXIMUM_STOP_TIME(6, "Maximum Stop Time", "Maximum Stop Time"),

	/**
	 * The '<em><b>Maximum Duration</b></em>' literal object.
	 * 
	 * @see #MAXIMUM_DURATION_VALUE
	 */
	MAXIMUM_DURATION(7, "Maximum Duration", "Maximum Duration"),

	/**
	 * The '<em><b>Claim Type</b></em>' literal object.
	 * 
	 * @see #CLAIM_TYPE_VALUE
	 */
	CLAIM_TYPE(8, "Claim Type", "Claim Type"),

	/**
	 * The '<em><b>Amount</b></em>' literal object.
	 * 
	 * @see #AMOUNT_VALUE
	 */
	AMOUNT(9, "Amount", "Amount"),

	/**
	 * The '<em><b>Offset</b></em>' literal object.
	 * 
	 * @see #OFFSET_VALUE
	 */
	OFFSET(10, "Offset", "Offset"),

	/**
	 * The '<em><b>Resource</b></em>' literal object.
	 * 
	 * @see #RESOURCE_VALUE
	 */
	RESOURCE(11, "Resource", "Resource"),

	/**
	 * The '<em><b>Dependencies</b></em>' literal object.
	 * 
	 * @see #DEPENDENCIES_VALUE
	 */
	DEPENDENCIES(12, "Dependencies", "Dependencies");

	/**
	 * The '<em><b>Context</b></em>' literal value.
	 * 
	 * @see #CONTEXT
	 */
	public static final int CONTEXT_VALUE = 1;

	/**
	 * The '<em><b>Start Time</b></em>' literal value.
	 * 
	 * @see #START_TIME
	 */
	public static final int START_TIME_VALUE = 2;

	/**
	 * The '<em><b>Stop Time</b></em>' literal value.
	 * 
	 * @see #STOP_TIME
	 */
	public static final int STOP_TIME_VALUE = 3;

	/**
	 * The '<em><b>Duration</b></em>' literal value.
	 * 
	 * @see #DURATION
	 */
	public static final int DURATION_VALUE = 4;

	/**
	 * The '<em><b>Minimum Start Time</b></em>' literal value.
	 * 
	 * @see #MINIMUM_START_TIME
	 */
	public static final int MINIMUM_START_TIME_VALUE = 5;

	/**
	 * The '<em><b>Maximum Stop Time</b></em>' literal value.
	 * 
	 * @see #MAXIMUM_STOP_TIME
	 */
	public static final int MAXIMUM_STOP_TIME_VALUE = 6;

	/**
	 * The '<em><b>Maximum Duration</b></em>' literal value.
	 * 
	 * @see #MAXIMUM_DURATION
	 */
	public static final int MAXIMUM_DURATION_VALUE = 7;

	/**
	 * The '<em><b>Claim Type</b></em>' literal value.
	 * 
	 * @see #CLAIM_TYPE
	 */
	public static final int CLAIM_TYPE_VALUE = 8;

	/**
	 * The '<em><b>Amount</b></em>' literal value.
	 * 
	 * @see #AMOUNT
	 */
	public static final int AMOUNT_VALUE = 9;

	/**
	 * The '<em><b>Offset</b></em>' literal value.
	 * 
	 * @see #OFFSET
	 */
	public static final int OFFSET_VALUE = 10;

	/**
	 * The '<em><b>Resource</b></em>' literal value.
	 * 
	 * @see #RESOURCE
	 */
	public static final int RESOURCE_VALUE = 11;

	/**
	 * The '<em><b>Dependencies</b></em>' literal value.
	 * 
	 * @see #DEPENDENCIES
	 */
	public static final int DEPENDENCIES_VALUE = 12;

	/**
	 * An array of all the '<em><b>Claim Properties</b></em>' enumerators.
	 */
	private static final ClaimProperties[] VALUES_ARRAY = new ClaimProperties[] {
			CONTEXT, START_TIME, STOP_TIME, DURATION, MINIMUM_START_TIME, MAXIMUM_STOP_TIME, MAXIMUM_DURATION, CLAIM_TYPE, AMOUNT, OFFSET, RESOURCE, DEPENDENCIES, };

	/**
	 * A public read-only list of all the '<em><b>Claim Properties</b></em>'
	 * enumerators.
	 */
	public static final List<ClaimProperties> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Claim Properties</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimProperties get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ClaimProperties result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Claim Properties</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimProperties getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ClaimProperties result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Claim Properties</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimProperties get(int value) {
		switch (value) {
		case CONTEXT_VALUE:
			return CONTEXT;
		case START_TIME_VALUE:
			return START_TIME;
		case STOP_TIME_VALUE:
			return STOP_TIME;
		case DURATION_VALUE:
			return DURATION;
		case MINIMUM_START_TIME_VALUE:
			return MINIMUM_START_TIME;
		case MAXIMUM_STOP_TIME_VALUE:
			return MAXIMUM_STOP_TIME;
		case MAXIMUM_DURATION_VALUE:
			return MAXIMUM_DURATION;
		case CLAIM_TYPE_VALUE:
			return CLAIM_TYPE;
		case AMOUNT_VALUE:
			return AMOUNT;
		case OFFSET_VALUE:
			return OFFSET;
		case RESOURCE_VALUE:
			return RESOURCE;
		case DEPENDENCIES_VALUE:
			return DEPENDENCIES;
		}
		return null;
	}

	private ClaimProperties(int value, String name, String literal) {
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
} // ClaimProperties
