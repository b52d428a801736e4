package nl.zenderix.trace.view.envisioncygraph.drawable;

import javax.media.opengl.GL;

import nl.zenderix.trace.model.envisioncy.GraphData;

/**
 * Parallel coordinates: each point is an open polyline through its positions on the axes.
 */
public class ParallelCoordinates extends AbstractDrawable2D {

	public ParallelCoordinates(GraphData graphData) {
		super(graphData, GL.GL_LINE_STRIP);
	}
}
