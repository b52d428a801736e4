/*
 * Runs critical path analysis on the first trace of the project open in the active trace editor,
 * and records the outcome as a CPA attribute value on claims. execute gathers epsilon, filtering,
 * merging and dependency choices from a CPAdialog and hands them to doCPA. doCPA rescales epsilon,
 * points the project's claim colouring at the CPA attribute, then runs either the per-claim or the
 * merged variant. Both variants build tasks through the inherited task-graph helpers and feed them
 * to CriticalPathAnalyzer.run. They then tag the claims of critical and resource-blocked tasks and
 * print counts and timing to a message console.
 */
package nl.zenderix.trace.analysis.handlers;

import java.util.List;

import nl.zenderix.dset.trace.analysis.CriticalPathAnalyzer;
import nl.zenderix.dset.trace.analysis.DependencyProvider;
import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public final class CPAhandler extends AbstractTaskGraphHandler {

	/**
	 * Values stored under the CPA attribute; the colour map in doCPA is keyed by these same
	 * strings, so a renamed value loses its colour.
	 */
	private static final String CPA_CRITICAL_VALUE = "CPA_critical";
	private static final String CPA_NON_CRITICAL_VALUE = "CPA_non_critical";
	private static final String CPA_BLOCKED_VALUE = "CPA_critical_blocked";
	private static final int CPA_ATTRIBUTE_ID = 99999;
	// Made once (no device, nothing to dispose), so repeated runs allocate no colours.
	private static final Color CPA_CRITICAL_COLOR = new Color(200, 80, 80);
	private static final Color CPA_NON_CRITICAL_COLOR = new Color(170, 170, 170);
	private static final Color CPA_BLOCKED_COLOR = new Color(255, 0, 0);
	private static final Color CPA_UNDEFINED_COLOR = new Color(180, 180, 180);
	
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		// The active editor is cast to SingleTraceEditor without a type check, so the command
		// expects a trace editor to be active.
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final SingleTraceEditor singleEditor = (SingleTraceEditor) page.getActiveEditor();
		final Project project = singleEditor.getEditorFactory().getProject();
		// If check rejects the project, no dialog is shown and nothing is analysed.
		if (! check(shell, project)) {
			return null;
		}
		
		CPAdialog dialog = new CPAdialog(shell);
		if (dialog.open() == org.eclipse.jface.window.Window.OK)  {
			double epsilon = dialog.getEpsilon();
			boolean applyToFilteredView = dialog.applyToFilteredView();
			boolean merge = dialog.mergeClaims();
			// Stays null unless the dialog asks for dependencies; a null provider is passed
			// through unchanged to the analyzer.
			DependencyProvider<Claim> p = null;
			if (dialog.useDependencies()) {
				p = dialog.getDependencyProvider();
			}
			doCPA(project, epsilon, merge, applyToFilteredView, p);
			// Refreshes only after the attribute values are written, so the new colours show.
			TraceAnnotationUtil.updateView();
		}
		// The handler result is null on every path.
		return null;
	}
	
	/**
	 * epsilon arrives in the user's units and is multiplied by the configuration's time
	 * multiplier; with a multiplier of 1000, 0.5 becomes 500. merge chooses one task per merged
	 * claim list instead of one task per claim.
	 */
	public void doCPA(final Project project, double epsilon, boolean merge, boolean applyToFilteredView, final DependencyProvider<Claim> p) {
		// Adapt epsilon to reflect the correct units
		epsilon = epsilon * ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration());

		// Only the first trace is analysed; an empty trace list makes get(0) throw.
		final Trace trace = project.getTraces().get(0);
		final Attribute cpaAttribute = TraceAnnotationUtil.initAttribute(project, CPA_ATTRIBUTE_ID, "CPA");
		final UserSettings us = project.getUserSettings();
		us.getClaimDefinedColors().put(CPA_CRITICAL_VALUE, CPA_CRITICAL_COLOR);
		us.getClaimDefinedColors().put(CPA_NON_CRITICAL_VALUE, CPA_NON_CRITICAL_COLOR);
		us.getClaimDefinedColors().put(CPA_BLOCKED_VALUE, CPA_BLOCKED_COLOR);
		// Clearing the colouring attributes leaves the CPA attribute as the only one that drives
		// claim colour, and random colouring is turned off so the fixed CPA colours apply.
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(cpaAttribute);
		us.setClaimRandomColoring(false);
		us.setClaimUndefinedColor(CPA_UNDEFINED_COLOR);
		
		if (! merge) {
			applyCPAdirect(us, trace, cpaAttribute, epsilon, applyToFilteredView, p);
		} else {
			applyCPAmerged(us, trace, cpaAttribute, epsilon, applyToFilteredView, p);
		}
	}
	
	private void applyCPAmerged(final UserSettings us, final Trace trace, final Attribute cpaAttribute,
			double epsilon, boolean applyToFilteredView, final DependencyProvider<Claim> p) {
		int numAllClaims = trace.getClaims().size();
		int numFilteredClaims = -1;
		long start = System.nanoTime();
		int numCritical = 0;
		int numBlocked = 0;
		
		// Each task wraps a list of claims, so numFilteredClaims counts merged tasks rather than
		// claims, and log labels it that way.
		List<Task<List<Claim>>> tasks = getMergedTasks(us, trace, applyToFilteredView);
		numFilteredClaims = tasks.size();

		// Dependencies of merged tasks are decided by their first claim
		DependencyProvider<List<Claim>> wp = null;
		// The wrapper reads element 0 of each list, so every merged task must hold at least one
		// claim; without a provider, null is passed on.
		if (p != null) {
			wp = new DependencyProvider<List<Claim>>() {
				public boolean isDependency(Task<List<Claim>> src, Task<List<Claim>> dst) {
					return p.isDependency(src.getWrapped().get(0), dst.getWrapped().get(0));
				}
			};
		}
		for (CriticalPathAnalyzer.CPAwrapper<List<Claim>> w : CriticalPathAnalyzer.run(tasks, epsilon, wp)) {
			if (w.isCritical()) {
				// Every claim of a critical task is tagged and counted, so numCritical counts
				// claims, not tasks.
				for (Claim c : w.getTask().getWrapped()) {
					c.getAttValMap().put(cpaAttribute, CPA_CRITICAL_VALUE.toCharArray());
					numCritical++;
				}
			}
			// Checked after the critical test, so a task that is both keeps the blocked value,
			// which overwrites the critical one under the same key, and is counted in both totals.
			if (w.isBlockedOnResource()) {
				for (Claim c : w.getTask().getWrapped()) {
					c.getAttValMap().put(cpaAttribute, CPA_BLOCKED_VALUE.toCharArray());
					numBlocked++;
				}
			}
		}
		
		long end = System.nanoTime();
		// Elapsed nanoseconds are divided by 1,000,000 with integer truncation; for example,
		// 2,500,000 ns is logged as 2 ms.
		log(trace.getTraceName(), numAllClaims, numFilteredClaims, numCritical, numBlocked, epsilon, (end - start)/1000000, true);
	}
	
	private void applyCPAdirect(final UserSettings us, final Trace trace, final Attribute cpaAttribute,
			double epsilon, boolean applyToFilteredView, final DependencyProvider<Claim> p) {
		int numAllClaims = trace.getClaims().size();
		int numFilteredClaims = -1;
		long start = System.nanoTime();
		int numCritical = 0;
		int numBlocked = 0;
		
		List<Task<Claim>> tasks = getTasks(us, trace, applyToFilteredView);
		numFilteredClaims = tasks.size();
		
		// Same tagging as the merged variant, with one claim per task: a claim found both critical
		// and blocked keeps the blocked value and adds one to each counter.
		for (CriticalPathAnalyzer.CPAwrapper<Claim> w : CriticalPathAnalyzer.run(tasks, epsilon, p)) {
			if (w.isCritical()) {
				w.getTask().getWrapped().getAttValMap().put(cpaAttribute, CPA_CRITICAL_VALUE.toCharArray());
				numCritical++;
			}
			if (w.isBlockedOnResource()) {
				w.getTask().getWrapped().getAttValMap().put(cpaAttribute, CPA_BLOCKED_VALUE.toCharArray());
				numBlocked++;
			}
		}

		long end = System.nanoTime();
		log(trace.getTraceName(), numAllClaims, numFilteredClaims, numCritical, numBlocked, epsilon, (end - start)/1000000, false);
	}
	
	private void log(String traceName, int numAllClaims, int numFilteredClaims, int numCritical,
			int numBlocked, double epsilon, long timeInMs, boolean merged) {
		// Nothing is printed when no console is found.
		MessageConsole myConsole = TraceAnnotationUtil.findConsole();
	    if (myConsole != null) {
	    	MessageConsoleStream out = myConsole.newMessageStream();
	    	out.println("*** Critical path analysis for " + traceName + ":");
	    	out.println("# claims                 : " + numAllClaims);
	    	if (merged) {
	    		out.println("# merged claims          : " + numFilteredClaims);
	    	} else {
	    		out.println("# filtered claims        : " + numFilteredClaims);
	    	}
	    	out.println("# total critical claims  : " + numCritical);
	    	out.println("# total blocked claims   : " + numBlocked);
	    	out.println("epsilon                  : " + epsilon);
	    	out.println("analysis time (ms)       : " + timeInMs);
	    	out.print("\n");
	    }
	}
}
