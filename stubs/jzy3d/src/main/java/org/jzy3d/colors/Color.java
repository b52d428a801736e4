/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.colors;

/** An RGBA colour with components from 0 to 1. */
public class Color {
	public static final Color BLACK = new Color(0f, 0f, 0f);
	public static final Color BLUE = new Color(0f, 0f, 1f);

	public float r;
	public float g;
	public float b;
	public float a;

	public Color(float r, float g, float b) {
		this(r, g, b, 1f);
	}

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
