package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Claim Amount</b></em>': a claim of an amount of
 * the capacity of a {@link ResourceAmount}.
 */
public class ClaimAmount extends Claim {

	protected ResourceAmount resourceAmount;

	protected double amount = 0.0;

	protected ClaimAmount() {
	}

	public ResourceAmount getResourceAmount() {
		return resourceAmount;
	}

	public void setResourceAmount(ResourceAmount newResourceAmount) {
		resourceAmount = newResourceAmount;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double newAmount) {
		amount = newAmount;
	}

	@Override
	public String toString() {
		return super.toString() + "   Amount   : " + amount + "\n";
	}
} // ClaimAmount
