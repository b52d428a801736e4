/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout.providers;

import java.util.ArrayList;
import java.util.List;

/**
 * About 5 ticks on round values: the step is 1, 2 or 5 times a power of ten, the first tick is
 * the first multiple of the step at or above min.
 */
public class SmartTickProvider implements ITickProvider {
	private static final int STEPS = 5;

	public SmartTickProvider() {
	}

	@Override
	public double[] generateTicks(double min, double max) {
		double range = max - min;
		if (!(range > 0) || Double.isInfinite(range)) {
			return new double[] { min };
		}
		double raw = range / STEPS;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double step = magnitude * (raw / magnitude <= 1 ? 1 : raw / magnitude <= 2 ? 2 : raw / magnitude <= 5 ? 5 : 10);
		List<Double> ticks = new ArrayList<Double>();
		for (double t = Math.ceil(min / step) * step; t <= max + step * 1e-9; t += step) {
			ticks.add(Math.abs(t) < step * 1e-9 ? 0 : t);
		}
		double[] result = new double[ticks.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ticks.get(i);
		}
		return result;
	}
}
