package nl.zenderix.trace.controller.streaming;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import nl.zenderix.trace.controller.parsers.ESIFormatConfigurationParser;
import nl.zenderix.trace.controller.parsers.ESIFormatStreamParser;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Trace;

/**
 * Lines before the first one containing "TraceVersion" go to the config file. From that line on,
 * they go to the trace parser and, if set, to the trace file.
 */
public class StreamInputHandler {
	private boolean mConfigLoaded;
	private ESIFormatStreamParser mTraceParser;
	private ESIFormatConfigurationParser mConfigParser;
	private FileOutputStream mConfigOutput, mTraceOutput;
	private File mConfigFile, mTraceFile;

	private Configuration mConfiguration;

	private PropertyChangeSupport pcs;

	public static final String EVENT_CONFIG_LOADED = "event_config_loaded";

	public StreamInputHandler(ESIFormatStreamParser streamParser) {
		mConfigLoaded = false; // config was not yet loaded
		mTraceParser = streamParser;
		mConfigParser = new ESIFormatConfigurationParser();
		pcs = new PropertyChangeSupport(this);
	}
	
	/**
	 * Blocks until the stream ends, or until the configuration fails to parse (an IOException),
	 * then closes the output files. readLine strips the line terminator before each line is handled.
	 */
	public void process(DataInputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(in));
		String line = "";
		try {
			while ((line = reader.readLine()) != null) {
				process(line);
			}
		} finally {
			if (mConfigOutput != null)
				mConfigOutput.close();
			if (mTraceOutput != null)
				mTraceOutput.close();
		}
	}
	
	public void process(String msg) throws IOException {
		try {
			// setConfigFile must be called before the first line, because the config output is
			// used without a null check.
			if (!mConfigLoaded) {
				// If configuration is not yet sent, search for this in the content
				if (msg.contains("TraceVersion")) {
					// No need to keep on writing data
					// We can parse the configuration now
					mConfiguration = mConfigParser.ParseFile(mConfigFile
							.getAbsolutePath());
					// The parser needs the configuration before the marker line reaches parseLine
					// below.
					mTraceParser.setConfiguration(mConfiguration);
					mConfigOutput.flush();
					mConfigOutput.close();
					
					mConfigLoaded = true;
					
					// With both values null, PropertyChangeSupport always fires, so this event is
					// never suppressed.
					pcs.firePropertyChange(EVENT_CONFIG_LOADED, null, null);
				}
			}

			if (mConfigLoaded) {
				mTraceParser.parseLine(msg);

				if (mTraceOutput != null) {
					msg = msg.concat("\n");
					// getBytes uses the platform default charset.
					mTraceOutput.write(msg.getBytes());
					mTraceOutput.flush();
				}
			} else {
				// Adds back the terminator that readLine removed, so the file keeps one line per
				// message.
				msg = msg.concat("\n");
				mConfigOutput.write(msg.getBytes());
				mConfigOutput.flush();
			}
		} catch (ParserException e) {
			// Without its configuration the trace cannot be parsed: that ends the stream.
			if (!mConfigLoaded) {
				throw new IOException(e.getMessage(), e);
			}
			// Draw attention, but continue parsing
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Trace getTrace() {
		return mTraceParser.getTrace();
	}

	public Configuration getConfiguration() {
		return mConfiguration;
	}

	public void setTraceFile(File file) {
		mTraceFile = file;

		try {
			// Opening truncates an existing file. On failure the previous stream, possibly null,
			// stays in place.
			mTraceOutput = new FileOutputStream(mTraceFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setConfigFile(File file) {
		mConfigFile = file;

		try {
			mConfigOutput = new FileOutputStream(mConfigFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	public File getTraceFile() {
		return mTraceFile;
	}

	public File getConfigFile() {
		return mConfigFile;
	}
	
	public void addListener(PropertyChangeListener listener){
		pcs.addPropertyChangeListener(listener);
	}
	
	public void removeListener(PropertyChangeListener listener){
		pcs.removePropertyChangeListener(listener);
	}
}
