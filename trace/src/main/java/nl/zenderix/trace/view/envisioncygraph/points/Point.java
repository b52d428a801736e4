package nl.zenderix.trace.view.envisioncygraph.points;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.envisioncy.Value;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.Coord3d;

/**
 * One envisioncy (one quantity file) as a point of a graph. Subclasses place it for their kind of
 * graph. Hovering highlights a point and a click selects it; both change the colour it is drawn in.
 */
public abstract class Point {
	private static final float DEFAULT_SIZE = 5f;
	private static final Color HIGHLIGHT_COLOR = new Color(1f, 0.5f, 0f);
	private static final Color SELECT_COLOR = new Color(1f, 0f, 0f);

	private final TraceEnvisioncy envisioncy;
	private float size = DEFAULT_SIZE;
	private boolean highlighted = false;
	private boolean selected = false;

	protected Point(TraceEnvisioncy envisioncy) {
		this.envisioncy = envisioncy;
	}

	/**
	 * Model coordinates of this point.
	 * 
	 * @param axes The axes to place the point on: all axis metrics of the graph, or one of them.
	 * @param metrics All axis metrics of the graph.
	 * @param transforms One transform per entry of axes, or null to use the plain values.
	 */
	public abstract Coord3d getCoord3d(AxisData[] axes, AxisData[] metrics, AxeTransform[] transforms);

	/**
	 * The value of axes[i], through transforms[i] when there are transforms. Every axis metric must
	 * hold a ContinuousValue.
	 */
	protected float valueOf(AxisData[] axes, int i, AxeTransform[] transforms) {
		float value = ((ContinuousValue) getMetric(axes[i].getMetric())).getValue();
		if (transforms == null) {
			return value;
		}
		return value * transforms[i].getFactor() + transforms[i].getPan();
	}

	public Value getMetric(String metric) {
		return envisioncy.getValueOf(metric);
	}

	public TraceEnvisioncy getEnvisioncy() {
		return envisioncy;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void highlight() {
		highlighted = true;
	}

	public void select() {
		selected = true;
	}

	/**
	 * Clears both the highlight and the selection.
	 */
	public void unSelect() {
		highlighted = false;
		selected = false;
	}

	/**
	 * Red when selected, orange when highlighted, else the colour of the envisioncy.
	 */
	public Color getColor() {
		if (selected) {
			return SELECT_COLOR;
		}
		return highlighted ? HIGHLIGHT_COLOR : envisioncy.getColor();
	}
}
