package nl.zenderix.trace.controller.streaming;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class StreamInputServer extends AbstractStreamInputConnector {

	public StreamInputServer(int port, StreamInputHandler inputHandler) {
		super(port, inputHandler);
	}

	/**
	 * Serves exactly one client. It accepts once, reads until the stream closes, then closes the
	 * listening socket, so each new client needs a new start.
	 */
	@Override
	public void run() {
		// Raise an event. This means that the server is running!
		setIsRunning(true);

		ServerSocket serverSocket = null;
		Socket clientSocket = null;

		try {
			serverSocket = new ServerSocket(mPort);
			mServerSocket = serverSocket;
			// Blocks until a client connects, or until disconnect() closes the server socket.
			clientSocket = serverSocket.accept();
			mSocket = clientSocket;

			mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_CONNECTED, null, null);
			
			InputStream inputStream = clientSocket.getInputStream();
			DataInputStream in = new DataInputStream(inputStream);

			// Handle the incoming stream
			mInputHandler.process(in);
		} catch (IOException e) {
			// Unlike the client, this raises no CONNECTION_ERROR event. The error is only printed.
			System.out
					.println("StreamInputServer: " + e.getMessage());
		} finally {
			try {
				// Close the connection
				if (clientSocket != null)
					clientSocket.close();

				// Shutdown the server
				if (serverSocket != null)
					serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mPropertyChangeSupport.firePropertyChange(StreamInputEvents.EVENT_DISCONNECTED, null, null);
			
			// Raise an event. This means that the client has been disconnected!
			setIsRunning(false);
		}
	}

}
