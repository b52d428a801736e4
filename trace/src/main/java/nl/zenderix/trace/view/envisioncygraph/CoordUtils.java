package nl.zenderix.trace.view.envisioncygraph;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.Camera;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * Conversions between model coordinates and AWT screen pixels of the chart canvas (origin top left,
 * y down, as in mouse events), through the camera of the view.
 */
public final class CoordUtils {

	private CoordUtils() {
	}

	/**
	 * The pixel where a model coordinate is shown.
	 */
	public static Coord2d toScreenCoordinates(Coord3d model, View view) {
		// The camera counts y from the bottom of the canvas, mouse events from the top.
		Coord3d screen = view.getCamera().modelToScreen(null, null, model);
		return new Coord2d(screen.x, view.getCanvas().getRendererHeight() - screen.y);
	}

	public static double distanceSquared(Coord2d a, Coord2d b) {
		double dx = a.x - b.x;
		double dy = a.y - b.y;
		return dx * dx + dy * dy;
	}

	/**
	 * The model vector of a screen movement in pixels (y down), in the plane of the screen. It is
	 * linear: twice the movement gives twice the vector.
	 */
	public static Coord3d toModelCoordinates(Coord2d screenDelta, View view) {
		Camera camera = view.getCamera();
		Coord3d from = camera.screenToModel(null, null, new Coord3d(0, 0, 0));
		Coord3d to = camera.screenToModel(null, null, new Coord3d(screenDelta.x, -screenDelta.y, 0));
		return to.sub(from);
	}

	/**
	 * A new box: the given one moved against a drag (in pixels, y up), so that the content under
	 * the mouse follows it. The given box, usually the view's live bounds, is not changed.
	 */
	public static BoundingBox3d move(BoundingBox3d box, Coord2d screenDiff, View view) {
		Coord3d d = toModelCoordinates(new Coord2d(screenDiff.x, -screenDiff.y), view);
		return new BoundingBox3d(box.getXmin() - d.x, box.getXmax() - d.x, box.getYmin() - d.y,
				box.getYmax() - d.y, box.getZmin() - d.z, box.getZmax() - d.z);
	}
}
