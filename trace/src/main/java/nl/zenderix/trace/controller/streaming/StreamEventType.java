/*
 * Kinds of StreamEvent that StreamInputService delivers to its StreamInputListeners.
 */
package nl.zenderix.trace.controller.streaming;

public enum StreamEventType {
	CONFIG_LOADED, RUNNING_CHANGED, CLIENT_CONNECTED, CLIENT_DISCONNECTED, CONNECTION_ERROR
}
