package nl.zenderix.trace.view.envisioncygraph.points;

import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;

/**
 * A vertex of the 3D heat graph surface: placed like a scatter point by the first three of its four
 * axes. The fourth axis is its colour.
 */
public class HeatPoint extends ScatterPoint {

	public HeatPoint(TraceEnvisioncy envisioncy) {
		super(envisioncy);
	}
}
