package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A representation of the model object '<em><b>Context</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Context#getContextID <em>Context ID</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Context#getContextName <em>Context Name</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Context#getAttributes <em>Attribute
 * IDs</em>}</li>
 * </ul>
 * </p>
 */
public class Context {

	/**
	 * ID 0 and a null name stay in place until the setters are called. Nothing in this class
	 * checks IDs for uniqueness.
	 */
	protected static final int CONTEXT_ID_DEFAULT = 0;

	protected int contextID = CONTEXT_ID_DEFAULT;

	protected static final String CONTEXT_NAME_DEFAULT = null;

	protected String contextName = CONTEXT_NAME_DEFAULT;

	/**
	 * The cached value of the '{@link #getAttributes() <em>Attributes</em>}'
	 * containment reference list.
	 */
	protected ArrayList<Attribute> attributes;

	/**
	 * Returns the value of the '<em><b>Context ID</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Context ID</em>' attribute.
	 */
	public int getContextID() {
		return contextID;
	}

	/**
	 * Sets the value of the '{@link Context#getContextID <em>Context ID</em>}'
	 * attribute.
	 * 
	 * @param contextID
	 *            the new value of the '<em>Context ID</em>' attribute.
	 */
	public void setContextID(int contextID) {
		this.contextID = contextID;
	}

	/**
	 * Returns the value of the '<em><b>Context Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Context Name</em>' attribute.
	 */
	public String getContextName() {
		return contextName;
	}

	/**
	 * Sets the value of the '{@link Context#getContextName <em>Context
	 * Name</em>}' attribute.
	 * 
	 * @param contextName
	 *            the new value of the '<em>Context Name</em>' attribute.
	 */
	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' containment
	 * reference list, creating it on first access. The list contents are of type
	 * {@link nl.zenderix.trace.model.ganttchart.Attribute}.
	 * 
	 * @return the value of the '<em>Attributes</em>' containment reference
	 *         list.
	 */
	public ArrayList<Attribute> getAttributes() {
		// The list is created on the first call, so this never returns null. Callers add
		// attributes directly to the returned list.
		if (attributes == null) {
			attributes = new ArrayList<Attribute>();
		}
		return attributes;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("[Context ID: " + contextID + ", Context Name: "
				+ contextName + " attributeIDs: ");
		// This reads the field rather than the getter, so printing does not create the list. An
		// unset list prints "null", and an empty one prints nothing after the label.
		if (attributes != null) {
			for (Iterator<Attribute> ia = attributes.iterator(); ia.hasNext();) {
				// The separator goes only between IDs: IDs 3 and 5 give "3, 5", and a single ID 3
				// gives "3".
				result.append(ia.next().getAttributeID() + (ia.hasNext() ? ", " : ""));
			}
		} else {
			result.append("null");
		}
		result.append("]\n");

		return result.toString();
	}

} // Context
