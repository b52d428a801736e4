package nl.zenderix.trace.analysis.handlers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.dset.trace.analysis.TraceDiff;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Trace difference analysis on the comparison editor of two traces: the first trace is the
 * reference, the second the model. {@link TraceDiff} compares their task graphs (claims, or with
 * "Merge claims" the claims with equal attributes merged into one task; a task is known by its
 * context and resource attribute values) and both traces are annotated: every claim of a task that
 * differs (a vertex or edge in one trace only) gets attribute "DIFF" (id 99994) with value DIFF1 ..
 * DIFF5, the task's interest count (5 and more give DIFF5), coloured from dull to bright red. The
 * other claims keep the undefined grey. The distance and counts are logged to the console.
 */
public final class DiffHandler extends AbstractTaskGraphHandler {

	static final int DIFF_ATTRIBUTE_ID = 99994;

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final TraceEditor editor = (TraceEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		final Project project = editor.getEditorFactory().getProject();
		if (project.getTraces().size() != 2) {
			MessageDialog.openError(shell, "Oops...", "Expected a comparison of two traces...");
			return null;
		}
		final DiffDialog dialog = new DiffDialog(shell, false);
		if (dialog.open() == Window.OK) {
			doDiff(project, dialog.mergeClaims(), dialog.applyToFilteredView());
			editor.fillFrame(false);
		}
		return null;
	}

	public void doDiff(final Project project, final boolean merge, final boolean applyToFilteredView) {
		final Trace reference = project.getTraces().get(0);
		final Trace model = project.getTraces().get(1);
		final UserSettings us = project.getUserSettings();
		final Attribute diffAttribute = TraceAnnotationUtil.initAttribute(project, DIFF_ATTRIBUTE_ID, "DIFF");
		us.getClaimDefinedColors().put("DIFF1", new Color(null, 171, 120, 120));
		us.getClaimDefinedColors().put("DIFF2", new Color(null, 192, 90, 90));
		us.getClaimDefinedColors().put("DIFF3", new Color(null, 213, 60, 60));
		us.getClaimDefinedColors().put("DIFF4", new Color(null, 234, 30, 30));
		us.getClaimDefinedColors().put("DIFF5", new Color(null, 255, 0, 0));
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(diffAttribute);
		us.setClaimRandomColoring(false);
		us.setClaimUndefinedColor(new Color(null, 180, 180, 180));

		final long start = System.nanoTime();
		final TraceDiff.Value<?> value;
		if (merge) {
			value = TraceDiff.run(getMergedTasks(us, reference, applyToFilteredView), getMergedTasks(us, model, applyToFilteredView), new ClaimListRepresentation(), true);
		} else {
			value = TraceDiff.run(getTasks(us, reference, applyToFilteredView), getTasks(us, model, applyToFilteredView), new ClaimRepresentation(), true);
		}
		final int marked = annotate(value, diffAttribute);
		final long end = System.nanoTime();

		TraceAnnotationUtil.log("*** Trace difference of " + model.getTraceName() + " against " + reference.getTraceName() + ":");
		TraceAnnotationUtil.log("merged claims      : " + merge);
		TraceAnnotationUtil.log("distance           : " + value.getDistance());
		TraceAnnotationUtil.log("# marked claims    : " + marked);
		TraceAnnotationUtil.log("analysis time (ms) : " + ((end - start) / 1_000_000) + "\n");
	}

	/**
	 * Writes DIFF1..DIFF5 on the claims of every task with an interest count; a task wraps a claim
	 * or (merged) a list of claims. Returns the number of claims written.
	 */
	private static <T> int annotate(final TraceDiff.Value<T> value, final Attribute diffAttribute) {
		int marked = 0;
		for (final Map.Entry<Integer, List<Task<T>>> e : value.getInterestCount().entrySet()) {
			final char[] label = ("DIFF" + Math.min(e.getKey(), 5)).toCharArray();
			for (final Task<T> t : e.getValue()) {
				final Object w = t.getWrapped();
				for (final Object c : w instanceof List ? (List<?>) w : Collections.singletonList(w)) {
					((Claim) c).getAttValMap().put(diffAttribute, label);
					marked++;
				}
			}
		}
		return marked;
	}
}
