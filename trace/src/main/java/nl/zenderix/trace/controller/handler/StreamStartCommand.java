/*
 * Starts streaming trace input for the active streaming editor once the user confirms a dialog,
 * and reports connection failures. execute records the shell and derives the trace and config
 * files from the editor's trace path. It opens the dialog only while the shared StreamInputService
 * is not running. On OK, the listener is registered and both files are set before start, so the
 * service has its inputs and any connection error reaches the listener.
 */
package nl.zenderix.trace.controller.handler;

import java.io.File;
import java.io.IOException;

import nl.zenderix.trace.controller.streaming.StreamEvent;
import nl.zenderix.trace.controller.streaming.StreamEventType;
import nl.zenderix.trace.controller.streaming.StreamInputListener;
import nl.zenderix.trace.controller.streaming.StreamInputService;
import nl.zenderix.trace.view.dialogs.StreamingInputDialog;
import nl.zenderix.trace.view.editor.StreamingTraceEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

public class StreamStartCommand extends AbstractHandler {

	private Shell shell;
	private File traceFile;
	private File configFile;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
		shell = window.getShell();
		// Any other kind of editor is ignored, so outside a streaming editor the command does
		// nothing.
		final IEditorPart activeEditor = window.getActivePage().getActiveEditor();
		if (activeEditor instanceof StreamingTraceEditor) {
			String tracePath = ((StreamingTraceEditor) activeEditor).getTracePath();
			// The config file is config.txt in the trace file's folder: a trace path of
			// /data/run/trace.etf gives /data/run/config.txt.
			String configPath = tracePath.substring(0, tracePath.lastIndexOf("/")).concat("/config.txt");
			traceFile = new File(tracePath);
			configFile = new File(configPath);
			if (!StreamInputService.getInstance().isRunning()) {
				openDialog();
			}
		}
		return null;
	}

	private void openDialog() {
		final StreamingInputDialog dialog = new StreamingInputDialog(shell);
		dialog.create();
		if (dialog.open() == Window.OK) {
			StreamInputService.getInstance().addEventListener(mStreamEventListener);
			StreamInputService.getInstance().setConfigFile(configFile);
			StreamInputService.getInstance().setTraceFile(traceFile);
			StreamInputService.getInstance().start();
		}
	}

	/**
	 * Reacts only to connection errors, whose payload is cast to IOException. The stop and the
	 * error dialog go through asyncExec so they run on the display's UI thread, where SWT dialogs
	 * must be opened.
	 */
	private StreamInputListener mStreamEventListener = new StreamInputListener() {
		@Override
		public void eventReceived(StreamEvent event) {
			if (event.getEventType().equals(StreamEventType.CONNECTION_ERROR)) {
				final IOException exception = (IOException) event.getPayload();
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						// The failed stream is stopped before the user sees the error.
						StreamInputService.getInstance().stop();
						
						String title  = "TRACE connection error";
						String message  = "Failed to connect to client";
						IStatus status= new OperationStatus(IStatus.ERROR, "nl.zenderix.trace.streaming.view",
								1, exception.getMessage(), exception);
						ErrorDialog errorDialog= new ErrorDialog(shell, title, message, status, IStatus.ERROR);
						errorDialog.open();
					}
				});
			}
		}
	};
}
