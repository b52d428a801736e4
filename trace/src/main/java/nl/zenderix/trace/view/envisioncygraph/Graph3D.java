package nl.zenderix.trace.view.envisioncygraph;

import nl.zenderix.trace.model.envisioncy.GraphData;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.plot3d.primitives.axes.layout.IAxeLayout;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.RegularTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.SmartTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ScientificNotationTickRenderer;
import org.jzy3d.plot3d.rendering.view.View;

/**
 * Abstract 3D graph class for Envision::CY traces is based on the Jzy3D chart.
 */
public abstract class Graph3D extends Graph {
	/**
	 * The current tick providers of the axes. This is necessary to manage the
	 * number of ticks when setting the number of ticks manually. Only three axis possible, X,
	 * Y, and Z.
	 */
	private ITickProvider[] axesTickProvider;

	public Graph3D(GraphData graphData) throws IllegalArgumentException {
		super(graphData);

		initTickProviders();
		initTickRenderers();
	}

	// ---------------------------------------------------
	// TICK PROVIDER METHODS
	// ---------------------------------------------------
	/**
	 * Sets up the tick providers. Axes with a given number of ticks get a regular tick provider,
	 * the others get a smart tick provider.
	 */
	private void initTickProviders() {
		IAxeLayout axeLayout = getChart().getAxeLayout();

		// Create a tick provider for each dimension.
		// Use the configured amount of ticks for each dimension.
		// If no such thing is provided, use the smart tick provider from Jzy3D.
		axesTickProvider = new ITickProvider[graphData.getAxisMetrics().length];
		// There is one provider per metric. A negative tick count selects SmartTickProvider, while
		// zero or more selects a RegularTickProvider with that count.
		for (int i = 0; i < axesTickProvider.length; i++) {
			int nrTicks = graphData.getAxisMetrics()[i].getTicks();
			if (nrTicks < 0) { // -1 means it's using Jzy3D tick providers
				axesTickProvider[i] = new SmartTickProvider();
			} else { // else it's a specific number of ticks.
				axesTickProvider[i] = new RegularTickProvider(nrTicks);
			}
		}

		// Set the tick providers according to the tick providers created above.
		axeLayout.setXTickProvider(axesTickProvider[0]);
		axeLayout.setYTickProvider(axesTickProvider[1]);
		if (axesTickProvider.length > 2) {
			axeLayout.setZTickProvider(axesTickProvider[2]);
		}
	}

	/**
	 * Init the tick renderers.
	 */
	private void initTickRenderers() {
		IAxeLayout axeLayout = getChart().getAxeLayout();

		// The same renderer instance is shared by all three axes.
		ITickRenderer tickRenderer = new ScientificNotationTickRenderer(2);

		axeLayout.setXTickRenderer(tickRenderer);
		axeLayout.setYTickRenderer(tickRenderer);
		axeLayout.setZTickRenderer(tickRenderer);
	}

	/**
	 * Set the names of the axes (x, y and z).
	 * 
	 * @param labels
	 *            A String array to name the axes. The first 3 axes are used.
	 * @throws IllegalArgumentException
	 *             If the String array is less than 3 elements in size.
	 */
	@Override
	public void setAxeLabels(String... labels) throws IllegalArgumentException {
		if (labels.length < 3) {
			throw new IllegalArgumentException("You need at least 3 labels to set the labels for the axes.");
		}
		// Labels beyond the third are ignored.
		getChart().getAxeLayout().setXAxeLabel(labels[0]);
		getChart().getAxeLayout().setYAxeLabel(labels[1]);
		getChart().getAxeLayout().setZAxeLabel(labels[2]);
	}

	// ---------------------------------------------------
	// PAN AND ZOOM METHODS
	// ---------------------------------------------------
	@Override
	public void panAxis(int axis, Coord2d beginCoord, Coord2d endCoord) {
		View view = getChart().getView();

		Coord2d diff = endCoord.sub(beginCoord);
		// Screen y grows downwards, so its sign is flipped to move the bounds in the drag
		// direction.
		diff.y *= -1;

		BoundingBox3d bb = CoordUtils.move(view.getBounds(), diff, view);
		BoundingBox3d ret = view.getBounds();
		// Only the chosen axis takes the moved bounds. The other two keep their current ones.
		switch (axis) {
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
		view.setBoundManual(ret);
	}

	@Override
	public void zoomAxis(int axis, float factor) {
		// The factor is inverted before it reaches the view, so a zoom of 2 is passed as 0.5. A
		// factor of 0 becomes Infinity.
		factor = 1 / factor;
		switch (axis) {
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
			throw new IndexOutOfBoundsException("You can not zoom past axis Z");
		}
	}

	/**
	 * Set the number of ticks to the given number of ticks
	 * 
	 * @param axis Axis of tick provider.
	 * @param nrOfTicks The number of ticks.
	 */
	protected void setNumberOfTicks(int axis, int nrOfTicks) {
		// Out-of-range arguments are ignored without any error.
		if (nrOfTicks >= 0 && axis >= 0 && axis <= 2) {
			axesTickProvider[axis] = new RegularTickProvider(nrOfTicks);
			updateTickProviders();
		}
	}

	/**
	 * Reset the number of ticks determined by the smart tick provider.
	 * 
	 * @param axis Axis of tick provider.
	 */
	protected void resetNumberOfTicks(int axis) {
		if (axis >= 0 && axis <= 2) {
			axesTickProvider[axis] = new SmartTickProvider();
			updateTickProviders();
		}
	}

	/**
	 * Set the tick providers to the ones stored in the list.
	 */
	private void updateTickProviders() {
		// The z provider is set only for a graph with a third axis metric, as in the constructor.
		IAxeLayout axeLayout = getChart().getAxeLayout();
		axeLayout.setXTickProvider(axesTickProvider[0]);
		axeLayout.setYTickProvider(axesTickProvider[1]);
		if (axesTickProvider.length > 2) {
			axeLayout.setZTickProvider(axesTickProvider[2]);
		}
	}
}
