/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.text.align;

/** Horizontal text alignment. */
public enum Halign {
	LEFT, RIGHT, CENTER
}
