package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Resource Amount Offset</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.ResourceAmountOffset#getResourceOffset <em>Resource Offset</em>}</li>
 * </ul>
 * </p>
 */
public class ResourceAmountOffset extends Resource {

	/**
	 * The offset defaults to 0.0 and is the only state this class adds to Resource.
	 */
	protected static final double RESOURCE_OFFSET_DEFAULT = 0.0;

	protected double resourceOffset = RESOURCE_OFFSET_DEFAULT;

	protected ResourceAmountOffset() {
	}

	/**
	 * Returns the value of the '<em><b>Resource Offset</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Resource Offset</em>' attribute.
	 */
	public double getResourceOffset() {
		return resourceOffset;
	}

	/**
	 * Sets the value of the '{@link ResourceAmountOffset#getResourceOffset <em>Resource Offset</em>}' attribute.
	 * 
	 * @param newResourceOffset
	 *            the new value of the '<em>Resource Offset</em>' attribute.
	 */
	public void setResourceOffset(double newResourceOffset) {
		resourceOffset = newResourceOffset;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(super.toString());
		// The offset line follows all Resource lines and is always the last line of the output.
		result.append("   Offset   : " + resourceOffset + "\n");
		return result.toString();
	}

} // ResourceAmountOffset
