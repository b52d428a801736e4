package nl.zenderix.trace.view.envisioncygraph;

/**
 * Linear transform of one axis of a 2D graph: drawn value = value * factor + pan. A zoom multiplies
 * the factor and leaves the pan as it is; a pan adds to the pan. Tick labels use the inverse,
 * (drawn - pan) / factor.
 */
public class AxeTransform {
	private float factor;
	private float pan;

	public AxeTransform(float factor, float pan) {
		this.factor = factor;
		this.pan = pan;
	}

	public void addFactor(float factor) {
		this.factor *= factor;
	}

	public void addPan(float pan) {
		this.pan += pan;
	}

	public float getFactor() {
		return factor;
	}

	public float getPan() {
		return pan;
	}
}
