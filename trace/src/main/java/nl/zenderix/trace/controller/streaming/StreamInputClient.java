package nl.zenderix.trace.controller.streaming;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class StreamInputClient extends AbstractStreamInputConnector {

	private String mHost;
	 
	public StreamInputClient(String host, int port, StreamInputHandler handler) {
		super(port, handler);
		mHost = host;
	}

	/**
	 * Reads one connection until the stream ends. A failed connect still ends with DISCONNECTED
	 * and running set to false.
	 */
	@Override
	public void run() {
		// Raise an event. This means that the client is running!
		setIsRunning(true);
		
		Socket clientSocket = null;

		try {
			// Open a connection to the server
			clientSocket = new Socket(mHost, mPort);
			mSocket = clientSocket;


			// Fired only once the socket is open, so a refused connection raises only
			// CONNECTION_ERROR.
			mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_CONNECTED, null, null);

			
			InputStream inputStream = clientSocket.getInputStream();
			DataInputStream in = new DataInputStream(inputStream);

			// Handle the incoming stream
			mInputHandler.process(in);
		} catch (IOException e) {
			System.err.println("StreamInputServer: " + e.getMessage());
			mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_CONNECTION_ERROR, null, e);
		} finally {
			try {
				// Close the connection
				if (clientSocket != null)
					clientSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Sent on every exit path, including after a connection error.
			mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_DISCONNECTED, null, null);
			
			// Raise an event. This means that the client has been disconnected!
			setIsRunning(false);
		}
	}

}
