/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.colors.colormaps;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.IColorMappable;

/** Blue at min, through cyan, green and yellow, to red at max; values outside are clamped. */
public class ColorMapRainbow extends AbstractColorMap {
	public ColorMapRainbow() {
	}

	@Override
	public Color getColor(IColorMappable mappable, double value) {
		double range = mappable.getMax() - mappable.getMin();
		double t = range > 0 && !Double.isNaN(value) ? (value - mappable.getMin()) / range : 0.5;
		t = Math.max(0, Math.min(1, t));
		java.awt.Color c = java.awt.Color.getHSBColor((float) ((1 - t) * 2 / 3), 1f, 1f);
		return new Color(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
	}
}
