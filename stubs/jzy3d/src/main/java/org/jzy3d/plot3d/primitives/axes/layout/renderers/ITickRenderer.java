/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout.renderers;

/** Turns a tick value into its label. */
public interface ITickRenderer {
	String format(double value);
}
