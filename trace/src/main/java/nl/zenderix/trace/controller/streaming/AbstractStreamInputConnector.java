package nl.zenderix.trace.controller.streaming;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Base for connectors that run on their own thread. Subclasses set the running flag to true on
 * entry and to false when the connection ends, so listeners see each change.
 */
public abstract class AbstractStreamInputConnector extends Thread {
	protected int mPort;
	protected StreamInputHandler mInputHandler;
	protected boolean mIsRunning;
	protected PropertyChangeSupport mPropertyChangeSupport;
	/** The open connection and, of a server, its listening socket, as disconnect ends them. */
	protected volatile Socket mSocket;
	protected volatile ServerSocket mServerSocket;
	
	public AbstractStreamInputConnector(int port, StreamInputHandler handler) {
		mPort = port;
		mInputHandler = handler;
		mIsRunning = false;
		mPropertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * Clears the running flag and ends the connection: a pending accept fails and the input of an
	 * open connection ends, so run() returns as at the end of the stream.
	 */
	public void disconnect() {
		setIsRunning(false);
		try {
			if (mServerSocket != null)
				mServerSocket.close();
			if (mSocket != null)
				mSocket.shutdownInput();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public abstract void run();
		
	public void setPort(int port) {
		mPort = port;
	}
	
	public int getPort() {
		return mPort;
	}
	
	/**
	 * PropertyChangeSupport skips the event when old and new values are equal, so setting the same
	 * value twice notifies only once.
	 */
	public void setIsRunning(boolean isRunning) {
		boolean oldValue = mIsRunning;
		mIsRunning = isRunning;
		mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_RUNNING_CHANGED, oldValue, mIsRunning);
	}
	
	public boolean isRunning() {
		return mIsRunning;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		mPropertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		mPropertyChangeSupport.removePropertyChangeListener(listener);
	}	
}
