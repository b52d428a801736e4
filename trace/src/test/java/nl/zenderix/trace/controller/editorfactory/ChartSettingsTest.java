/*
 * Changes the user settings of an opened run1 project, rebuilds the chart and checks rows,
 * dependencies, item counts and colours. The counts read f.dataset, so chart() must be called
 * after each change before counting. JUnit makes a new instance for each test method, so each test
 * starts with its own freshly opened factory, and settings changes do not carry over.
 */
package nl.zenderix.trace.controller.editorfactory;

import static nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactoryTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.data.gantt.XYTimeTaskDataset;
import org.junit.jupiter.api.Test;

import nl.zenderix.trace.TestFiles;
import nl.zenderix.trace.model.ganttchart.*;

/** What the view, filter and attribute commands change in the settings does to the chart. */
class ChartSettingsTest {

	final SingleTraceEditorFactory f = open("run1.etf");
	final UserSettings us = f.getProject().getUserSettings();

	JFreeChart chart() {
		return f.createSingleChart(TestFiles.EXAMPLES + "/run1.etf");
	}

	/**
	 * The rows are the domain axis symbols, in the order the axis holds them.
	 */
	String[] rows() {
		return ((SymbolAxis) chart().getXYPlot().getDomainAxis()).getSymbols();
	}

	@Test
	void viewTypeAndGrouping() {
		us.setViewType(ViewType.ACTIVITY_VIEW);
		String[] rows = rows();
		assertEquals(24, rows.length, "4 tasks of 6 frames");
		assertEquals("capture / 1", rows[23]);
		// Without frame in the claim grouping, the 24 task/frame rows merge into one row per task.
		us.getClaimGroupingAttributes().remove(attribute(f.getProject(), "frame"));
		assertArrayEquals(new String[] { "transfer", "display", "decode", "capture" }, rows());

		us.setViewType(ViewType.RESOURCE_VIEW);
		// Clearing before adding makes cpu the only resource grouping attribute.
		us.getResourceGroupingAttributes().clear();
		us.getResourceGroupingAttributes().add(attribute(f.getProject(), "cpu"));
		assertArrayEquals(new String[] { "cpu1", "cpu0", "" }, rows(), "memory and bus claims share the row without a cpu");
	}

	@Test
	void dependencies() {
		chart();
		assertEquals(18, dependencyCount());
		us.setDependencyShowingType(DependencyShowingType.IN_GROUP_ONLY);
		chart();
		// Together with the CROSS_GROUP_ONLY count of 18, this shows that every dependency crosses
		// groups.
		assertEquals(0, dependencyCount(), "every dependency joins two resources");
		us.setDependencyShowingType(DependencyShowingType.CROSS_GROUP_ONLY);
		chart();
		assertEquals(18, dependencyCount());
		us.setDependencyShowingType(DependencyShowingType.NONE);
		chart();
		assertEquals(0, dependencyCount());
	}

	int dependencyCount() {
		return f.dataset.getDependencyCollection().getDependencies().size();
	}

	@Test
	void filteringValues() {
		Attribute frame = attribute(f.getProject(), "frame");
		// Filter values are char arrays, as the settings maps store them; values builds them from
		// strings.
		us.getClaimFilteringAttributeValues().put(frame, values("2", "3"));
		chart();
		assertEquals(10, items(), "5 claims of each of 2 frames");
		assertEquals(6, dependencyCount(), "only those between shown claims");
		// The value list for frame stays in the map. Removing frame from the list of filtering
		// attributes is enough to lift the restriction: 30 = 6 frames × 5 claims.
		us.getClaimFilteringAttributes().remove(frame);
		chart();
		assertEquals(30, items(), "an attribute that is not filtered on restricts nothing");

		// Resource filtering is set the same way, with the attribute in the list and its values in
		// the map.
		us.getResourceFilteringAttributes().add(attribute(f.getProject(), "cpu"));
		us.getResourceFilteringAttributeValues().put(attribute(f.getProject(), "cpu"), values("cpu1"));
		chart();
		// 18 = 30 minus the 12 captures and displays of cpu0.
		assertEquals(18, items(), "cpu0's captures and displays are gone");
	}

	int items() {
		XYTimeTaskDataset d = f.dataset;
		int n = 0;
		// Summing over every series counts each shown claim once.
		for (int s = 0; s < d.getSeriesCount(); s++) {
			n += d.getTasks().getSeries(s).getItemCount();
		}
		return n;
	}

	@Test
	void coloring() {
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(attribute(f.getProject(), "frame"));
		// Defined colours are keyed by colouring value, so "2" colours the claims of frame 2.
		us.getClaimDefinedColors().put("2", new Color(1, 2, 3));
		us.setClaimRandomColoring(false);
		JFreeChart chart = chart();
		List<String> ids = List.of(f.dataset.getTasks().getSeries(3).get(0).getColoringId(),
				f.dataset.getTasks().getSeries(3).get(1).getColoringId());
		assertEquals(List.of("1", "2"), ids, "cpu0, by start time: capture of frame 1, capture of frame 2");
		// Series 3 is cpu0. With random colouring off, frame 1's capture has no defined colour and
		// gets grey (180,180,180), while frame 2's capture gets the defined colour.
		assertEquals(new java.awt.Color(180, 180, 180), chart.getXYPlot().getRenderer().getItemPaint(3, 0));
		assertEquals(new java.awt.Color(1, 2, 3), chart.getXYPlot().getRenderer().getItemPaint(3, 1));
	}
}
