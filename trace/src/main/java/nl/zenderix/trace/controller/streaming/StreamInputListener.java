package nl.zenderix.trace.controller.streaming;

/**
 * Called on the SWT UI thread via asyncExec, so handlers may touch widgets but run some time after
 * the event was raised.
 */
public interface StreamInputListener {

	/**
	 * StreamEvents are received in this method
	 * <p>
	 * Events of the StreamInputService:
	 * CONFIG_LOADED triggered once the config is loaded, and then parsed
	 * RUNNING_CHANGED triggered when the state of the server is changed from running -> non-running or non-running -> running
	 * CLIENT_CONNECTED 
	 * CLIENT_DISCONNECTED
	 * CONNECTION_ERROR in case of any IOException
	 * 
	 * @param event
	 */
	public void eventReceived(StreamEvent event);
}
