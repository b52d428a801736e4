/*
 * Opens the traces that a quantity file refers to. The references are resolved against the folder
 * of the quantity file's workspace location. No references shows a "not found" notification,
 * exactly one opens that trace directly in the trace viewer editor, and several open a selection
 * dialog.
 */
package nl.zenderix.trace.controller.handler;

import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.view.dialogs.TraceListDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ConnectionHandler {

	public void openRelevantTraces(TraceEnvisioncy envisioncy) {
		ArrayList<String> traces = envisioncy.getTraceReferences();
		// References are relative to this folder, so it is computed before the count is checked
		// and passed both to direct opening and to the dialog.
		String envisioncyFolderPath = EditorFactory.getFolderPath(envisioncy.getEnvisioncyWorkspaceLocation());
		if (traces.size() == 0) {
			CastExceptionHandler.showNoElementFoundNotification("relevant trace(s)");
		} else if (traces.size() > 1) {
			showTraceDialog(traces, envisioncyFolderPath);
		} else {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IFile file = EditorFactory.getFileViaReferenceFolder(envisioncyFolderPath,
					envisioncy.getTraceReferences().get(0));
			FileEditorInput inputFile = new FileEditorInput(file);

			try {
				// A PartInitException from opening the editor is only printed; the user sees no
				// message.
				page.openEditor(inputFile, "nl.zenderix.trace.viewer");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Open the dialog to select which reference is to be opened
	 * 
	 * @param traces
	 *            the list of the references
	 */
	private void showTraceDialog(ArrayList<String> traces, String envisioncyFolderPath) {
		// Each reference string is wrapped in an Attribute so that the dialog's label provider can
		// show it through getAttributeName.
		TraceListDialog dialog = null;
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		List<Attribute> input = new ArrayList<>();

		for (String s : traces) {
			Attribute a = new Attribute();
			a.setAttributeName(s);
			input.add(a);
		}

		dialog = new TraceListDialog(shell, input,
				new ArrayContentProvider(), new LabelProvider() {
					public String getText(Object element) {
						Attribute att = (Attribute) element;
						return att.getAttributeName();
					}
				}, "Relevant Traces", "Trace Selection", envisioncyFolderPath);

		List<Attribute> initialInput = new ArrayList<>();
		// The first reference is preselected. input is never empty here, because this method is
		// only called when there is more than one reference.
		initialInput.add(input.get(0));
		dialog.setInitialElementSelections(initialInput);
		dialog.open();
	}
}
