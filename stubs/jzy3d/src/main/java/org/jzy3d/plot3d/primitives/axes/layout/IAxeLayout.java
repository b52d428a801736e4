/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes.layout;

import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;

/** Labels, tick providers and tick renderers of the x, y and z axes. */
public interface IAxeLayout {
	void setXAxeLabel(String label);

	void setYAxeLabel(String label);

	void setZAxeLabel(String label);

	void setXTickProvider(ITickProvider provider);

	void setYTickProvider(ITickProvider provider);

	void setZTickProvider(ITickProvider provider);

	void setXTickRenderer(ITickRenderer renderer);

	void setYTickRenderer(ITickRenderer renderer);

	void setZTickRenderer(ITickRenderer renderer);
}
