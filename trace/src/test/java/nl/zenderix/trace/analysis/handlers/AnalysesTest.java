/*
 * Runs the critical-path, latency/throughput, anomaly-detection and difference analyses on the
 * example traces and checks the values they write onto claims. The handlers' private methods are
 * reached through TestFiles.call, and the dialog's private static settings through
 * TestFiles.field, so no dialog is shown. The annotations helper turns one trace's claims into a
 * "task/frame" map of one attribute's values, and each test reads its results back through it.
 */
package nl.zenderix.trace.analysis.handlers;

import static nl.zenderix.trace.TestFiles.*;
import static nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactoryTest.attribute;
import static nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactoryTest.open;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.dset.trace.analysis.DependencyParseException;
import nl.zenderix.dset.trace.analysis.DependencyProvider;
import nl.zenderix.dset.trace.analysis.LatencyThroughputAnalyzer;
import nl.zenderix.trace.anomaly.AnomalyDetectionDialog;
import nl.zenderix.trace.anomaly.DetectionHandler;
import nl.zenderix.trace.controller.editorfactory.MultipleTraceEditorFactory;
import nl.zenderix.trace.model.ganttchart.*;

/** The analyses on the example traces, through the handlers' own code (the SWT colours need a display). */
public class AnalysesTest {

	@TempDir
	Path dir;

	/** claim "task/frame" -> value of the annotation attribute */
	public static Map<String, String> annotations(Trace t, String attribute) {
		// A TreeMap keeps the keys sorted, so maps printed in failure messages have a stable
		// order.
		Map<String, String> m = new TreeMap<>();
		for (Claim c : t.getClaims()) {
			// A claim without a task or frame attribute still gets a key, with "null" in that
			// place.
			String task = null, frame = null, value = null;
			for (Map.Entry<Attribute, char[]> e : c.getAttValMap().entrySet()) {
				String n = e.getKey().getAttributeName(), v = String.valueOf(e.getValue());
				if (n.equals("task")) task = v;
				if (n.equals("frame")) frame = v;
				if (n.equals(attribute)) value = v;
			}
			// Claims without the attribute are left out, so a missing key means no claim of that
			// task and frame was annotated.
			if (value != null) {
				// Several claims can share a task and frame, such as a decode on cpu1 and on dram.
				// Equal values collapse to one and different values are joined, e.g.
				// "CPA_critical" then "CPA_critical_blocked" gives
				// "CPA_critical,CPA_critical_blocked".
				m.merge(task + "/" + frame, value, (a, b) -> a.equals(b) ? a : a + "," + b);
			}
		}
		return m;
	}

	@Test
	void criticalPath() throws Exception {
		Project p = open("run1.etf").getProject();
		new CPAhandler().doCPA(p, 0.0, false, true, null);
		Map<String, String> cpa = annotations(p.getTraces().get(0), "CPA");
		assertEquals("CPA_critical", cpa.get("capture/1"));
		assertEquals("CPA_critical", cpa.get("transfer/3"), "each transfer starts a decode on the busy cpu1");
		assertEquals("CPA_critical", cpa.get("decode/3"));
		assertEquals("CPA_critical", cpa.get("display/6"));
		assertNull(cpa.get("capture/2"), "later captures have slack");
		assertNull(cpa.get("display/1"));
		// The colouring list must hold exactly this one attribute, so any colouring attribute set
		// before the analysis has been replaced.
		assertEquals(List.of(p.getConfiguration().getAttribute(99999)), p.getUserSettings().getClaimColoringAttributes());

		// The same project is analysed again, now with the example's data dependencies. The exact
		// values expected below hold only because each claim keeps one CPA value, so this run's
		// marks replace the first run's.
		DependencyProvider<Claim> data = XMLDependencyProvider.from(new File(EXAMPLES, "dependencies.xml"));
		new CPAhandler().doCPA(p, 0.0, false, true, data);
		cpa = annotations(p.getTraces().get(0), "CPA");
		assertEquals("CPA_critical", cpa.get("display/6"), "display follows decode by a data dependency");
		assertEquals("CPA_critical", cpa.get("decode/6"), "decode follows its transfer by a data dependency");
		assertEquals("CPA_critical_blocked", cpa.get("transfer/3"), "it follows decode 2, which is no data dependency");

		// Two broken files in the temporary directory: the first is not well-formed, since its
		// root is never closed, and the second is complete but has no sink. Both must raise
		// DependencyParseException.
		File broken = dir.resolve("d.xml").toFile();
		Files.writeString(broken.toPath(), "<dependencies><dependency><source/></dependency>");
		assertThrows(DependencyParseException.class, () -> XMLDependencyProvider.from(broken));
		Files.writeString(broken.toPath(), "<dependencies><dependency><source><attribute name='task' value='a'/></source></dependency></dependencies>");
		assertThrows(DependencyParseException.class, () -> XMLDependencyProvider.from(broken), "no sink");
	}

	@Test
	@SuppressWarnings("unchecked")
	void latencyThroughput() throws Exception {
		Project p = open("run2.etf").getProject();
		// settings is static, so every LatencyThroughputDialog shares the group-by set here,
		// including the one created below.
		Object settings = field(LatencyThroughputDialog.class, "settings");
		// Clearing first leaves frame as the only group-by attribute, so each of the six frames
		// forms one group and gives one latency.
		call(settings, "clearGroupBy");
		call(settings, "addGroupBy", attribute(p, "frame"));
		LatencyThroughputDialog dialog = new LatencyThroughputDialog(null, false);
		LatencyThroughputHandler handler = new LatencyThroughputHandler();
		List<Claim> claims = p.getTraces().get(0).getClaims();
		// call matches analyze by name and argument count only, so the arguments must be in the
		// order the private method declares.
		LatencyThroughputAnalyzer<String> la = (LatencyThroughputAnalyzer<String>) call(handler, "analyze", dialog, p, claims);
		assertEquals(6, la.getLatency().size(), "one latency per frame: the histogram's first data set");
		assertEquals(12.5, la.getLatency().getMax(), 1e-9, "frame 4: capture at 15 ms, display done at 27.5 ms");
		assertEquals(5, la.getGaps().size());

		// annotateTrace needs the analyzer produced above; it writes the LATENCY and GAP values
		// that the helper reads back.
		call(handler, "annotateTrace", p, dialog, la, claims);
		Map<String, String> latency = annotations(p.getTraces().get(0), "LATENCY");
		assertEquals("R5", latency.get("capture/4"), "the slowest frame is the reddest");
		assertEquals("G5", latency.get("capture/1"), "8.5 ms, the fastest");
		assertEquals("R5", annotations(p.getTraces().get(0), "GAP").get("display/4"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void anomalies() throws Exception {
		Project p = open("run2.etf").getProject();
		Map<Integer, Integer> anomalous = (Map<Integer, Integer>) call(new DetectionHandler(), "computeBehavioralFrequency",
				p.getTraces().get(0).getClaims(), attribute(p, "frame"), 80.0);
		assertEquals(Map.of(4, 1), anomalous, "frame 4 alone has a retried decode");
		assertEquals(Map.of(3, 1, 4, 3, 5, 1), call(new DetectionHandler(), "computeBehavioralFrequency",
				p.getTraces().get(0).getClaims(), attribute(p, "frame"), 50.0), "so are the windows of 2 frames holding frame 4");
		// run1 has no retried decode, so neither threshold reports any frame.
		Project p1 = open("run1.etf").getProject();
		assertEquals(Map.of(), call(new DetectionHandler(), "computeBehavioralFrequency",
				p1.getTraces().get(0).getClaims(), attribute(p1, "frame"), 80.0));
		assertEquals(Map.of(), call(new DetectionHandler(), "computeBehavioralFrequency",
				p1.getTraces().get(0).getClaims(), attribute(p1, "frame"), 70.0), "consecutive windows share frames");
		// frames 1 and 2, and frame 3's claims without their frame: no window of 3, no anomaly
		Attribute frame = attribute(p1, "frame");
		List<Claim> two = new ArrayList<>();
		for (Claim c : p1.getTraces().get(0).getClaims()) {
			String f = String.valueOf(c.getAttValMap().get(frame));
			if (f.equals("3")) {
				// This changes the claims of p1 itself, so for the rest of this test frame 3's
				// claims have no frame attribute.
				c.getAttValMap().remove(frame);
			}
			// String order equals numeric order for single-digit frames, so this keeps frames 1 to
			// 3. f was read before the removal, so frame 3's now frameless claims are kept too.
			if (f.compareTo("3") <= 0) {
				two.add(c);
			}
		}
		assertEquals(Map.of(), call(new DetectionHandler(), "computeBehavioralFrequency", two, attribute(p1, "frame"), 80.0));
	}

	@Test
	void difference() {
		// Both traces go into one comparison project, and the DIFF values are read from the second
		// trace, run2. Its frame 4 decode, which is retried, must be marked; the frame 1 capture
		// must not.
		IFile[] files = { file("run1.etf"), file("run2.etf") };
		MultipleTraceEditorFactory f = new MultipleTraceEditorFactory();
		f.initProjectForComparison(files);
		new DiffHandler().doDiff(f.getProject(), false, true);
		Map<String, String> model = annotations(f.getProject().getTraces().get(1), "DIFF");
		assertTrue(model.containsKey("decode/4"), model.toString());
		assertFalse(model.containsKey("capture/1"), model.toString());
	}
}
