package nl.zenderix.mtl;

/**
 * The verdict of one checked formula, with its explanation.
 */
public final class MTLcheckerResult {

	private final MTLformula phi;
	private final InformativePrefix verdict;
	private final ExplanationTable explanation;

	MTLcheckerResult(final MTLformula phi, final InformativePrefix verdict, final ExplanationTable explanation) {
		this.phi = phi;
		this.verdict = verdict;
		this.explanation = explanation;
	}

	/**
	 * @return the checked formula
	 */
	public MTLformula getPhi() {
		return phi;
	}

	/**
	 * @return the verdict of the formula at the first state
	 */
	public InformativePrefix informative() {
		return verdict;
	}

	/**
	 * @return the values of the subformulas over time; empty unless the verdict was one of those
	 *         to explain
	 */
	public ExplanationTable getExplanation() {
		return explanation;
	}
}
