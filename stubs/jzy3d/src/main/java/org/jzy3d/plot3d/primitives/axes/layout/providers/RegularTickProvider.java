/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout.providers;

/** A fixed number of evenly spaced ticks, min and max included. */
public class RegularTickProvider implements ITickProvider {
	private final int steps;

	public RegularTickProvider() {
		this(3);
	}

	public RegularTickProvider(int steps) {
		this.steps = steps;
	}

	@Override
	public double[] generateTicks(double min, double max) {
		if (steps <= 0) {
			return new double[0];
		}
		double[] ticks = new double[steps];
		for (int i = 0; i < steps; i++) {
			ticks[i] = steps == 1 ? min : min + i * (max - min) / (steps - 1);
		}
		return ticks;
	}
}
