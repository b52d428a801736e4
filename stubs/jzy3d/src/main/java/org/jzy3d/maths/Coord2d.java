/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.maths;

/** A 2D coordinate with public, changeable fields. The arithmetic methods return new objects. */
public class Coord2d {
	/** Shared origin. Its fields are public, so a caller that changes them changes it for everybody. */
	public static final Coord2d ORIGIN = new Coord2d(0, 0);

	public float x;
	public float y;

	public Coord2d(double x, double y) {
		this.x = (float) x;
		this.y = (float) y;
	}

	public Coord2d add(Coord2d c) {
		return new Coord2d(x + c.x, y + c.y);
	}

	public Coord2d sub(Coord2d c) {
		return new Coord2d(x - c.x, y - c.y);
	}

	public Coord2d mul(float f) {
		return new Coord2d(x * f, y * f);
	}

	public Coord2d div(float f) {
		return new Coord2d(x / f, y / f);
	}
}
