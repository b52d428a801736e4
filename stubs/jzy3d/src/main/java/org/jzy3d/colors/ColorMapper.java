/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.colors;

import org.jzy3d.colors.colormaps.AbstractColorMap;
import org.jzy3d.maths.Coord3d;

/**
 * Maps values in [min, max] to colours through a colour map. Each colour is multiplied component
 * by component with a factor colour (white, opaque = unchanged).
 */
public class ColorMapper implements IColorMappable {
	private final AbstractColorMap colorMap;
	private final Color factor;
	private double min;
	private double max;

	public ColorMapper(AbstractColorMap colorMap, double min, double max, Color factor) {
		this.colorMap = colorMap;
		this.min = min;
		this.max = max;
		this.factor = factor;
	}

	/** The colour of a surface vertex: by default its z value. */
	public Color getColor(Coord3d coord) {
		return getColor(coord.z);
	}

	/** The colour of a value, multiplied by the factor. */
	public Color getColor(double value) {
		Color c = colorMap.getColor(this, value);
		return new Color(c.r * factor.r, c.g * factor.g, c.b * factor.b, c.a * factor.a);
	}

	@Override
	public double getMin() {
		return min;
	}

	@Override
	public double getMax() {
		return max;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMax(double max) {
		this.max = max;
	}
}
