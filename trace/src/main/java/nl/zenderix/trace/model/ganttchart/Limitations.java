package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Limitations</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Limitations#getMinStartTime
 * <em>Min Start Time</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Limitations#getMaxStopTime
 * <em>Max Stop Time</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Limitations#getMaxDuration
 * <em>Max Duration</em>}</li>
 * </ul>
 * </p>
 */
public class Limitations {

	/**
	 * Each limit defaults to 0 and has an ESet flag. Because 0 is itself a usable time, only the
	 * flag tells an explicit 0 from an unset limit.
	 */
	protected static final long MIN_START_TIME_DEFAULT = 0L;

	protected long minStartTime = MIN_START_TIME_DEFAULT;

	protected boolean minStartTimeESet;

	protected static final long MAX_STOP_TIME_DEFAULT = 0L;

	protected long maxStopTime = MAX_STOP_TIME_DEFAULT;

	protected boolean maxStopTimeESet;

	protected static final long MAX_DURATION_DEFAULT = 0L;

	protected long maxDuration = MAX_DURATION_DEFAULT;

	protected boolean maxDurationESet;

	/**
	 * All three limits start unset. Instances can be created only within this package or by
	 * subclasses.
	 */
	protected Limitations() {
	}

	/**
	 * Returns the value of the '<em><b>Min Start Time</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * 
	 * @return the value of the '<em>Min Start Time</em>' attribute.
	 */
	public long getMinStartTime() {
		return minStartTime;
	}

	/**
	 * Sets the value of the '{@link Limitations#getMinStartTime <em>Min Start
	 * Time</em>}' attribute.
	 * 
	 * @param newMinStartTime
	 *            the new value of the '<em>Min Start Time</em>' attribute.
	 */
	public void setMinStartTime(long newMinStartTime) {
		minStartTime = newMinStartTime;
		// The limit is marked as set even when the new value equals the default 0.
		minStartTimeESet = true;
	}

	/**
	 * Unsets the value of the '{@link Limitations#getMinStartTime
	 * <em>Min Start Time</em>}' attribute.
	 */
	public void unsetMinStartTime() {
		minStartTime = MIN_START_TIME_DEFAULT;
		// Both the value and the flag are reset, so getMinStartTime returns 0 again and
		// isSetMinStartTime returns false.
		minStartTimeESet = false;
	}

	/**
	 * Returns whether the value of the '{@link Limitations#getMinStartTime
	 * <em>Min Start Time</em>}' attribute is set.
	 * 
	 * @return whether the value of the '<em>Min Start Time</em>' attribute is
	 *         set.
	 */
	public boolean isSetMinStartTime() {
		return minStartTimeESet;
	}

	/**
	 * Returns the value of the '<em><b>Max Stop Time</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * 
	 * @return the value of the '<em>Max Stop Time</em>' attribute.
	 */
	public long getMaxStopTime() {
		return maxStopTime;
	}

	/**
	 * Sets the value of the '{@link Limitations#getMaxStopTime <em>Max Stop
	 * Time</em>}' attribute.
	 * 
	 * @param newMaxStopTime
	 *            the new value of the '<em>Max Stop Time</em>' attribute.
	 */
	public void setMaxStopTime(long newMaxStopTime) {
		maxStopTime = newMaxStopTime;
		maxStopTimeESet = true;
	}

	/**
	 * Unsets the value of the '{@link Limitations#getMaxStopTime
	 * <em>Max Stop Time</em>}' attribute.
	 */
	public void unsetMaxStopTime() {
		maxStopTime = MAX_STOP_TIME_DEFAULT;
		// As with the minimum start time, unsetting restores 0 and clears the flag together.
		maxStopTimeESet = false;
	}

	/**
	 * Returns whether the value of the '{@link Limitations#getMaxStopTime
	 * <em>Max Stop Time</em>}' attribute is set.
	 * 
	 * @return whether the value of the '<em>Max Stop Time</em>' attribute is
	 *         set.
	 */
	public boolean isSetMaxStopTime() {
		return maxStopTimeESet;
	}

	/**
	 * Returns the value of the '<em><b>Max Duration</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * 
	 * @return the value of the '<em>Max Duration</em>' attribute.
	 */
	public long getMaxDuration() {
		return maxDuration;
	}

	/**
	 * Sets the value of the '{@link Limitations#getMaxDuration <em>Max
	 * Duration</em>}' attribute.
	 * 
	 * @param newMaxDuration
	 *            the new value of the '<em>Max Duration</em>' attribute.
	 */
	public void setMaxDuration(long newMaxDuration) {
		maxDuration = newMaxDuration;
		maxDurationESet = true;
	}

	/**
	 * Unsets the value of the '{@link Limitations#getMaxDuration
	 * <em>Max Duration</em>}' attribute.
	 */
	public void unsetMaxDuration() {
		maxDuration = MAX_DURATION_DEFAULT;
		maxDurationESet = false;
	}

	/**
	 * Returns whether the value of the '{@link Limitations#getMaxDuration
	 * <em>Max Duration</em>}' attribute is set.
	 * 
	 * @return whether the value of the '<em>Max Duration</em>' attribute is
	 *         set.
	 */
	public boolean isSetMaxDuration() {
		return maxDurationESet;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("[minStartTime: ");
		// Unset limits print as "<unset>" rather than 0. With only the minimum start set to 10,
		// the result is "[minStartTime: 10, maxStopTime: <unset>, maxDuration: <unset>]".
		if (minStartTimeESet) {
			result.append(minStartTime);
		} else {
			result.append("<unset>");
		}
		result.append(", maxStopTime: ");
		if (maxStopTimeESet) {
			result.append(maxStopTime);
		} else {
			result.append("<unset>");
		}
		result.append(", maxDuration: ");
		if (maxDurationESet) {
			result.append(maxDuration);
		} else {
			result.append("<unset>");
		}
		result.append(']');

		return result.toString();
	}

} // Limitations
