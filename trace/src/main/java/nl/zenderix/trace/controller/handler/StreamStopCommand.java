/*
 * Stops the shared stream input service when it is running and otherwise does nothing.
 */
package nl.zenderix.trace.controller.handler;

import nl.zenderix.trace.controller.streaming.StreamInputService;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class StreamStopCommand extends AbstractHandler {


	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		if (StreamInputService.getInstance().isRunning()) {
			StreamInputService.getInstance().stop();
		}
		return null;
	}


}
