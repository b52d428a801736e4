/*
 * A single shared service that assembles one streaming session: a trace parser, a Trace, a
 * StreamInputHandler, a server or client connector, and a Project that holds the trace. Each
 * start() rebuilds all of these through init() before starting the connector thread, so values
 * given to setConnectorType, setHost, setConfigFile and setTraceFile take effect at the next
 * start. Two property listeners turn the handler's and the connector's events into StreamEvents.
 * These reach the registered StreamInputListeners asynchronously on the SWT UI thread.
 */
package nl.zenderix.trace.controller.streaming;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import nl.zenderix.trace.controller.parsers.ESIFormatStreamParser;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.DependencyShowingType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.TraceEnvisioncyFactory;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.model.ganttchart.ViewType;

import org.eclipse.swt.widgets.Display;
import org.jfree.util.Log;

public class StreamInputService {
	
	private Trace mTrace;
	private Configuration mConfiguration;
	private int mPort;
	private AbstractStreamInputConnector mConnector;
	private Set<StreamInputListener> mListeners;
	private static StreamInputService _instance;
	private ESIFormatStreamParser mTraceParser;
	private StreamInputHandler mInputHandler;
	private Project mProject;
	private UserSettings mUserSettings;
	/**
	 * Cleared by each init and set to true by mInputListener, which runs on the connector thread.
	 */
	private boolean mConfigurationLoaded;
	private File mTraceFile;
	private File mConfigFile;
	private ConnectorType mConnectorType;
	private String mHost;
	
	/**
	 * Fires on the connector thread once the handler has parsed the configuration, which happens
	 * when the first line containing "TraceVersion" arrives.
	 */
	private PropertyChangeListener mInputListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(StreamInputHandler.EVENT_CONFIG_LOADED)) {
				// Retrieve configuration from the StreamInputHandler
				mConfiguration = mInputHandler.getConfiguration();
				// Set this configuration in the project
				mProject.setConfiguration(mConfiguration);
				mConfigurationLoaded = true;
				// Raise an event, that the configuration is loaded
				StreamEvent event = new StreamEvent(this, StreamEventType.CONFIG_LOADED, mConfiguration);
				fireStreamEvent(event);
			}
		}
	};

	/**
	 * Maps the four connector property names to StreamEventTypes; any other name is ignored.
	 * RUNNING_CHANGED carries the new Boolean and CONNECTION_ERROR carries the IOException as
	 * payload.
	 */
	private PropertyChangeListener mServerListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(StreamInputEvents.EVENT_RUNNING_CHANGED)) {
				StreamEvent event = new StreamEvent(this, StreamEventType.RUNNING_CHANGED, evt.getNewValue());
				fireStreamEvent(event);
			} else if (evt.getPropertyName().equals(StreamInputEvents.EVENT_CONNECTED)) {
				StreamEvent event = new StreamEvent(this, StreamEventType.CLIENT_CONNECTED);
				fireStreamEvent(event);
			} else if (evt.getPropertyName().equals(StreamInputEvents.EVENT_DISCONNECTED)) {
				StreamEvent event = new StreamEvent(this, StreamEventType.CLIENT_DISCONNECTED);
				fireStreamEvent(event);
			} else if (evt.getPropertyName().equals(StreamInputEvents.EVENT_CONNECTION_ERROR)) {
				StreamEvent event = new StreamEvent(this, StreamEventType.CONNECTION_ERROR, evt.getNewValue());
				fireStreamEvent(event);
			}
		}
	};

	/**
	 * The defaults are a server on port 9292 with host localhost; init() builds the initial
	 * objects, so the getters return session objects even before the first start.
	 */
	private StreamInputService() {
		mPort = 9292;
		mListeners = new HashSet<StreamInputListener>();
		mConfigurationLoaded = false;
		
		// Defaults
		mConnectorType = ConnectorType.SERVER;
		mHost = "localhost";
		
		init();
	}
	

	/**
	 * The order is required: the handler takes the new parser, and the connector takes the new
	 * handler.
	 */
	private void init() {
		// Initialize parser
		ESIFormatStreamParser previous = mTraceParser;
		mTraceParser = new ESIFormatStreamParser();
		// Carries the max-claims setting across restarts; on the first call there is no previous
		// parser.
		if (previous != null)
			mTraceParser.setMaxClaims(previous.getMaxClaims());
		// Create trace object
		TraceEnvisioncyFactory factory = TraceEnvisioncyFactory.eINSTANCE;
		mTrace = factory.createTrace();
		mTraceParser.setTrace(mTrace);
		
		// Initialize input handler
		mInputHandler = new StreamInputHandler(mTraceParser);
		// Add files (if configured)
		if (mConfigFile != null)
			mInputHandler.setConfigFile(mConfigFile);
		// Each setter opens a FileOutputStream, which truncates an existing file, so every init
		// empties both files.
		if (mTraceFile != null) 
			mInputHandler.setTraceFile(mTraceFile);
		mInputHandler.addListener(mInputListener);
		
		// Create the server
		
		switch (mConnectorType) {
		case SERVER:
			mConnector = new StreamInputServer(mPort, mInputHandler);
			break;
		case CLIENT:
			mConnector = new StreamInputClient(mHost, mPort, mInputHandler);
			break;
		default:
			// DEFAULT!
			mConnector = new StreamInputServer(mPort, mInputHandler);
		}

		// (Re)attach the server listener
		mConnector.addPropertyChangeListener(mServerListener);

		// Create a project
		mProject = factory.createProject();
		mProject.setName("Streaming TRACE Project");

		// TODO IS THIS THE ONLY TYPE OF USERSETTING WE SUPPORT WITH STREAMING ?
		mUserSettings = factory.createUserSettings();
		mUserSettings.setViewType(ViewType.RESOURCE_VIEW);
		mUserSettings.setDependencyShowingType(DependencyShowingType.ALL);
		mProject.setUserSettings(mUserSettings);

		mProject.getTraces().add(mTrace);
		
		mConfigurationLoaded = false;
	}
	
	/**
	 * Synchronized, so callers on several threads still get one instance.
	 */
	public static synchronized StreamInputService getInstance() {
		if (_instance == null) {
			_instance = new StreamInputService();
		}
		
		return _instance;
	}
	
	public synchronized void start() {
		
		if (mConnector.isRunning()) {
			Log.warn("Server is already started");
		} else {
			// A Thread can be started only once, so init builds a new connector. This also
			// replaces the trace and project; references obtained earlier keep pointing at the
			// previous session's objects.
			init();
			
			mConnector.start();
		}
	}

	public void setConnectorType(ConnectorType type) {
		mConnectorType = type;
	}
	
	public ConnectorType getConnectorType() {
		return mConnectorType;
	}
	
	/**
	 * Clears the running flag and ends the connector's connection or pending accept.
	 */
	public synchronized void stop() {
		if (mConnector == null)
			return;

		// Returns without waiting. The connector thread fires DISCONNECTED and then
		// RUNNING_CHANGED(false) once run() unwinds.
		mConnector.disconnect();
	}
	
	public void setHost(String host) {
		mHost = host;
	}
	
	public String getHost() {
		return mHost;
	}
	
	public void setPort(int port) {
		mPort = port;
		if (mConnector != null) {
			// The connector reads its port only when run() opens its socket, and init copies mPort
			// into the next connector anyway.
			mConnector.setPort(mPort);
		}
	}
	
	public int getPort() {
		return mPort;
	}

	public Trace getTrace() {
		return mTrace;
	}
	
	public Configuration getConfiguration() {
		return mConfiguration;
	}
	
	public Project getProject() {
		return mProject;
	}
	
	public UserSettings getUserSettings() {
		return mUserSettings;
	}

	public boolean isRunning() {
		return mConnector.isRunning();
	}
	
	public boolean isConfigurationLoaded() {
		return mConfigurationLoaded;
	}
	
	/**
	 * init replaces this parser with a new one and keeps only its max claims.
	 */
	public void setTraceParser(ESIFormatStreamParser parser){
		this.mTraceParser = parser;
	}
	
	public ESIFormatStreamParser getTraceParser(){
		return mTraceParser;
	}

	public void setTraceFile(File file) {
		mTraceFile = file;
	}
	
	public void setConfigFile(File file) {
		mConfigFile = file;
	}
	
	/**
	 * Reports the handler's file as of the last init, not a value set since then with
	 * setTraceFile.
	 */
	public File getTraceFile(){
		return mInputHandler.getTraceFile();
	}
	
	public File getConfigFile(){
		return mInputHandler.getConfigFile();
	}

	/**
	 * A HashSet, so adding the same listener twice has no effect, and the notification order is
	 * unspecified.
	 */
	public synchronized void addEventListener(StreamInputListener listener) {
		mListeners.add(listener);
	}
	
	public synchronized void removeEventListener(StreamInputListener listener) {
		mListeners.remove(listener);
	}
	
	/**
	 * Synchronized with add and remove, so the set does not change during iteration. Each listener
	 * gets its own asyncExec task and runs later on the UI thread, so a listener removed after the
	 * tasks are posted can still receive the event.
	 */
	private synchronized void fireStreamEvent(StreamEvent event) {
		// Listeners are notified on the SWT UI thread
		for (final StreamInputListener l: mListeners) {

			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					l.eventReceived(event);
				}
			});
		}
	}
}
