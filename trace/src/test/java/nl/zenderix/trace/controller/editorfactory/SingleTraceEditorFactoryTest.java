/*
 * Opens run1 through SingleTraceEditorFactory and checks the chart it builds and the ModelQuery
 * selection rules it uses. The helpers are shared with other tests. open asserts that the factory
 * was initialised. attribute finds a configuration attribute by name. values builds the char-array
 * lists that criteria and settings maps hold.
 */
package nl.zenderix.trace.controller.editorfactory;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.data.gantt.TimeTask;
import org.jfree.data.gantt.TimeTaskSeries;
import org.junit.jupiter.api.Test;

import nl.zenderix.trace.TestFiles;
import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.*;

/** Opening an example trace the way SingleTraceEditor does, and the selection rules it rests on. */
public class SingleTraceEditorFactoryTest {

	public static SingleTraceEditorFactory open(String name) {
		SingleTraceEditorFactory f = new SingleTraceEditorFactory();
		f.initSingleTrace(TestFiles.file(name));
		assertTrue(f.initialized);
		return f;
	}

	public static Attribute attribute(Project p, String name) {
		// findFirst().get() throws NoSuchElementException when no attribute has that name.
		return p.getConfiguration().getAttributes().stream().filter(a -> name.equals(a.getAttributeName())).findFirst().get();
	}

	@Test
	void chartOfOneSeriesPerResource() {
		SingleTraceEditorFactory f = open("run1.etf");
		JFreeChart chart = f.createSingleChart(TestFiles.EXAMPLES + "/run1.etf");
		assertEquals("run1", f.getCurrentTraceName());
		// Series indices follow this symbol order: series 1 is dram and series 3 is cpu0.
		assertArrayEquals(new String[] { "pcie", "dram", "cpu1", "cpu0" },
				((SymbolAxis) chart.getXYPlot().getDomainAxis()).getSymbols());
		assertEquals(4, f.dataset.getSeriesCount());
		TimeTaskSeries cpu0 = f.dataset.getTasks().getSeries(3);
		assertEquals(12, cpu0.getItemCount(), "capture and display of 6 frames");
		TimeTask capture = cpu0.get(0);
		assertEquals(0, capture.getStarttime());
		assertEquals(2000, capture.getEndtime());
		assertEquals("capture", capture.getColoringId());
		assertEquals(18, f.dataset.getDependencyCollection().getDependencies().size());
		// the memory claims are drawn at the height of their share of the 64 MB
		assertEquals(24 / 64.0, f.dataset.getTasks().getSeries(1).get(0).getRelativeHeight(), 1e-9);
	}

	@Test
	void selectionRules() {
		Project p = open("run1.etf").getProject();
		Trace t = p.getTraces().get(0);
		Attribute task = attribute(p, "task"), frame = attribute(p, "frame"), cpu = attribute(p, "cpu");
		HashMap<Attribute, ArrayList<char[]>> criteria = new HashMap<>();
		criteria.put(task, values("decode", "display"));
		criteria.put(frame, values("2"));
		// Criteria combine as AND across attributes and OR within one attribute's values.
		assertEquals(3, ModelQuery.selectClaims(t, criteria).size(), "decode on cpu1 and dram, display; of frame 2");
		criteria.put(frame, values());
		// With frame unrestricted, the three decode and display claims of each of the six frames
		// remain: 3 × 6 = 18.
		assertEquals(18, ModelQuery.selectClaims(t, criteria).size(), "no values: no restriction");

		HashMap<Attribute, ArrayList<char[]>> onCpu0 = new HashMap<>();
		onCpu0.put(cpu, values("cpu0"));
		List<Resource> resources = new ArrayList<>(ModelQuery.selectResources(t, onCpu0));
		// The three are cpu0 plus the two resources that have no cpu attribute; only cpu1 is
		// dropped.
		assertEquals(3, resources.size(), "resources without the attribute are not restricted by it");
		// 12 = the six dram decodes plus the six cpu0 displays.
		assertEquals(12, ModelQuery.selectClaims(t, resources, criteria).size(), "decode and display of cpu0 and dram only");

		HashMap<Attribute, ArrayList<char[]>> moves = new HashMap<>();
		moves.put(task, values("transfer", "decode"));
		ArrayList<Claim> shown = new ArrayList<>(ModelQuery.selectClaims(t, moves));
		HashMap<Attribute, ArrayList<char[]>> links = new HashMap<>();
		links.put(attribute(p, "link"), values("data"));
		// A dependency is kept only when both its ends are among the shown claims and its link
		// value matches.
		assertEquals(6, ModelQuery.selectDependencies(t, shown, links).size(), "transfer to decode: both ends shown");
		links.put(attribute(p, "link"), values("control"));
		assertEquals(0, ModelQuery.selectDependencies(t, shown, links).size());
		// The colouring values come back sorted alphabetically, not in trace order.
		assertArrayEquals(new String[] { "capture", "decode", "display", "transfer" },
				ModelQuery.SelectClaimColoringAttributeValues(t.getClaims(), new ArrayList<>(List.of(task))));
	}

	static ArrayList<char[]> values(String... v) {
		ArrayList<char[]> l = new ArrayList<>();
		for (String s : v) {
			l.add(s.toCharArray());
		}
		return l;
	}
}
