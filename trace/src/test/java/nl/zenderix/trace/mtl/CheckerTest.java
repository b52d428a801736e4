/*
 * Runs the MTL Checker on the example trace run1.etf, opened through
 * SingleTraceEditorFactoryTest.open, with two formulas parsed by MTLbuilder. The result of each
 * formula is checked, its GOOD or BAD verdict and the explanation regions of the BAD one.
 * CounterExampleView then highlights the claims of the BAD result, and the test counts the
 * annotations this leaves on the trace.
 */
package nl.zenderix.trace.mtl;

import static nl.zenderix.trace.TestFiles.call;
import static nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactoryTest.open;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import nl.zenderix.mtl.DefaultAtomicPropositionFactory;
import nl.zenderix.mtl.ExplanationTable.Region;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLbuilder;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.mtl.MTLfuture;
import nl.zenderix.mtl.Util;
import nl.zenderix.trace.analysis.handlers.AnalysesTest;
import nl.zenderix.trace.model.ganttchart.Project;

/** The MTL check of the example trace, as MTLhandler runs it but without its dialogs (needs a display). */
class CheckerTest {

	final Project project = open("run1.etf").getProject();

	@Test
	void checkAndHighlight() throws Exception {
		// Formulas are separated by ";", and a line starting with "#" is a comment.
		List<MTLformula> phis = MTLbuilder.from("# every decode is displayed within 5 ms of its start\n"
				+ "G ({task = decode, mtl = start} -> F[0, 5] {task = display, mtl = start});\n"
				+ "F[0, 1] {task = display}", new DefaultAtomicPropositionFactory());
		Checker checker = new Checker(new Shell(), project, project.getTraces().get(0), new ProgressDialog(null), phis, true,
				Set.of(InformativePrefix.BAD), false, 2);
		// The number of states is read after call has returned.
		MTLfuture future = checker.call();
		assertEquals(25, checker.getStateSeqSize(), "the distinct start and stop times");
		List<MTLcheckerResult> results = future.get();
		assertEquals(InformativePrefix.GOOD, results.get(0).informative());
		// The second formula asks for a display within [0, 1] ms, and the first display starts at
		// 7 ms.
		assertEquals(InformativePrefix.BAD, results.get(1).informative(), "the first display starts at 7 ms");
		assertEquals(1, future.getNumGood());
		// The GOOD first formula has no regions, in line with the checker having been given only
		// BAD in its set.
		assertTrue(results.get(0).getExplanation().getRegions(phis.get(0)).isEmpty(), "only BAD results are explained");
		Region first = results.get(1).getExplanation().getRegions(phis.get(1)).get(0);
		assertEquals(InformativePrefix.BAD, first.getValue());
		assertEquals(0.0, first.getStartTime());

		// "Highlight relevant claims" marks the claims that match a proposition of the formula
		CounterExampleView view = new CounterExampleView();
		// The view is created directly in the test, so its private project field is filled by
		// reflection before highlightTrace runs.
		var projectField = CounterExampleView.class.getDeclaredField("project");
		projectField.setAccessible(true);
		projectField.set(view, project);
		call(view, "highlightTrace", results.get(1), Util.getSubformulas(results.get(1).getPhi()));
		// Each highlighted claim adds an annotation under "MTL_ID". Six are expected, and every
		// key starts with "display/".
		assertEquals(6, AnalysesTest.annotations(project.getTraces().get(0), "MTL_ID").size(), "the displays of 6 frames");
		assertTrue(AnalysesTest.annotations(project.getTraces().get(0), "MTL_ID").keySet().stream().allMatch(k -> k.startsWith("display/")));
	}
}
