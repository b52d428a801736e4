package nl.zenderix.trace.mtl;

import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorLauncher;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Opens an MTL specification file (.mtl): runs the MTL check of the active trace editor with the
 * file's text in its dialog.
 */
public class MTLlauncher implements IEditorLauncher {

	/** The command of {@link MTLhandler}. */
	public static final String COMMAND_ID = "nl.zenderix.trace.commands.mtl";

	/**
	 * The trigger of the MTL check command that carries the specification to check.
	 */
	public static class MTLopenEvent extends Event {
		private final String mtlSpec;

		public MTLopenEvent(String mtlSpec) {
			this.mtlSpec = mtlSpec;
		}

		public String getMTLspec() {
			return mtlSpec;
		}
	}

	@Override
	public void open(IPath file) {
		try {
			String spec = new String(Files.readAllBytes(file.toFile().toPath()));
			ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
			IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
			handlers.executeCommand(ParameterizedCommand.generateCommand(commands.getCommand(COMMAND_ID), null),
					new MTLopenEvent(spec));
		} catch (IOException | org.eclipse.core.commands.common.CommandException e) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "MTL check",
					"Open a trace in the Gantt chart editor first to check " + file.lastSegment() + " on it.\n(" + e.getMessage() + ")");
		}
	}
}
