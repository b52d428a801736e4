package nl.zenderix.trace.view.envisioncygraph.points;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.maths.Coord3d;

/**
 * A point at (x, y, z) given by the first three axes, or (x, y, 0) with two. Used by the scatter
 * plots, the bar chart and the 2D heat graph.
 */
public class ScatterPoint extends Point {

	public ScatterPoint(TraceEnvisioncy envisioncy) {
		super(envisioncy);
	}

	@Override
	public Coord3d getCoord3d(AxisData[] axes, AxisData[] metrics, AxeTransform[] transforms) {
		float z = (axes.length > 2) ? valueOf(axes, 2, transforms) : 0;
		return new Coord3d(valueOf(axes, 0, transforms), valueOf(axes, 1, transforms), z);
	}
}
