package nl.zenderix.trace.view.propertyview;

/**
 * One row of the "ESI Trace Properties" table: a property name and its value.
 */
public class ClaimPropertiesInput {

	private final String name;

	private final String value;

	public ClaimPropertiesInput(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
