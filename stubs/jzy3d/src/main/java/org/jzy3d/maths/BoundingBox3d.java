/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.maths;

/**
 * An axis-aligned box. The no-argument box is empty (every min above every max) until a coordinate
 * or another box is added.
 */
public class BoundingBox3d {
	private float xmin, xmax, ymin, ymax, zmin, zmax;

	public BoundingBox3d() {
		this(Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE);
	}

	public BoundingBox3d(float xmin, float xmax, float ymin, float ymax, float zmin, float zmax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
		this.zmin = zmin;
		this.zmax = zmax;
	}

	/** Grows the box to hold c. A coordinate with a NaN part (a missing value) is left out. */
	public void add(Coord3d c) {
		if (Float.isNaN(c.x) || Float.isNaN(c.y) || Float.isNaN(c.z)) {
			return;
		}
		xmin = Math.min(xmin, c.x);
		xmax = Math.max(xmax, c.x);
		ymin = Math.min(ymin, c.y);
		ymax = Math.max(ymax, c.y);
		zmin = Math.min(zmin, c.z);
		zmax = Math.max(zmax, c.z);
	}

	/** Grows the box to hold b; an empty b changes nothing. */
	public void add(BoundingBox3d b) {
		if (b.xmin <= b.xmax) {
			add(new Coord3d(b.xmin, b.ymin, b.zmin));
			add(new Coord3d(b.xmax, b.ymax, b.zmax));
		}
	}

	public Coord3d getCenter() {
		return new Coord3d((xmin + xmax) / 2, (ymin + ymax) / 2, (zmin + zmax) / 2);
	}

	/** Half the length of the diagonal. */
	public double getRadius() {
		return Math.sqrt(Math.pow(xmax - xmin, 2) + Math.pow(ymax - ymin, 2) + Math.pow(zmax - zmin, 2)) / 2;
	}

	public float getXmin() { return xmin; }
	public float getXmax() { return xmax; }
	public float getYmin() { return ymin; }
	public float getYmax() { return ymax; }
	public float getZmin() { return zmin; }
	public float getZmax() { return zmax; }

	public void setXmin(float value) { xmin = value; }
	public void setXmax(float value) { xmax = value; }
	public void setYmin(float value) { ymin = value; }
	public void setYmax(float value) { ymax = value; }
	public void setZmin(float value) { zmin = value; }
	public void setZmax(float value) { zmax = value; }
}
