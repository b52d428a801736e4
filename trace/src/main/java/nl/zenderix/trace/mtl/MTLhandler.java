/*
 * Runs an MTL check on the project of the active trace editor when its command executes. execute
 * collects the workbench shell, editor and project, takes a spec from an MTLlauncher open event
 * when there is one, and opens MTLdialog. Only on OK does it clear the counterexample view and
 * call doCheck. doCheck runs a Checker on the executor while a progress dialog is open and then
 * logs timings and counts to the console. It then either hands the results of the chosen
 * explanation kinds to CounterExampleView or logs each unsatisfied formula.
 */
package nl.zenderix.trace.mtl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLfuture;
import nl.zenderix.trace.analysis.handlers.AbstractAnalysisHandler;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public final class MTLhandler extends AbstractAnalysisHandler {

	/** executor for the analysis */
	private final ExecutorService executor =  Executors.newScheduledThreadPool(0);
	
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		
		/* current workbench shell for locating the dialog */
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();			
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
		/* current editor */
		final IEditorPart editor = page.getActiveEditor();
		// The active editor must be a SingleTraceEditor; with any other editor this cast throws.
		final SingleTraceEditor singleEditor = (SingleTraceEditor) editor;
		
		/* current project */
		final Project project = singleEditor.getEditorFactory().getProject();
		
		String mtlSpec = "";
		// Only an MTLopenEvent carries a spec; otherwise the empty string leaves the dialog
		// showing the formula kept from its previous use.
		if (event.getTrigger() instanceof MTLlauncher.MTLopenEvent) {
			final MTLlauncher.MTLopenEvent e = (MTLlauncher.MTLopenEvent)event.getTrigger();
			mtlSpec = e.getMTLspec();
		}
		
		// check is inherited and gates the whole analysis; when it returns false, no dialog opens.
		if (check(shell, project)) {
			
			/* for the moment only one trace is taken inside a project */
			final Trace trace = project.getTraces().get(0); 
			
			final MTLdialog dialog = new MTLdialog(shell, mtlSpec);
	        
	        /* open dialog for parameters selection of the MTL check analysis */
			final int status = dialog.open();
			
			/* now we have the parameters: apply them only when we
			 * have an OK
			 */
			if (status == Window.OK) {	
				
				// The view is cleared before the run so it does not show a previous result while
				// the new check is pending.
				clearCounterExampleView();		
				doCheck(shell, project, trace, dialog, editor);
			}
		}
				
		return null;
	}

	/**
	 * Maps the three dialog flags to the result kinds to explain; the set is empty when no flag is
	 * checked.
	 */
	private Set<InformativePrefix> getExampleChoice(final MTLdialog dialog) {

		final Set<InformativePrefix> examples = new HashSet<InformativePrefix>();
		
		if (dialog.explainBad())
			examples.add(InformativePrefix.BAD);
		if (dialog.explainGood())
			examples.add(InformativePrefix.GOOD);
		if (dialog.explainNeutral())
			examples.add(InformativePrefix.NON_INFORMATIVE);
		
		return examples;
	}
	
	private void doCheck(final Shell shell, final Project project, final Trace trace, final MTLdialog dialog, final IEditorPart  editor) {

		final ProgressDialog progress = new ProgressDialog(shell);
						
		log("*** MTL check for " + trace.getTraceName() + ":");
		/* log the formula without whitespace */
		log("Formula                  : " + dialog.getMTLspec().replaceAll("\\s", ""));
		
		// run the checker
		final Checker checker = new Checker(shell, project, trace, progress, dialog.getMTLformulas(), dialog.applyToFilteredView(), getExampleChoice(dialog), dialog.interpretAsPrefix(), Runtime.getRuntime().availableProcessors());
		
		// The checker runs on an executor thread rather than on the thread that opens the progress
		// dialog.
		final Future<MTLfuture> future = executor.submit(checker);
		
		final int status = progress.open();
		// On cancel the task is interrupted through cancel(true), and nothing further is logged or
		// shown.
		if (status == ProgressDialog.CANCELED) {
			future.cancel(true);
			log("...canceled!\n");
			return;
		}
		try {
			// Blocks until the checker finishes; an exception inside the checker surfaces as
			// ExecutionException and is shown in the error dialog below.
			final MTLfuture mtlFuture = future.get();
			
			log("State sequence creation  : " + checker.getStateSeqMs() + " ms");
			log("# states                 : " + checker.getStateSeqSize());
			log("Property checking        : " + mtlFuture.getComputationTimeInMs() + " ms");
			// Prefix mode logs three verdict counts; otherwise only the YES and NO counts are
			// logged.
			if (dialog.interpretAsPrefix()) {
				log("Informative              : " + mtlFuture.getNumGood() + " GOOD"
					 	+ " / " + mtlFuture.getNumNeutral() + " NON-INFORMATIVE"
						+ " / " + mtlFuture.getNumBad() + " BAD");
			} else {
				log("Satisfied                : " + mtlFuture.getNumGood() + " YES"
						+ " / " + mtlFuture.getNumBad() + " NO");
				
			}
			// When no explanation kind is selected, the view is left alone and only the
			// unsatisfied formulas go to the console.
			if (dialog.explainGood() || dialog.explainBad() || dialog.explainNeutral()) {
				updateCounterExampleView(mtlFuture, project, editor, getExampleChoice(dialog));
			} else {
				logResult(mtlFuture);
			}
			
			log("\n");
					
		} catch (InterruptedException | java.util.concurrent.ExecutionException | PartInitException e) {
			MessageDialog.openError(shell, "MTL error", e.getMessage());
		}	
	}
	
	private void logResult(final MTLfuture mtlFuture) throws InterruptedException, java.util.concurrent.ExecutionException {

		final List<MTLcheckerResult> result = mtlFuture.get();
		
		for (final MTLcheckerResult r: result) {
			
			// Only results whose verdict is BAD are logged.
			if (r.informative() == InformativePrefix.BAD)
				log("NOT SATISFIED: " + r.getPhi());
		}						
	}
	
	private void updateCounterExampleView(final MTLfuture mtlFuture, final Project project, final IEditorPart  editor, final Set<InformativePrefix> examples) throws InterruptedException, java.util.concurrent.ExecutionException, PartInitException {     		
		
		final List<MTLcheckerResult> result = mtlFuture.get();
		final List<MTLcheckerResult> informative = new ArrayList<MTLcheckerResult>();
		
		for (final MTLcheckerResult r: result) {
			// Keeps only the results whose verdict kind was selected in the dialog.
			if (examples.contains(r.informative()))
				informative.add(r);
		}
		
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(); 
		// showView opens or activates the view by its id so the loop below can find it.
		// getView(true) restores a view part that has not been created yet, and only the first
		// CounterExampleView found receives the results.
		page.showView("nl.zenderix.trace.mtl.view.CounterExampleView");			
		for (final IViewReference ref: page.getViewReferences()) {
			
			final IViewPart view = ref.getView(true);
			if (view instanceof CounterExampleView) {			
				final CounterExampleView cv = (CounterExampleView)view;
				cv.setProjectAndEditor(project, editor);
				cv.setResult(informative);				
				break;
			}
		}
	
	}
	
	/**
	 * log a string to the console
	 * @param msg the message to be posted
	 */
	private void log(final String msg) {
		final MessageConsole myConsole = TraceAnnotationUtil.findConsole();
		// When no console is found, the message is dropped.
		if (myConsole != null) {
			final MessageConsoleStream out = myConsole.newMessageStream();
			out.println(msg);
		}
	}
	
	/**
	 * Clears only the first CounterExampleView among the page's view references; if there is none,
	 * it does nothing.
	 */
	public static void clearCounterExampleView() {
		
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		
		for (final IViewReference ref: page.getViewReferences()) {
			final IViewPart view = ref.getView(true);
			if (view instanceof CounterExampleView) {
				final CounterExampleView cv = (CounterExampleView)view;
				cv.clear();
				break;
			}
		}
	}
}
