/*
 * Popup action that collects every etf file under the selected projects, folders and files and
 * opens them together in a comparison editor. The base class gathers the files and returns null,
 * after notifying the user, when fewer than two are found. Only with a result is the editor
 * opened, and only when the factory accepts the files' configuration.
 */
package nl.zenderix.trace.controller.handler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import nl.zenderix.trace.controller.editorfactory.EmptyEditorInput;
import nl.zenderix.trace.controller.editorfactory.TraceEditorFactory;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.view.editor.MultipleTraceEditor;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class TraceComparisonPopupAction extends MenuPopupAction {

	@Override
	protected void execute(IAction action) throws InvocationTargetException, InterruptedException {
		// get files
		IResource[] selectedResources = getSelectedResources();
		String extension = "etf";
		// Get all file with the extension "extension" and store it in the
		// fileList
		files = getAllRequiredFiles(selectedResources, extension);

		if (files != null) {
			openTraceComparisonEditor();
		}
	}

	private void openTraceComparisonEditor() {

		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			EmptyEditorInput editorInput = new EmptyEditorInput(files);
			TraceEditorFactory traceFactory = new TraceEditorFactory();
			// When the configuration is rejected, no editor is opened.
			if (traceFactory.checkConfiguration(files)) {
				page.openEditor(editorInput, "nl.zenderix.trace.comparison.editor");
				// openEditor activates the new editor, so it is taken as the active part and
				// filled with the same files it was opened on.
				MultipleTraceEditor multiView = (MultipleTraceEditor) PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().getActivePart();
				multiView.fillFrameComparison(files);
			}
		} catch (PartInitException | IOException | ParserException e) {
			// Failures to create the editor and IO or parse errors while filling it are only
			// printed.
			e.printStackTrace();
		}
	}

}
