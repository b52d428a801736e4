/*
 * Opens the streaming settings view in the active page, and keeps the command enabled only while a
 * streaming trace editor is the active editor.
 */
package nl.zenderix.trace.controller.handler;

import nl.zenderix.trace.view.editor.StreamingTraceEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class StreamViewSettingsHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
		
		try {
			window.getActivePage().showView("nl.zenderix.trace.view.streaming.StreamSettingsView");
		} catch (PartInitException e) {
			// If the view cannot be created, the failure is only printed and the command still
			// returns normally.
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public boolean isEnabled() {
		// The editor is read from the workbench's active window, not from any event, and anything
		// other than a streaming editor disables the command.
		final IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		final boolean streamEditorIsActive = activeEditor instanceof StreamingTraceEditor;
		return streamEditorIsActive;
	}
}
