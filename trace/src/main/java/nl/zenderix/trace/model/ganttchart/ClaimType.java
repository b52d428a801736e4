package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>Claim Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * the kind of claims a resource takes; the value is the claim type code of an <code>R</code> line of
 * a trace file: 0 = full claims, 1 = claims of an amount, 2 = claims of an amount at an offset.
 * </p>
 */
public enum ClaimType {
	/**
	 * The '<em><b>Full</b></em>' literal object.
	 * 
	 * @see #FULL_VALUE
	 */
	FULL(0, "Full", "Full"),

	/**
	 * The '<em><b>Amount</b></em>' literal object.
	 * 
	 * @see #AMOUNT_VALUE
	 */
	AMOUNT(1, "Amount", "Amount"),

	/**
	 * The '<em><b>AmountOffset</b></em>' literal object.
	 * 
	 * @see #AMOUNT_OFFSET_VALUE
	 */
	AMOUNT_OFFSET(2, "AmountOffset", "AmountOffset");

	/**
	 * The '<em><b>Full</b></em>' literal value.
	 * 
	 * @see #FULL
	 */
	public static final int FULL_VALUE = 0;

	/**
	 * The '<em><b>Amount</b></em>' literal value.
	 * 
	 * @see #AMOUNT
	 */
	public static final int AMOUNT_VALUE = 1;

	/**
	 * The '<em><b>AmountOffset</b></em>' literal value.
	 * 
	 * @see #AMOUNT_OFFSET
	 */
	public static final int AMOUNT_OFFSET_VALUE = 2;

	/**
	 * An array of all the '<em><b>Claim Type</b></em>' enumerators.
	 */
	private static final ClaimType[] VALUES_ARRAY = new ClaimType[] {
			FULL, AMOUNT, AMOUNT_OFFSET, };

	/**
	 * A public read-only list of all the '<em><b>Claim Type</b></em>'
	 * enumerators.
	 */
	public static final List<ClaimType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Claim Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimType get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ClaimType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Claim Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ClaimType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Claim Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ClaimType get(int value) {
		switch (value) {
		case FULL_VALUE:
			return FULL;
		case AMOUNT_VALUE:
			return AMOUNT;
		case AMOUNT_OFFSET_VALUE:
			return AMOUNT_OFFSET;
		}
		return null;
	}

	private ClaimType(int value, String name, String literal) {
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
} // ClaimType
