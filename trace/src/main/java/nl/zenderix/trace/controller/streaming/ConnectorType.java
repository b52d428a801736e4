/*
 * Selects whether StreamInputService builds a StreamInputServer or a StreamInputClient.
 */
package nl.zenderix.trace.controller.streaming;

public enum ConnectorType {
	SERVER,CLIENT
}
