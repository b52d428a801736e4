package nl.zenderix.trace.model.ganttchart;

/**
 * A representation of the model object '<em><b>Claim Amount Offset</b></em>': a claim of an
 * amount of the capacity of a {@link ResourceAmountOffset}, placed at an offset.
 */
public class ClaimAmountOffset extends Claim {

	protected ResourceAmountOffset resourceAmountOffset;

	protected double amount = 0.0;

	protected double offset = 0.0;

	protected ClaimAmountOffset() {
	}

	public ResourceAmountOffset getResourceAmountOffset() {
		return resourceAmountOffset;
	}

	public void setResourceAmountOffset(ResourceAmountOffset newResourceAmountOffset) {
		resourceAmountOffset = newResourceAmountOffset;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double newAmount) {
		amount = newAmount;
	}

	public double getOffset() {
		return offset;
	}

	public void setOffset(double newOffset) {
		offset = newOffset;
	}

	@Override
	public String toString() {
		return super.toString() + "   Amount   : " + amount + "\n   Offset   : " + offset + "\n";
	}
} // ClaimAmountOffset
