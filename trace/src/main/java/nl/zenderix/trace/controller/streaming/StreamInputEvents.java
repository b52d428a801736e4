/*
 * Property names that the connectors fire through PropertyChangeSupport; StreamInputService
 * matches them by equals to pick a StreamEventType, so each must stay distinct.
 */
package nl.zenderix.trace.controller.streaming;

public class StreamInputEvents {
	public static final String EVENT_RUNNING_CHANGED = "event_running_changed";
	public static final String EVENT_CONNECTED = "event_connected";
	public static final String EVENT_DISCONNECTED = "event_disconnected";
	public static final String EVENT_CONNECTION_ERROR = "event_connection_error";
}
