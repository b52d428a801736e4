package nl.zenderix.trace.view.envisioncygraph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.jzy3d.colors.Color;
import org.jzy3d.colors.colormaps.ColorMapRainbow;
import org.jzy3d.maths.Coord2d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.rendering.view.View;

import nl.zenderix.trace.controller.editorfactory.EnvisioncyEditorFactoryTest;
import nl.zenderix.trace.controller.listeners.*;
import nl.zenderix.trace.model.envisioncy.*;
import nl.zenderix.trace.view.envisioncygraph.points.Point;

/** The graphs of the two example quantity files, built as EnvisioncyEditor builds them, and the mouse on them. */
class DesignSpaceTest {

	static final String[] QUANTITIES = { "latency", "power", "throughput" };

	static List<TraceEnvisioncy> examples() {
		return EnvisioncyEditorFactoryTest.open("run1.eqf", "run2.eqf").getProject().getEnvisioncies();
	}

	/** The graph of these envisioncies over the three quantities, on a canvas of 800 x 400 pixels. */
	static Graph graph(List<TraceEnvisioncy> envisioncies, GraphOptions type) {
		AxisData[] axes = new AxisData[QUANTITIES.length];
		for (int i = 0; i < axes.length; i++) {
			axes[i] = new AxisData("", QUANTITIES[i], -1, false, true, null, null, type);
		}
		Graph g = GraphOptions.getGraph(type, GraphData.toGraphData(envisioncies, type, false, "", "-1", new ColorMapRainbow(), axes));
		((Component) g.getCanvas()).setSize(800, 400);
		return g;
	}

	/** Asserts where point p of an N-metric graph lies on axis i. */
	static void assertOn(Graph2DNMetrics g, int p, int i, double x, double y) {
		AxisData[] m = g.graphData.getAxisMetrics();
		Coord3d c = g.graphData.get(p).getCoord3d(new AxisData[] { m[i] }, m,
				new AxeTransform[] { g.getDrawable().getAxisTransforms()[i] });
		assertEquals(x, c.x, 1e-5, "x of point " + p + " on axis " + i);
		assertEquals(y, c.y, 1e-5, "y of point " + p + " on axis " + i);
	}

	@Test
	void axesFittedToUnitRange() {
		Graph2DNMetrics parallel = (Graph2DNMetrics) graph(examples(), GraphOptions.ParallelCoordinatesGraph);
		assertEquals(List.of(12.5f, 16f),
				parallel.graphData.getValuesForMetric(0).stream().map(v -> ((ContinuousValue) v).getValue()).toList());
		// each quantity runs from its smallest (0) to its largest value (1); axis i stands at x = i
		float[][] fitted = { { 0, 1, 1 }, { 1, 0, 0 } };
		for (int i = 0; i < 3; i++) {
			assertOn(parallel, 0, i, i, fitted[0][i]);
			assertOn(parallel, 1, i, i, fitted[1][i]);
		}
		// radar: spoke i at angle i * 2pi/3 + pi/2, the fitted value from the centre
		Graph2DNMetrics radar = (Graph2DNMetrics) graph(examples(), GraphOptions.RadarGraph);
		double c = Math.cos(Math.PI / 6), s = Math.sin(Math.PI / 6);
		assertOn(radar, 1, 0, 0, 1);
		assertOn(radar, 0, 1, -c, -s);
		assertOn(radar, 0, 2, c, -s);
		assertOn(radar, 1, 2, 0, 0);
		// a quantity with one value in all files is put halfway
		List<TraceEnvisioncy> samePower = examples();
		samePower.get(1).getParameters().put("power", new ContinuousValue(3.2f));
		Graph2DNMetrics flat = (Graph2DNMetrics) graph(samePower, GraphOptions.RadarGraph);
		assertOn(flat, 0, 1, -c / 2, -s / 2);
		assertOn(flat, 1, 1, -c / 2, -s / 2);
	}

	@Test
	void pointUnderTheMouse() {
		Graph radar = graph(examples(), GraphOptions.RadarGraph);
		Point run1 = radar.graphData.get(0), run2 = radar.graphData.get(1);
		View view = radar.getChart().getView();
		// the tip of the first spoke is run2's latency; halfway between the others' tips runs run1's line
		Coord2d tip = CoordUtils.toScreenCoordinates(new Coord3d(0, 1, 0), view);
		assertSame(run2, radar.getPointAt(tip.add(new Coord2d(3, 4))));
		assertSame(run1, radar.getPointAt(CoordUtils.toScreenCoordinates(new Coord3d(0, -0.5f, 0), view)));
		assertNull(radar.getPointAt(new Coord2d(5, 5)));
		// hovering lights the point up, leaving it puts it back
		new EnvisioncySelectListener().register(radar);
		mouse(radar, MouseEvent.MOUSE_MOVED, 0, tip);
		assertNotEquals(Color.BLACK, run2.getColor());
		mouse(radar, MouseEvent.MOUSE_MOVED, 0, new Coord2d(5, 5));
		assertEquals(Color.BLACK, run2.getColor());
		// a right-drag that does not move pans nothing
		new EnvisioncyPanListener().register(radar);
		mouse(radar, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3_DOWN_MASK, tip);
		mouse(radar, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON3_DOWN_MASK, tip);
		assertOn((Graph2DNMetrics) radar, 1, 0, 0, 1);

		// scatter: the wheel zooms around the mouse, a right-drag moves the points with it
		Graph scatter = graph(examples(), GraphOptions.ScatterPlot);
		new EnvisioncyZoomListener().register(scatter);
		new EnvisioncyPanListener().register(scatter);
		Coord2d at = screen(scatter, 1), mouse = new Coord2d(Math.round(at.x), Math.round(at.y));
		assertSame(scatter.graphData.get(1), scatter.getPointAt(mouse));
		double apart = Math.sqrt(CoordUtils.distanceSquared(at, screen(scatter, 0)));
		mouse(scatter, MouseEvent.MOUSE_WHEEL, 0, mouse);
		assertEquals(0, CoordUtils.distanceSquared(at, screen(scatter, 1)), 0.1);
		assertEquals(1.1 * apart, Math.sqrt(CoordUtils.distanceSquared(at, screen(scatter, 0))), 0.5);
		mouse(scatter, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3_DOWN_MASK, mouse);
		mouse(scatter, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON3_DOWN_MASK, mouse.add(new Coord2d(40, -30)));
		assertEquals(0, CoordUtils.distanceSquared(at.add(new Coord2d(40, -30)), screen(scatter, 1)), 0.1);
		// the turning of a 3D graph keeps its press point to itself
		new EnvisioncyRotateListener().register(scatter);
		mouse(scatter, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3_DOWN_MASK, mouse);
		assertEquals(0, Coord2d.ORIGIN.x + Coord2d.ORIGIN.y);
	}

	/** Sends a mouse event to the graph's canvas; a wheel event is one notch up (zoom in). */
	static void mouse(Graph g, int id, int modifiers, Coord2d at) {
		Component c = (Component) g.getCanvas();
		c.dispatchEvent(id == MouseEvent.MOUSE_WHEEL
				? new MouseWheelEvent(c, id, 0, 0, (int) at.x, (int) at.y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)
				: new MouseEvent(c, id, 0, modifiers, (int) at.x, (int) at.y, 1, false, modifiers == 0 ? 0 : MouseEvent.BUTTON3));
	}

	/** The pixel of point p of a scatter plot. */
	static Coord2d screen(Graph g, int p) {
		AxisData[] m = g.graphData.getAxisMetrics();
		return CoordUtils.toScreenCoordinates(g.graphData.get(p).getCoord3d(m, m, null), g.getChart().getView());
	}
}
