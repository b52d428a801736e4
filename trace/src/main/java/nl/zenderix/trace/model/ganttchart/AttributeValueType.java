package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>Attribute Value Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * the type of the values of an attribute; the literal is the value type token of an
 * <code>Attribute</code> line of a configuration file. The parsers accept only <code>String</code>.
 * </p>
 */
public enum AttributeValueType {
	/**
	 * The '<em><b>String</b></em>' literal object.
	 * 
	 * @see #STRING_VALUE
	 */
	STRING(0, "String", "String"),

	/**
	 * The '<em><b>Integer</b></em>' literal object.
	 * 
	 * @see #INTEGER_VALUE
	 */
	INTEGER(1, "Integer", "Integer");

	/**
	 * The '<em><b>String</b></em>' literal value.
	 * 
	 * @see #STRING
	 */
	public static final int STRING_VALUE = 0;

	/**
	 * The '<em><b>Integer</b></em>' literal value.
	 * 
	 * @see #INTEGER
	 */
	public static final int INTEGER_VALUE = 1;

	/**
	 * An array of all the '<em><b>Attribute Value Type</b></em>' enumerators.
	 */
	private static final AttributeValueType[] VALUES_ARRAY = new AttributeValueType[] {
			STRING, INTEGER, };

	/**
	 * A public read-only list of all the '<em><b>Attribute Value Type</b></em>'
	 * enumerators.
	 */
	public static final List<AttributeValueType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Attribute Value Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeValueType get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeValueType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Value Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeValueType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AttributeValueType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Attribute Value Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static AttributeValueType get(int value) {
		switch (value) {
		case STRING_VALUE:
			return STRING;
		case INTEGER_VALUE:
			return INTEGER;
		}
		return null;
	}

	private AttributeValueType(int value, String name, String literal) {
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
} // AttributeValueType
