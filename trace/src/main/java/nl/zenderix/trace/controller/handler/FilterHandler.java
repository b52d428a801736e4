/*
 * Command handler for trace filtering. The "claim", "resource" and "dependency" parameters open
 * the filter wizard in that mode. "clear" asks for confirmation, then empties all three filtering
 * attribute lists of the active editor's project and redraws it with its range reset. applyFilter
 * builds criteria only from attributes in those lists, so clearing them disables every filter even
 * though the value maps keep their entries.
 */
package nl.zenderix.trace.controller.handler;

import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.TraceEditor;
import nl.zenderix.trace.view.wizards.TraceFilterWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class FilterHandler extends AbstractHandler {

	private static final String COMM_PARM = "nl.zenderix.trace.filterParameter";

	/**
	 * Set only in the "clear" case; updateView reads it when its queued task runs.
	 */
	TraceEditor view = null;
	Project project = null;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		TraceFilterWizard wizard;
		switch (event.getParameter(COMM_PARM)) {
		case "claim":
		case "resource":
		case "dependency":
			IWorkbenchWindow window = HandlerUtil
					.getActiveWorkbenchWindowChecked(event);
			Shell shell = window.getShell();
			// The command parameter is passed on unchanged as the wizard's mode.
			wizard = new TraceFilterWizard(event.getParameter(COMM_PARM));
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.open();
			break;
		case "clear":
			IWorkbench wb = PlatformUI.getWorkbench();
			IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
			view = CastHandler.castToRelevantView();
			project = view.getEditorFactory().getProject();
			MessageBox mb = new MessageBox(
					win.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
			mb.setText("Clear Filter Settings");
			mb.setMessage("Are you sure you want to clear all your filter settings?");
			int response = mb.open();
			// Filters are cleared only when the user answers Yes; any other answer leaves them as
			// they are.
			if (response == SWT.YES) {
				project.getUserSettings().getClaimFilteringAttributes().clear();
				project.getUserSettings().getResourceFilteringAttributes().clear();
				project.getUserSettings().getDependencyFilteringAttributes().clear();
				updateView(true);
			}
			break;
		}
		return null;
	}

	/**
	 * Does nothing when there is no display or it is disposed. Otherwise the redraw is queued with
	 * asyncExec, so it runs later on the UI thread and this method returns before the frame is
	 * refilled.
	 */
	public void updateView(final boolean resetRange) {
		if (Display.getDefault() == null
				|| Display.getDefault().isDisposed())
			return;
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				view.fillFrame(resetRange);
			}
		});
	}
}
