/*
 * Finds the graph point under a screen position and fits each axis to its data on a 2D chart with
 * one axis per metric. getPointAt projects every point's value on each axis to screen coordinates
 * and keeps the nearest one within 10 screen units. Only when no such point exists does getLineAt
 * test the segments between adjacent axes. autoFit derives an offset and a zoom for each axis and
 * applies them through panAxis and zoomAxis, which both move the axis and the drawable in step.
 */
package nl.zenderix.trace.view.envisioncygraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * A 2D graph with N metrics.
 */
public abstract class Graph2DNMetrics extends Graph2D {
	/** The axis used in this graph.*/
	protected final IAxe2D axis;
	/** Should the last and first points on the graph be connected by an edge?*/
	private boolean drawLastToFirst;

	/**
	 * Create a graph with n axis, using a 2D axis.
	 * @param graphData The data to draw the axes by.
	 * @param axis The 2D axes.
	 * @param drawLastToFirst Draw the line connecting last and first axes?
	 */
	protected Graph2DNMetrics(GraphData graphData, IAxe2D axis, boolean drawLastToFirst) {
		super(graphData);
		this.axis = axis;
		this.drawLastToFirst = drawLastToFirst;
		// Must run after the field assignment above, since it writes tick counts into this.axis.
		initTickProviders();
	}

	@Override
	public Point getPointAt(Coord2d screen) {
		final View view = getChart().getView();
		final AxisData[] metrics = graphData.getAxisMetrics();
		final AxeTransform[] transforms = getDrawable().getAxisTransforms();

		double minDistance = Float.MAX_VALUE;
		Point result = null;

		for (Point point : graphData) {
			for (int i = 0; i < metrics.length; i++) {
				Coord3d coord3d = point.getCoord3d(new AxisData[] { metrics[i] }, metrics,
						new AxeTransform[] { transforms[i] });
				Coord2d coord2d = CoordUtils.toScreenCoordinates(coord3d, view);

				double distance2 = CoordUtils.distanceSquared(screen, coord2d);

				// A squared distance under 100 means within 10 screen units; among all points and
				// axes the smallest wins, and on a tie the earlier one is kept.
				if (distance2 < 100 && distance2 < minDistance) {
					minDistance = distance2;
					result = point;
				}
			}
		}

		if (result == null) {
			result = getLineAt(screen);
		}
		return result;
	}

	/**
	 * Fix the number of ticks of each axis.
	 */
	private void initTickProviders() {
		for (int axis = 0; axis < graphData.getAxisMetrics().length; axis++) {
			int ticks = graphData.getAxisMetrics()[axis].getTicks();
			this.axis.fixNrTicks(axis, ticks);
		}
	}

	private Point getLineAt(Coord2d screen) {
		final View view = getChart().getView();
		final AxisData[] metrics = graphData.getAxisMetrics();
		final AxeTransform[] transforms = getDrawable().getAxisTransforms();

		double minDistance = Float.MAX_VALUE;
		Point result = null;

		for (Point point : graphData) {
			// With drawLastToFirst every axis starts a segment, including a closing one from the
			// last axis back to the first; otherwise there is one segment fewer.
			final int length = drawLastToFirst ? metrics.length - 0 : metrics.length - 1;
			for (int i = 0; i < length; i++) {
				// j wraps to 0 only for the closing segment, which the loop reaches only when
				// drawLastToFirst is set.
				int j = (i == metrics.length - 1) ? 0 : i + 1; // P and Q axes for the line currently being checked.
				Coord3d coord3d1 = point.getCoord3d(new AxisData[] { metrics[i] }, metrics,
						new AxeTransform[] { transforms[i] });
				Coord2d P = CoordUtils.toScreenCoordinates(coord3d1, view);
				Coord3d coord3d2 = point.getCoord3d(new AxisData[] { metrics[j] }, metrics,
						new AxeTransform[] { transforms[j] });
				Coord2d Q = CoordUtils.toScreenCoordinates(coord3d2, view);

				double epsilon = 0.08; // Hovering must be this close to the line
				// The detour is zero when the cursor lies on segment PQ. For P=(0,0), Q=(10,0) and
				// screen (5,0) it is 5+5-10=0; for (5,1) it is about 0.198, which is above
				// epsilon.
				double detour = Math.abs(distance(P, screen) + distance(screen, Q) - distance(P, Q));

				if (detour < epsilon && detour < minDistance) {
					minDistance = detour;
					result = point;
				}
			}
		}
		return result;
	}

	private double distance(Coord2d c1, Coord2d c2) {
		return Math.sqrt(Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2));
	}

	public void autoFit() {
		for (int i = 0; i < graphData.getAxisMetrics().length; i++) {
			AxisData axis = graphData.getAxisMetrics()[i];
			List<Float> points = new ArrayList<Float>();
			for (Point point : graphData) {
				float value = ((ContinuousValue) point.getMetric(axis.getMetric())).getValue();
				if ((axis.getMin() != null) && (!(axis.getMin() <= value) || !(value <= axis.getMax()))) {
					continue;
				}
				points.add(value);
			}

			float range;
			float axisMax, axisMin;
			if (axis.getMin() == null) {
				// Collections.max and min throw NoSuchElementException when the graph has no
				// points.
				axisMax = Collections.max(points);
				axisMin = Collections.min(points);
			} else {
				axisMax = axis.getMax().floatValue();
				axisMin = axis.getMin().floatValue();
			}
			range = Math.abs(axisMax - axisMin);

			float offset;
			// For an ascending axis with min 2 and max 6 the range is 4, the offset is -2 and the
			// zoom is 0.25, so the pan is -0.5.
			if (axis.isAscending()) {
				offset = -axisMin;
			} else {
				offset = axisMax;
			}
			
			// A single value, for example 3 on an ascending axis, gets range 1 and offset -2.5,
			// which puts it mid-axis instead of dividing by zero.
			if (range == 0) {
				range = 1;
				offset += 0.5f;
			}

			float zoom = 1 / range;
			panAxis(i, offset * zoom);
			zoomAxis(i, zoom);
		}
	}

	protected void panAxis(int axis, float diff) throws UnsupportedOperationException {
		AbstractDrawable2D drawable = getDrawable();
		this.axis.panAxis(axis, diff);
		drawable.panAxis(axis, diff);
	}

	@Override
	protected void setupScale() {
		for (int i = 0; i < graphData.getAxisMetrics().length; i++) {
			if (!graphData.getAxisMetrics()[i].isAscending()) {
				// A factor of -1 mirrors the axis. zoomAxis throws UnsupportedOperationException
				// when the view's axes are not 2D.
				zoomAxis(i, -1);
			}
		}
	}
}
