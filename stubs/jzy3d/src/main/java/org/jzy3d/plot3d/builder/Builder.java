/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.builder;

import java.util.List;

import org.jzy3d.maths.Coord3d;

import org.jzy3d.plot3d.primitives.Shape;

/** Builds surfaces from points. */
public class Builder {
	private Builder() {
	}

	/**
	 * A surface over the given vertices, also for fewer than 3 points. The triangles themselves
	 * are not computed, because this stand-in does not render surfaces.
	 */
	public static Shape buildDelaunay(List<Coord3d> coords) {
		return new Shape(coords);
	}
}
