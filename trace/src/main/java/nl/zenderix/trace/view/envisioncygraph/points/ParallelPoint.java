package nl.zenderix.trace.view.envisioncygraph.points;

import java.util.Arrays;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.maths.Coord3d;

/**
 * A point of the parallel coordinates graph. On axis i (the position of axes[0] in metrics) it sits
 * at x = i, y = its transformed value, where ParallelAxes draws that axis.
 */
public class ParallelPoint extends Point {

	public ParallelPoint(TraceEnvisioncy envisioncy) {
		super(envisioncy);
	}

	@Override
	public Coord3d getCoord3d(AxisData[] axes, AxisData[] metrics, AxeTransform[] transforms) {
		int axis = Arrays.asList(metrics).indexOf(axes[0]);
		return new Coord3d(axis, valueOf(axes, 0, transforms), 0);
	}
}
