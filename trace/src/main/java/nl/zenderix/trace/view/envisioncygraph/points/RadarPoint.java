package nl.zenderix.trace.view.envisioncygraph.points;

import java.util.Arrays;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.maths.Coord3d;

/**
 * A point of the radar graph. On spoke i of N (the position of axes[0] in metrics) it sits at its
 * transformed value from the centre, at angle i * 2PI / N + PI / 2, where RadarAxes draws that spoke.
 */
public class RadarPoint extends Point {

	public RadarPoint(TraceEnvisioncy envisioncy) {
		super(envisioncy);
	}

	@Override
	public Coord3d getCoord3d(AxisData[] axes, AxisData[] metrics, AxeTransform[] transforms) {
		int axis = Arrays.asList(metrics).indexOf(axes[0]);
		double angle = axis * 2 * Math.PI / metrics.length + Math.PI / 2;
		float radius = valueOf(axes, 0, transforms);
		return new Coord3d((float) (radius * Math.cos(angle)), (float) (radius * Math.sin(angle)), 0);
	}
}
