package nl.zenderix.trace.model.ganttchart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A representation of the model object '<em><b>Resource</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Resource#getContext
 * <em>Context</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Resource#getAttValMap
 * <em>Attribute Values</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Resource#getResourceUnit
 * <em>Resource Unit</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Resource#getResourceCapacity
 * <em>Resource Capacity</em>}</li>
 * </ul>
 * </p>
 */
public abstract class Resource {

	/**
	 * This is shared state for every resource kind: a context, a capacity defaulting to 0.0, a
	 * unit defaulting to null, and an attribute value map created on demand.
	 */
	protected Context context;

	protected static final double RESOURCE_CAPACITY_DEFAULT = 0.0;

	protected double resourceCapacity = RESOURCE_CAPACITY_DEFAULT;

	protected static final String RESOURCE_UNIT_DEFAULT = null;

	protected String resourceUnit = RESOURCE_UNIT_DEFAULT;

	/**
	 * The cached value of the '{@link #getAttValMap() <em>Attribute Value</em>}' containment map.
	 */
	protected HashMap<Attribute, char[]> attributeValueMap = null;

	protected Resource() {
	}

	/**
	 * Returns the value of the '<em><b>Context</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Context</em>' attribute.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Returns the '{@link Resource#getContext <em>Context</em>}' reference
	 * directly; identical to {@link Resource#getContext}.
	 * 
	 * @return the value of the '<em>Context</em>' attribute.
	 */
	public Context basicGetContext() {
		// This returns the same field as getContext and neither resolves nor creates anything.
		return context;
	}

	/**
	 * Sets the value of the '{@link Resource#getContext <em>Context</em>}'
	 * attribute.
	 * 
	 * @param newContext
	 *            the new value of the '<em>Context</em>' attribute.
	 */
	public void setContext(Context newContext) {
		context = newContext;
	}

	/**
	 * Returns the value of the '<em><b>Resource Unit</b></em>' attribute.
	 * The default value is <code>null</code>.
	 * 
	 * @return the value of the '<em>Resource Unit</em>' attribute.
	 */
	public String getResourceUnit() {
		return resourceUnit;
	}

	/**
	 * Sets the value of the '{@link Resource#getResourceUnit
	 * <em>Resource Unit</em>}' attribute.
	 * 
	 * @param newResourceUnit
	 *            the new value of the '<em>Resource Unit</em>' attribute.
	 */
	public void setResourceUnit(String newResourceUnit) {
		resourceUnit = newResourceUnit;
	}

	/**
	 * Returns the value of the '<em><b>Resource Capacity</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Resource Capacity</em>' attribute.
	 */
	public double getResourceCapacity() {
		return resourceCapacity;
	}

	/**
	 * Sets the value of the '{@link Resource#getResourceCapacity
	 * <em>Resource Capacity</em>}' attribute.
	 * 
	 * @param newResourceCapacity
	 *            the new value of the '<em>Resource Capacity</em>' attribute.
	 */
	public void setResourceCapacity(double newResourceCapacity) {
		resourceCapacity = newResourceCapacity;
	}

	/**
	 * Replaces the attribute value map by a new, empty one.
	 *
	 * @param aCapacity is the initial capacity of the new map.
	 */
	public void newAttValMap(int aCapacity) {
		// This discards existing entries. With load factor 1, a capacity of 3 becomes a table of 4
		// that rehashes only on the 5th entry.
		attributeValueMap = new HashMap<Attribute, char[]>(aCapacity, 1);
	}

	public HashMap<Attribute, char[]> getAttValMap() {
		// The fallback capacity is 1. When the expected attribute count is known, call
		// newAttValMap with it first.
		if (attributeValueMap == null) {
			newAttValMap(1);
		}
		return attributeValueMap;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("Resource:\n");
		result.append("   hashcode : " + hashCode() + "\n");
		result.append("   context  : "
				+ ((context == null) ? "null" : context.getContextName()) + "\n");
		// This reads the field, so printing does not create the map. Entries come in HashMap
		// order, which is unspecified.
		if (attributeValueMap != null) {
			for (Iterator<Map.Entry<Attribute, char[]>> ia = attributeValueMap.entrySet().iterator(); ia
					.hasNext();) {
				Map.Entry<Attribute, char[]> entry = ia.next();
				result.append("   attribute: " + entry.getKey().getAttributeName()
						+ " = " + String.valueOf(entry.getValue()) + "\n");
			}
		} else {
			result.append("   no attributes\n");
		}
		// Capacity prints in Java double form, so a capacity of 2 shows as "2.0".
		result.append("   Capacity : " + resourceCapacity + "\n");
		result.append("   Unit     : " + resourceUnit + "\n");

		return result.toString();
	}

} // Resource
