package nl.zenderix.trace.controller.handler;

import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Finds the trace editor the commands act on.
 */
public class CastHandler {

	/**
	 * @return the active editor of the workbench as a trace editor, or <code>null</code> after
	 *         telling the user that no trace editor is active.
	 */
	public static TraceEditor castToRelevantView() {
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editor instanceof TraceEditor) {
			return (TraceEditor) editor;
		}
		CastExceptionHandler.showNoViewNotification();
		return null;
	}
}
