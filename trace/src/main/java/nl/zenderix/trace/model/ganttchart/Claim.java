package nl.zenderix.trace.model.ganttchart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.zenderix.dset.trace.analysis.Task;

/**
 * A representation of the model object '<em><b>Claim</b></em>': a use of a resource from a start
 * time to a stop time.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Claim#getContext <em>Context</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Claim#getAttValMap <em>Attribute Values</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Claim#getStartTime <em>Start Time</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Claim#getStopTime <em>Stop Time</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Claim#getLimitations <em>Limitations</em>}</li>
 * </ul>
 * </p>
 * Times are stored as whole numbers of the trace's time resolution (see
 * ESIFormatTraceParser.getTimeMultiplier). A claim is a {@link Task} of the analyses: its
 * start and end are these stored times and it wraps itself. Claims are compared by identity.
 */
public abstract class Claim implements Task<Claim> {

	protected Context context;

	protected long startTime = 0L;

	protected long stopTime = 0L;

	/** The limitations, or <code>null</code> when the claim has none. */
	protected Limitations limitations;

	/** The id of the claim in its trace file. */
	protected Integer id;

	/**
	 * The cached value of the '{@link #getAttValMap() <em>Attribute Value</em>}' containment map.
	 */
	protected HashMap<Attribute, char[]> attributeValueMap = null;

	protected Claim() {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context newContext) {
		context = newContext;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getStopTime() {
		return stopTime;
	}

	/**
	 * Sets both times at once.
	 * 
	 * @param newStartTime
	 *            the start time.
	 * @param newStopTime
	 *            the stop time.
	 */
	public void setStartStopTime(long newStartTime, long newStopTime) {
		startTime = newStartTime;
		stopTime = newStopTime;
	}

	/**
	 * @return the stop time minus the start time.
	 */
	public long getDuration() {
		return stopTime - startTime;
	}

	public Limitations getLimitations() {
		return limitations;
	}

	public void setLimitations(Limitations newLimitations) {
		limitations = newLimitations;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer newId) {
		id = newId;
	}

	/**
	 * Replaces the attribute value map by a new, empty one.
	 *
	 * @param aCapacity is the initial capacity of the new map.
	 */
	public void newAttValMap(int aCapacity) {
		attributeValueMap = new HashMap<Attribute, char[]>(aCapacity, 1);
	}

	public HashMap<Attribute, char[]> getAttValMap() {
		if (attributeValueMap == null) {
			newAttValMap(1);
		}
		return attributeValueMap;
	}

	@Override
	public Claim getWrapped() {
		return this;
	}

	@Override
	public double getStart() {
		return startTime;
	}

	@Override
	public double getEnd() {
		return stopTime;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(getClass().getSimpleName() + ":\n");
		result.append("   id       : " + id + "\n");
		result.append("   context  : " + ((context == null) ? "null" : context.getContextName()) + "\n");
		if (attributeValueMap != null) {
			for (Iterator<Map.Entry<Attribute, char[]>> ia = attributeValueMap.entrySet().iterator(); ia.hasNext();) {
				Map.Entry<Attribute, char[]> entry = ia.next();
				result.append("   attribute: " + entry.getKey().getAttributeName() + " = "
						+ String.valueOf(entry.getValue()) + "\n");
			}
		} else {
			result.append("   no attributes\n");
		}
		result.append("   Start    : " + startTime + "\n");
		result.append("   Stop     : " + stopTime + "\n");
		if (limitations != null) {
			result.append(limitations.toString());
		}
		return result.toString();
	}
} // Claim
