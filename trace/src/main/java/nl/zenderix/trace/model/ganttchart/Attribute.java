package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;
import java.util.List;

/**
 * A representation of the model object '<em><b>Attribute</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#getAttributeID <em>Attribute ID</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#getAttributeName <em>Attribute Name</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#getAttributeValueType <em>Attribute Value Type</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#getAttributeUsages <em>Attribute Usages</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#getAttributeFilteringValues <em>Attribute Filtering Values</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Attribute#isAttributeInternal <em>Attribute Internal</em>}</li>
 * </ul>
 * </p>
 * Attributes are compared by identity: claims, resources and dependencies use them as map keys.
 */
public class Attribute {

	protected static final int ATTRIBUTE_ID_DEFAULT = 0;
	protected int attributeID = ATTRIBUTE_ID_DEFAULT;

	protected static final String ATTRIBUTE_NAME_DEFAULT = null;
	protected String attributeName = ATTRIBUTE_NAME_DEFAULT;

	protected static final AttributeValueType ATTRIBUTE_VALUE_TYPE_DEFAULT = AttributeValueType.STRING;
	protected AttributeValueType attributeValueType = ATTRIBUTE_VALUE_TYPE_DEFAULT;

	/**
	 * An internal attribute stands for a fixed property of claims, resources or dependencies
	 * (see ClaimProperties) instead of a value read from a trace.
	 */
	protected boolean attributeInternal = false;

	/** The usages, in the order they were added. */
	protected List<AttributeUsageType> attributeUsages;

	/** The values offered for filtering, from the FilteringValues lines of the configuration. */
	protected ArrayList<char[]> attributeFilteringValues;

	public Attribute() {
	}

	public int getAttributeID() {
		return attributeID;
	}

	public void setAttributeID(int newAttributeID) {
		attributeID = newAttributeID;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String newAttributeName) {
		attributeName = newAttributeName;
	}

	public AttributeValueType getAttributeValueType() {
		return attributeValueType;
	}

	public void setAttributeValueType(AttributeValueType newAttributeValueType) {
		attributeValueType = newAttributeValueType;
	}

	public boolean isAttributeInternal() {
		return attributeInternal;
	}

	public void setAttributeInternal(boolean newAttributeInternal) {
		attributeInternal = newAttributeInternal;
	}

	/**
	 * Returns the usages, creating the list on first access. Callers add to it directly.
	 * 
	 * @return the value of the '<em>Attribute Usages</em>' list.
	 */
	public List<AttributeUsageType> getAttributeUsages() {
		if (attributeUsages == null) {
			attributeUsages = new ArrayList<AttributeUsageType>();
		}
		return attributeUsages;
	}

	/**
	 * Returns the filtering values, creating the list on first access. Callers add to it directly.
	 * 
	 * @return the value of the '<em>Attribute Filtering Values</em>' list.
	 */
	public ArrayList<char[]> getAttributeFilteringValues() {
		if (attributeFilteringValues == null) {
			attributeFilteringValues = new ArrayList<char[]>();
		}
		return attributeFilteringValues;
	}

	@Override
	public String toString() {
		return "[Attribute ID: " + attributeID + ", Name: " + attributeName + ", Type: " + attributeValueType
				+ ", Usages: " + attributeUsages + (attributeInternal ? ", internal" : "") + "]\n";
	}
} // Attribute
