/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.canvas;

/** Rendering quality of a chart. It changes nothing in this stand-in. */
public enum Quality {
	Fastest, Intermediate, Advanced, Nicest
}
