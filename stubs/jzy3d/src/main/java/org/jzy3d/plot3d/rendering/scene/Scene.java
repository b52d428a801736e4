/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.scene;

import org.jzy3d.plot3d.primitives.AbstractDrawable;

/** What a chart shows: a graph of drawables. */
public class Scene {
	private final Graph graph = new Graph();

	public void add(AbstractDrawable drawable) {
		graph.add(drawable);
	}

	public Graph getGraph() {
		return graph;
	}
}
