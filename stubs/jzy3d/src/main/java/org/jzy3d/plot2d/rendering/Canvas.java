/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot2d.rendering;

/** Marker type for a drawing surface; the chart canvas (CanvasAWT) is one. */
public interface Canvas {
}
