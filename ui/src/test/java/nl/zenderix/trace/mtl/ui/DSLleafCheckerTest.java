/*
 * Drives DSLleafChecker on the example trace run1.etf loaded into a SingleTraceEditor, calling its
 * private methods by name through TestFiles.call. Negation swaps GOOD and BAD and leaves the other
 * two verdicts as they are. Object ids are read from the attribute that the example specification
 * spec.strm names in the configuration. A non-integer attribute makes getTraceObjectIds fail.
 */
package nl.zenderix.trace.mtl.ui;

import static nl.zenderix.trace.TestFiles.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;

import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.trace.controller.editorfactory.SingleTraceEditorFactoryTest;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.mtl.generator.OpNode;
import nl.zenderix.trace.mtl.generator.Util;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

/** What DSLleafChecker does without the workbench: negation and the object ids of the trace. */
class DSLleafCheckerTest {

	@Test
	void negationAndObjectIds() throws Exception {
		SingleTraceEditor editor = new SingleTraceEditor();
		editor.getEditorFactory().initSingleTrace(file("run1.etf"));
		Project p = editor.getEditorFactory().getProject();
		DSLleafChecker checker = new DSLleafChecker(editor, true, true);

		assertEquals(InformativePrefix.BAD, call(checker, "not", InformativePrefix.GOOD));
		assertEquals(InformativePrefix.GOOD, call(checker, "not", InformativePrefix.BAD));
		assertEquals(InformativePrefix.NON_INFORMATIVE, call(checker, "not", InformativePrefix.NON_INFORMATIVE));
		assertEquals(InformativePrefix.NOT_COMPUTED, call(checker, "not", InformativePrefix.NOT_COMPUTED));

		// The specification is generated into an OpNode tree, and getAttribute looks up the
		// configuration attribute that it names.
		OpNode spec = Util.generate(URI.createFileURI(EXAMPLES + "/spec.strm"));
		Object frame = call(checker, "getAttribute", p.getConfiguration(), spec);
		assertEquals(List.of(1, 2, 3, 4, 5, 6), call(checker, "getTraceObjectIds", p.getTraces().get(0), frame));
		// Removing the attribute from the first claim must not make the lookup fail, and the set
		// of ids stays 1 to 6.
		p.getTraces().get(0).getClaims().get(0).getAttValMap().remove(frame);
		assertEquals(List.of(1, 2, 3, 4, 5, 6), call(checker, "getTraceObjectIds", p.getTraces().get(0), frame),
				"a claim without an id belongs to no object");
		Object task = SingleTraceEditorFactoryTest.attribute(p, "task");
		// A reflective call wraps what the method throws in an InvocationTargetException. The
		// cause's message names the first non-integer value found.
		assertTrue(assertThrows(InvocationTargetException.class, () -> call(checker, "getTraceObjectIds", p.getTraces().get(0), task))
				.getCause().getMessage().startsWith("Object identifier is not an integer: capture"));
		// The checker is disposed at the end of the test.
		checker.dispose();
	}
}
