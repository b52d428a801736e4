/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.maths;

/** A 3D coordinate with public, changeable fields. add, sub and mul return new objects. */
public class Coord3d {
	public float x;
	public float y;
	public float z;

	public Coord3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Coord2d getXY() {
		return new Coord2d(x, y);
	}

	public Coord3d add(Coord3d c) {
		return new Coord3d(x + c.x, y + c.y, z + c.z);
	}

	public Coord3d sub(Coord3d c) {
		return new Coord3d(x - c.x, y - c.y, z - c.z);
	}

	public Coord3d mul(float f) {
		return new Coord3d(x * f, y * f, z * f);
	}

	/** Scales this coordinate in place to the given length; a zero vector stays zero. */
	public Coord3d normalizeTo(float length) {
		float norm = (float) Math.sqrt(x * x + y * y + z * z);
		if (norm > 0) {
			x = x / norm * length;
			y = y / norm * length;
			z = z / norm * length;
		}
		return this;
	}
}
