/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.view.modes;

/** How the viewpoint may move. The stand-in view is always FREE. */
public enum ViewPositionMode {
	TOP, PROFILE, FREE
}
