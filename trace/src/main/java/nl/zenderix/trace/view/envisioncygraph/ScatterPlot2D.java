/*
 * Builds a two-axis scatter chart from GraphData on top of the chart supplied by Graph2D. The
 * constructor adds a ScatterDrawable2D to the scene, sets the scale and labels, and picks a tick
 * provider for each of the first two axis metrics. Zooming, panning and hit-testing all work
 * directly on the chart's View rather than on an axis object. setDotSize reaches the drawable by
 * casting the first object in the scene graph to ScatterDrawable.
 */
package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.axes.IAxe2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.AbstractDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.drawable.ScatterDrawable;
import nl.zenderix.trace.view.envisioncygraph.drawable.ScatterDrawable2D;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.RegularTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.SmartTickProvider;
import org.jzy3d.plot3d.rendering.view.View;

public class ScatterPlot2D extends Graph2D 
{
	private float dotSize = 5f;
	private AbstractDrawable2D drawable;

	/**
	 * The data must hold at least two axis names, or setAxeLabels throws IllegalArgumentException.
	 * It must also hold at least two axis metrics, or indexing them fails.
	 */
	public ScatterPlot2D(GraphData graphData) throws IllegalArgumentException
	{
		super(graphData);
		drawable = new ScatterDrawable2D(this.graphData);
		getChart().getScene().add(drawable);
		setupScale();
		setAxeLabels(this.graphData.getAxisNames());
		
		AxisData x_axis = graphData.getAxisMetrics()[0];
		AxisData y_axis = graphData.getAxisMetrics()[1];
		getChart().getAxeLayout().setXTickProvider(getTickProvider(x_axis));
		getChart().getAxeLayout().setYTickProvider(getTickProvider(y_axis));
	}

	@Override
	public GraphOptions getGraphOptions() 
	{
		return GraphOptions.ScatterPlot2D;
	}

	@Override
	public void setAxeLabels(String... labels) {
		// Any labels past the second are ignored.
		if(labels.length < 2){ throw new IllegalArgumentException("You need at least 2 labels to set the labels for the axes."); }
		getChart().getAxeLayout().setXAxeLabel(labels[0]);
		getChart().getAxeLayout().setYAxeLabel(labels[1]);
	}

	public float getDotSize() {
		return dotSize;
	}

	public void setDotSize(float dotSize) {
		this.dotSize = dotSize;
		((ScatterDrawable) getChart().getScene().getGraph().getAll().get(0)).setPointSize(dotSize);
	}

	@Override
	public AbstractDrawable2D getDrawable() 
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void zoomAxis(int axis, float factor) 
	{
		// The View receives the reciprocal of the factor, so a factor of 2 is passed on as 0.5.
		factor = 1 / factor;
		switch (axis) 
		{
		case 0:
			getChart().getView().zoomX(factor);
			break;
		case 1:
			getChart().getView().zoomY(factor);
			break;
		case 2:
			getChart().getView().zoomZ(factor);
			break;
		default:
			// Only indices 0 to 2 are accepted.
			throw new IndexOutOfBoundsException("You can not zoom past axis Z");
		}

	}

	@Override
	public void panAxis(int axis, Coord2d oldCoord, Coord2d newCoord) 
	{
		View v = getChart().getView();
		// The drag delta is taken in screen space, and its vertical part is negated before
		// CoordUtils.move turns it into shifted bounds.
		Coord2d diff = newCoord.sub(oldCoord);
		diff.y *= -1;
		BoundingBox3d bb = CoordUtils.move(v.getBounds(), diff, v);
		// Only the chosen axis's min and max are copied from the moved box, so the other axes keep
		// their current range.
		BoundingBox3d ret = v.getBounds();
		switch (axis) 
		{
		case 0:
			ret.setXmin(bb.getXmin());
			ret.setXmax(bb.getXmax());

			break;
		case 1:
			ret.setYmin(bb.getYmin());
			ret.setYmax(bb.getYmax());

			break;
		case 2:
			ret.setZmin(bb.getZmin());
			ret.setZmax(bb.getZmax());

			break;
		default:
			throw new IndexOutOfBoundsException("You can not pan past axis Z");
		}
		// Setting the bounds manually fixes the view to the panned range.
		v.setBoundManual(ret);
	}

	@Override
	public Point getPointAt(Coord2d screen) 
	{
		View view = getChart().getView();
		AxisData[] metrics = graphData.getAxisMetrics();

		// The start value only needs to exceed the 100 cut-off below, so the real search radius is
		// 10 screen pixels.
		double minDistance = Float.MAX_VALUE;
		Point result = null;

		for (Point point : graphData) 
		{
			Coord3d coord3d = point.getCoord3d(metrics, metrics, null);
			Coord2d coord2d = CoordUtils.toScreenCoordinates(coord3d, view);
			double distance2 = CoordUtils.distanceSquared(screen, coord2d);

			// Squared distances are compared. For squared distances of 64 and 81 the 64 point
			// wins, and a point at 120 is never picked. If no point lies inside the radius, the
			// result is null.
			if (distance2 < 100 && distance2 < minDistance) {
				result = point;
				minDistance = distance2;
			}
		}
		return result;
	}

	@Override
	public IAxe2D getAxis() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * A negative tick count means automatic spacing through SmartTickProvider. Zero or more gives
	 * a RegularTickProvider with that count.
	 */
	private static ITickProvider getTickProvider(AxisData data){
		int ticks = data.getTicks();
		if(ticks < 0){
			return new SmartTickProvider();	
		}
		return new RegularTickProvider(ticks);
	}
}
