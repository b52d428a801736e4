package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Claim Full</b></em>': a claim of a whole
 * {@link ResourceFull}.
 */
public class ClaimFull extends Claim {

	protected ResourceFull resourceFull;

	protected ClaimFull() {
	}

	public ResourceFull getResourceFull() {
		return resourceFull;
	}

	public void setResourceFull(ResourceFull newResourceFull) {
		resourceFull = newResourceFull;
	}
} // ClaimFull
