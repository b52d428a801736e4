package nl.zenderix.trace.model.ganttchart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
/**
 * A representation of the literals of the enumeration '<em><b>Dependency Type</b></em>',
 * and utility methods for working with them.
 * <p>
 * which ends of the source and sink claims a dependency connects; the value is the type
 * code of a <code>D</code> line of a trace file.
 * </p>
 */
public enum DependencyType {
	/**
	 * The '<em><b>SourceStop2SinkStart</b></em>' literal object.
	 * 
	 * @see #SOURCE_STOP2_SINK_START_VALUE
	 */
	SOURCE_STOP2_SINK_START(0, "SourceStop2SinkStart", "SourceStop2SinkStart"),

	/**
	 * The '<em><b>SourceStop2SinkStop</b></em>' literal object.
	 * 
	 * @see #SOURCE_STOP2_SINK_STOP_VALUE
	 */
	SOURCE_STOP2_SINK_STOP(1, "SourceStop2SinkStop", "SourceStop2SinkStop"),

	/**
	 * The '<em><b>SourceStart2SinkStart</b></em>' literal object.
	 * 
	 * @see #SOURCE_START2_SINK_START_VALUE
	 */
	SOURCE_START2_SINK_START(2, "SourceStart2SinkStart", "SourceStart2SinkStart"),

	/**
	 * The '<em><b>SourceStart2SinkStop</b></em>' literal object.
	 * 
	 * @see #SOURCE_START2_SINK_STOP_VALUE
	 */
	SOURCE_START2_SINK_STOP(3, "SourceStart2SinkStop", "SourceStart2SinkStop");

	/**
	 * The '<em><b>SourceStop2SinkStart</b></em>' literal value.
	 * 
	 * @see #SOURCE_STOP2_SINK_START
	 */
	public static final int SOURCE_STOP2_SINK_START_VALUE = 0;

	/**
	 * The '<em><b>SourceStop2SinkStop</b></em>' literal value.
	 * 
	 * @see #SOURCE_STOP2_SINK_STOP
	 */
	public static final int SOURCE_STOP2_SINK_STOP_VALUE = 1;

	/**
	 * The '<em><b>SourceStart2SinkStart</b></em>' literal value.
	 * 
	 * @see #SOURCE_START2_SINK_START
	 */
	public static final int SOURCE_START2_SINK_START_VALUE = 2;

	/**
	 * The '<em><b>SourceStart2SinkStop</b></em>' literal value.
	 * 
	 * @see #SOURCE_START2_SINK_STOP
	 */
	public static final int SOURCE_START2_SINK_STOP_VALUE = 3;

	/**
	 * An array of all the '<em><b>Dependency Type</b></em>' enumerators.
	 */
	private static final DependencyType[] VALUES_ARRAY = new DependencyType[] {
			SOURCE_STOP2_SINK_START, SOURCE_STOP2_SINK_STOP, SOURCE_START2_SINK_START, SOURCE_START2_SINK_STOP, };

	/**
	 * A public read-only list of all the '<em><b>Dependency Type</b></em>'
	 * enumerators.
	 */
	public static final List<DependencyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Dependency Type</b></em>' literal with the
	 * specified literal value.
	 * @param literal  the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyType get(String literal) {
		// This is a case-sensitive match on the literal.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Type</b></em>' literal with the
	 * specified name.
	 * @param name of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DependencyType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Dependency Type</b></em>' literal with the
	 * specified integer value.
	 * @param value of the described property.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static DependencyType get(int value) {
		switch (value) {
		case SOURCE_STOP2_SINK_START_VALUE:
			return SOURCE_STOP2_SINK_START;
		case SOURCE_STOP2_SINK_STOP_VALUE:
			return SOURCE_STOP2_SINK_STOP;
		case SOURCE_START2_SINK_START_VALUE:
			return SOURCE_START2_SINK_START;
		case SOURCE_START2_SINK_STOP_VALUE:
			return SOURCE_START2_SINK_STOP;
		}
		return null;
	}

	private DependencyType(int value, String name, String literal) {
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
} // DependencyType
