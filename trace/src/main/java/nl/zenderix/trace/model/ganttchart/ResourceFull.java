package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Resource Full</b></em>'.
 */
public class ResourceFull extends Resource {

	/**
	 * This adds no state or behaviour; only its type sets it apart from other resources.
	 */
	protected ResourceFull() {
	}

} // ResourceFull
