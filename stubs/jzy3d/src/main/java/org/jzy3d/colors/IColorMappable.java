/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.colors;

/** Something that has a value range for a colour map. */
public interface IColorMappable {
	double getMin();

	double getMax();
}
