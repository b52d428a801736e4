package nl.zenderix.trace.view.envisioncygraph.drawable;

import javax.media.opengl.GL;

import nl.zenderix.trace.model.envisioncy.GraphData;

/**
 * Radar graph: each point is a closed polygon through its positions on the spokes.
 */
public class RadarCoordinates extends AbstractDrawable2D {

	public RadarCoordinates(GraphData graphData) {
		super(graphData, GL.GL_LINE_LOOP);
	}
}
