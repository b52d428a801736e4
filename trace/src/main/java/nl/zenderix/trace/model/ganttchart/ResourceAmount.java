package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Resource Amount</b></em>'.
 */
public class ResourceAmount extends Resource {

	protected ResourceAmount() {
	}

	@Override
	public String toString() {
		// This adds nothing, so the output is identical to that of Resource.
		return super.toString();
	}

} // ResourceAmount
