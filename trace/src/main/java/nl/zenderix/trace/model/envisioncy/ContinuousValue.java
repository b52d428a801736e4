package nl.zenderix.trace.model.envisioncy;

/**
 * A numeric quantity value. A missing value (null, e.g. an expression that was never set) is kept
 * as NaN, so it compares above every number and is left out of graph bounds.
 */
public class ContinuousValue implements Value {
	private final float value;

	public ContinuousValue(final Float value) {
		this.value = (value == null) ? Float.NaN : value;
	}

	public float getValue() {
		return this.value;
	}

	/**
	 * Numeric order; the other value must also be a ContinuousValue.
	 */
	@Override
	public int compareTo(final Value other) {
		return Float.compare(this.value, ((ContinuousValue) other).getValue());
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
