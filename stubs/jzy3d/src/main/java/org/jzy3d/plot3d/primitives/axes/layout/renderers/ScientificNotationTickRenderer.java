/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout.renderers;

/** Labels in scientific notation with a fixed number of decimals, e.g. 1.50e+01 for precision 2. */
public class ScientificNotationTickRenderer implements ITickRenderer {
	private final int precision;

	public ScientificNotationTickRenderer(int precision) {
		this.precision = precision;
	}

	@Override
	public String format(double value) {
		return String.format("%." + precision + "e", value);
	}
}
