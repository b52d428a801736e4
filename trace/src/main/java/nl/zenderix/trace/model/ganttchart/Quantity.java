package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Quantity</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Quantity#getQuantityID
 * <em>Quantity ID</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Quantity#getQuantityName
 * <em>Quantity Name</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Quantity#getQuantityUnit
 * <em>Quantity Unit</em>}</li>
 * </ul>
 * </p>
 */
public class Quantity {

	/**
	 * The defaults are ID 0 with a null name and unit. The no-argument constructor keeps all
	 * three.
	 */
	protected static final int QUANTITY_ID_DEFAULT = 0;

	protected int quantityID = QUANTITY_ID_DEFAULT;

	protected static final String QUANTITY_NAME_DEFAULT = null;

	protected String quantityName = QUANTITY_NAME_DEFAULT;

	protected static final String QUANTITY_UNIT_DEFAULT = null;

	protected String quantityUnit = QUANTITY_UNIT_DEFAULT;

	public Quantity() {
	}

	/**
	 * The three values are stored as given, without checks, and a null name or unit is kept.
	 */
	public Quantity(int id, String name, String unit) {
		this.quantityID = id;
		this.quantityName = name;
		this.quantityUnit = unit;
	}

	/**
	 * Sets the value of the '{@link Quantity#getQuantityID
	 * <em>Quantity ID</em>}' attribute.
	 * 
	 * @param id
	 *            the new value of the '<em>Quantity ID</em>' attribute.
	 */
	public void setQuantityID(int id) {
		quantityID = id;
	}

	/**
	 * Returns the value of the '<em><b>Quantity ID</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Quantity ID</em>' attribute.
	 */
	public int getQuantityID() {
		return quantityID;
	}

	/**
	 * Sets the value of the '{@link Quantity#getQuantityName
	 * <em>Quantity Name</em>}' attribute.
	 * 
	 * @param name
	 *            the new value of the '<em>Quantity Name</em>' attribute.
	 */
	public void setQuantityName(String name) {
		quantityName = name;
	}

	/**
	 * Returns the value of the '<em><b>Quantity Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Quantity Name</em>' attribute.
	 */
	public String getQuantityName() {
		return quantityName;
	}

	/**
	 * Sets the value of the '{@link Quantity#getQuantityUnit
	 * <em>Quantity Unit</em>}' attribute.
	 * 
	 * @param unit
	 *            the new value of the '<em>Quantity Unit</em>' attribute.
	 */
	public void setQuantityUnit(String unit) {
		quantityUnit = unit;
	}

	/**
	 * Returns the value of the '<em><b>Quantity Unit</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Quantity Unit</em>' attribute.
	 */
	public String getQuantityUnit() {
		return quantityUnit;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		// A null name or unit prints as "null". ID 2, name "load" and unit "ms" give "Quantity 2
		// :load (ms)" followed by a newline.
		result.append("Quantity " + quantityID + " :" + quantityName + " (" + quantityUnit + ")\n");
		return result.toString();
	}

} // Quantity
