/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.scene;

import java.util.ArrayList;
import java.util.List;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.plot3d.primitives.AbstractDrawable;

/** The drawables of a scene, in the order they were added. */
public class Graph {
	private final List<AbstractDrawable> all = new ArrayList<AbstractDrawable>();

	void add(AbstractDrawable drawable) {
		all.add(drawable);
	}

	public List<AbstractDrawable> getAll() {
		return all;
	}

	/** The union of the drawables' bounds; empty when there is nothing with bounds. */
	public BoundingBox3d getBounds() {
		BoundingBox3d bounds = new BoundingBox3d();
		for (AbstractDrawable drawable : all) {
			if (drawable.getBounds() != null) {
				bounds.add(drawable.getBounds());
			}
		}
		return bounds;
	}
}
