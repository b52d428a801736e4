/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout.providers;

/** Chooses tick values between min and max. */
public interface ITickProvider {
	double[] generateTicks(double min, double max);
}
