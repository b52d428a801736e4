/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.colors.colormaps;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.IColorMappable;

/** Turns a value into a colour, relative to the min/max range of a mappable. */
public abstract class AbstractColorMap {
	public AbstractColorMap() {
	}

	public abstract Color getColor(IColorMappable mappable, double value);
}
