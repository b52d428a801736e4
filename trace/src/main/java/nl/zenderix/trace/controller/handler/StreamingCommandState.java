package nl.zenderix.trace.controller.handler;

import java.util.HashMap;
import java.util.Map;

import nl.zenderix.trace.controller.streaming.StreamEvent;
import nl.zenderix.trace.controller.streaming.StreamEventType;
import nl.zenderix.trace.controller.streaming.StreamInputListener;
import nl.zenderix.trace.controller.streaming.StreamInputService;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;

/**
 * Source provider for the streaming commands.
 *
 */
public class StreamingCommandState extends AbstractSourceProvider {
	/**
	 * The ID of the control variable associated with this provider.
	 */
	public static final String MY_STATE = "nl.zenderix.trace.commands.streaming.sourceprovider.active";
	/**
	 * The value of {@link #MY_STATE} while the stream input service is running.
	 */
	public static final String ENABLED  = "ENABLED";
	/**
	 * The value of {@link #MY_STATE} while the stream input service is not running.
	 */
	public static final String DISABLED = "DISABLED";
	
	/**
	 * Class constructor.
	 */
	public StreamingCommandState() {
		// Each RUNNING_CHANGED event republishes the running state so workbench expressions on
		// MY_STATE are reevaluated. The listener stays registered, since dispose does nothing.
		StreamInputService.getInstance().addEventListener(new StreamInputListener() {
			@Override
			public void eventReceived(StreamEvent event) {
				if (event.getEventType().equals(StreamEventType.RUNNING_CHANGED)) {
					// Notify the workbench that the stream state has changed.
					final String value = StreamInputService.getInstance().isRunning() ? ENABLED : DISABLED;
					fireSourceChanged(ISources.WORKBENCH, MY_STATE, value);
				}
			}
		});
	}

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, String> getCurrentState() {
		// Holds exactly one entry, the provider's single variable, computed fresh from the service
		// on each call.
		Map<String, String> map = new HashMap<String, String>(1);
		
		// Current stream state.
		final String value = StreamInputService.getInstance().isRunning() ? ENABLED : DISABLED;
		map.put(MY_STATE, value);
		return map;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { MY_STATE };
	}

}
