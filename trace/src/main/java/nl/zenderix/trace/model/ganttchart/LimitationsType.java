package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A representation of the literals of the enumeration '<em><b>Limitations Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * indicates  which limitations are set,
 * </p>
 */
public enum LimitationsType {

	/**
	 * The '<em><b>None</b></em>' literal object.
	 * 
	 * @see #NONE_VALUE
	 */
	NONE(0, "None", "None"),

	/**
	 * The '<em><b>Min Start</b></em>' literal object.
	 * 
	 * @see #MIN_START_VALUE
	 */
	MIN_START(1, "MinStart", "MinStart"),

	/**
	 * The '<em><b>Max Stop</b></em>' literal object.
	 * 
	 * @see #MAX_STOP_VALUE
	 */
	MAX_STOP(2, "MaxStop", "MaxStop"),

	/**
	 * The '<em><b>Min Start Max Stop</b></em>' literal object.
	 * 
	 * @see #MIN_START_MAX_STOP_VALUE
	 */
	MIN_START_MAX_STOP(3, "MinStart_MaxStop", "MinStart_MaxStop"),

	/**
	 * The '<em><b>Max Duration</b></em>' literal object.
	 * 
	 * @see #MAX_DURATION_VALUE
	 */
	MAX_DURATION(4, "MaxDuration", "MaxDuration"),

	/**
	 * The '<em><b>Min Start Max Duration</b></em>' literal object.
	 * 
	 * @see #MIN_START_MAX_DURATION_VALUE
	 */
	MIN_START_MAX_DURATION(5, "MinStart_MaxDuration", "MinStart_MaxDuration"),

	/**
	 * The '<em><b>Max Stop Max Duration</b></em>' literal object.
	 * 
	 * @see #MAX_STOP_MAX_DURATION_VALUE
	 */
	MAX_STOP_MAX_DURATION(6, "MaxStop_MaxDuration", "MaxStop_MaxDuration"),

	/**
	 * The '<em><b>Min Start Max Stop Max Duration</b></em>' literal object.
	 * 
	 * @see #MIN_START_MAX_STOP_MAX_DURATION_VALUE
	 */
	MIN_START_MAX_STOP_MAX_DURATION(7, "MinStart_MaxStop_MaxDuration", "MinStart_MaxStop_MaxDuration");

	/**
	 * The '<em><b>None</b></em>' literal value.
	 * 
	 * @see #NONE
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>Min Start</b></em>' literal value.
	 * 
	 * @see #MIN_START
	 */
	public static final int MIN_START_VALUE = 1;

	/**
	 * The '<em><b>Max Stop</b></em>' literal value.
	 * 
	 * @see #MAX_STOP
	 */
	public static final int MAX_STOP_VALUE = 2;

	/**
	 * The '<em><b>Min Start Max Stop</b></em>' literal value.
	 * 
	 * @see #MIN_START_MAX_STOP
	 */
	public static final int MIN_START_MAX_STOP_VALUE = 3;

	/**
	 * The '<em><b>Max Duration</b></em>' literal value.
	 * 
	 * @see #MAX_DURATION
	 */
	public static final int MAX_DURATION_VALUE = 4;

	/**
	 * The '<em><b>Min Start Max Duration</b></em>' literal value.
	 * 
	 * @see #MIN_START_MAX_DURATION
	 */
	public static final int MIN_START_MAX_DURATION_VALUE = 5;

	/**
	 * The '<em><b>Max Stop Max Duration</b></em>' literal value.
	 * 
	 * @see #MAX_STOP_MAX_DURATION
	 */
	public static final int MAX_STOP_MAX_DURATION_VALUE = 6;

	/**
	 * The '<em><b>Min Start Max Stop Max Duration</b></em>' literal value.
	 * 
	 * @see #MIN_START_MAX_STOP_MAX_DURATION
	 */
	public static final int MIN_START_MAX_STOP_MAX_DURATION_VALUE = 7;

	/**
	 * An array of all the '<em><b>Limitations Type</b></em>' enumerators.
	 */
	private static final LimitationsType[] VALUES_ARRAY = new LimitationsType[] {
			NONE, MIN_START, MAX_STOP, MIN_START_MAX_STOP, MAX_DURATION,
			MIN_START_MAX_DURATION, MAX_STOP_MAX_DURATION,
			MIN_START_MAX_STOP_MAX_DURATION, };

	/**
	 * A public read-only list of all the '<em><b>Limitations Type</b></em>'
	 * enumerators.
	 */
	public static final List<LimitationsType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Limitations Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static LimitationsType get(String literal) {
		// This is a case-sensitive match on the literal, including underscores. "MinStart_MaxStop"
		// finds MIN_START_MAX_STOP, while "MinStartMaxStop" returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LimitationsType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Limitations Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static LimitationsType getByName(String name) {
		// Names equal literals for every constant, so this agrees with get(String).
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LimitationsType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Limitations Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static LimitationsType get(int value) {
		// Each value is the sum of its parts: MinStart 1, MaxStop 2 and MaxDuration 4. So
		// MinStart_MaxDuration is 1 + 4 = 5, and all eight combinations fall in 0 to 7. Any other
		// value returns null.
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case MIN_START_VALUE:
			return MIN_START;
		case MAX_STOP_VALUE:
			return MAX_STOP;
		case MIN_START_MAX_STOP_VALUE:
			return MIN_START_MAX_STOP;
		case MAX_DURATION_VALUE:
			return MAX_DURATION;
		case MIN_START_MAX_DURATION_VALUE:
			return MIN_START_MAX_DURATION;
		case MAX_STOP_MAX_DURATION_VALUE:
			return MAX_STOP_MAX_DURATION;
		case MIN_START_MAX_STOP_MAX_DURATION_VALUE:
			return MIN_START_MAX_STOP_MAX_DURATION;
		}
		return null;
	}

	private LimitationsType(int value, String name, String literal) {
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
		// get(String) matches against this result, so the literal is the form used for lookup by
		// string.
		return literal;
	}	


} // LimitationsType
