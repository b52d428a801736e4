package nl.zenderix.trace.view.envisioncygraph.points;

import java.util.Comparator;

/**
 * Orders points by size, smallest first.
 */
public class PointSizeComparator implements Comparator<Point> {

	@Override
	public int compare(Point a, Point b) {
		return Float.compare(a.getSize(), b.getSize());
	}
}
