/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.primitives.axes;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.axes.layout.IAxeLayout;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;
import org.jzy3d.plot3d.rendering.view.Camera;

/**
 * The default axe of a view: the box around the bounds. It is its own layout and keeps the labels,
 * tick providers and tick renderers it is given; it is not drawn.
 */
public class AxeBox implements IAxe, IAxeLayout {
	private BoundingBox3d box;
	private final String[] labels = new String[3];
	private final ITickProvider[] tickProviders = new ITickProvider[3];
	private final ITickRenderer[] tickRenderers = new ITickRenderer[3];

	@Override
	public void dispose() {
	}

	@Override
	public void setAxe(BoundingBox3d box) {
		this.box = box;
	}

	@Override
	public void draw(GL2 gl, GLU glu, Camera camera) {
		// no OpenGL renderer in this stand-in
	}

	@Override
	public void setScale(Coord3d scale) {
	}

	@Override
	public BoundingBox3d getBoxBounds() {
		return box;
	}

	@Override
	public Coord3d getCenter() {
		return box.getCenter();
	}

	@Override
	public IAxeLayout getLayout() {
		return this;
	}

	@Override
	public void setXAxeLabel(String label) { labels[0] = label; }
	@Override
	public void setYAxeLabel(String label) { labels[1] = label; }
	@Override
	public void setZAxeLabel(String label) { labels[2] = label; }
	@Override
	public void setXTickProvider(ITickProvider provider) { tickProviders[0] = provider; }
	@Override
	public void setYTickProvider(ITickProvider provider) { tickProviders[1] = provider; }
	@Override
	public void setZTickProvider(ITickProvider provider) { tickProviders[2] = provider; }
	@Override
	public void setXTickRenderer(ITickRenderer renderer) { tickRenderers[0] = renderer; }
	@Override
	public void setYTickRenderer(ITickRenderer renderer) { tickRenderers[1] = renderer; }
	@Override
	public void setZTickRenderer(ITickRenderer renderer) { tickRenderers[2] = renderer; }
}
