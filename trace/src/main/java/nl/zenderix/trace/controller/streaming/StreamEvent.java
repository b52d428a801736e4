package nl.zenderix.trace.controller.streaming;

import java.util.EventObject;

/**
 * A stream event is an event raised by the StreamInputService component.
 * The event contains the type of the event and the payload
 *
 */
public class StreamEvent extends EventObject {
	private static final long serialVersionUID = 7978708020621452727L;
	
	private StreamEventType mEventType;
	private Object mPayload;
	
	/**
	 * The payload stays null with this constructor, so listeners must check it before use.
	 */
	public StreamEvent(Object source, StreamEventType type) {
		super(source);
		mEventType = type;
	}

	/**
	 * The payload depends on the type: a Boolean for RUNNING_CHANGED, the Configuration, or the
	 * IOException.
	 */
	public StreamEvent(Object source, StreamEventType type, Object payload) {
		this(source, type);
		mPayload = payload;
	}
	
	public StreamEventType getEventType() {
		return mEventType;
	}
	
	public Object getPayload() {
		return mPayload;
	}

	@Override
	public String toString() {
		return "StreamEvent [mEventType=" + mEventType + ", mPayload="
				+ mPayload + "]";
	}
	
}
