/*
 * Reads a tab-separated envisioncy file into a TraceEnvisioncy tied to a Project and checks that
 * the file names the same configuration ID as the project's Configuration. Both
 * ParseEnvisioncyFile overloads create the envisioncy through the inherited factory and store the
 * project in the inherited field. They then set source path, name, ID and workspace location and
 * pass the opened stream to Parse. Parse dispatches each line on its first token and requires
 * exactly one ConfigurationID line.
 */
package nl.zenderix.trace.controller.parsers;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Project;

import org.eclipse.core.resources.IFile;

public class ESIFormatEnvisioncyParser extends ESIFormatParser {
	private static final String TRACE_REFERENCE_TAG = "TraceReference";
	private static final String QUANTITY_TAG = "Q";
	private static final String SEPARATOR = "\t";

	/**
	 * Reads the file through its file-system location, while the workspace location records the
	 * resource's workspace full path.
	 */
	public TraceEnvisioncy ParseEnvisioncyFile(IFile file, Project project, int envisioncyId) throws IOException, ParserException {
		TraceEnvisioncy envisioncy = factory.createEnvisioncy();
		// Set project
		this.project = project;
		
		String aFilePath = file.getLocation().toString();
		Configuration aConfig = project.getConfiguration();
		envisioncy.setProject(project);
		envisioncy.setEnvisioncySource(aFilePath);
		envisioncy.setEnvisioncyName(this.getFileRelativePath(aFilePath));
		envisioncy.setEnvisioncyID(envisioncyId);
		envisioncy.setEnvisioncyWorkspaceLocation(file.getFullPath().toString());
		
		FileInputStream fstream = new FileInputStream(aFilePath);
		DataInputStream instream = new DataInputStream(fstream);
		Parse(instream, aConfig, envisioncy);
		instream.close();
		fstream.close();
		return envisioncy;
	}
	
	/**
	 * Parse the Envisioncy file given by a plain file system path.
	 */
	public TraceEnvisioncy ParseEnvisioncyFile(String aFilePath, Project project, int envisioncyId) throws IOException, ParserException {
		TraceEnvisioncy envisioncy = factory.createEnvisioncy();
		// Set project
		this.project = project;
		
		Configuration aConfig = project.getConfiguration();
		envisioncy.setProject(project);
		envisioncy.setEnvisioncySource(aFilePath);
		envisioncy.setEnvisioncyName(this.getFileRelativePath(aFilePath));
		envisioncy.setEnvisioncyID(envisioncyId);
		// With no workspace resource, the plain path also serves as the workspace location.
		envisioncy.setEnvisioncyWorkspaceLocation(aFilePath);
		
		FileInputStream fstream = new FileInputStream(aFilePath);
		DataInputStream instream = new DataInputStream(fstream);
		Parse(instream, aConfig, envisioncy);
		instream.close();
		fstream.close();
		return envisioncy;
	}
	
	/**
	 * Recognizes only the ConfigurationSource, TraceReference, ConfigurationID and Q tags; any
	 * other tag stops the parse with a ParserException.
	 */
	public void Parse(DataInputStream aStream, Configuration aConfig, TraceEnvisioncy aEnvisioncy) throws IOException, ParserException {
    	// -- Start reading file --
		
		int configurationIdCount = 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(aStream));
    	
    	try {
        	String line = null;
        	int lineNumber = 0;
        	while ((line = reader.readLine()) != null) {
        		lineNumber++;
        		String[] tokens = line.split(SEPARATOR, -1); // -1 to keep empty tokens
        		if (tokens.length >= 2) {
	        		String key = tokens[0];
	        		int index = 1;
	        		switch (key) {
	        			// ConfigurationSource lines are accepted and ignored.
	        			case "ConfigurationSource":
	        				break;
	        			case TRACE_REFERENCE_TAG:
	        				// Every token after the tag, empty ones included, is added as a trace
	        				// reference.
	        				while (index < tokens.length) {
	        					aEnvisioncy.addTraceReferences(tokens[index]);
	        					index++;
	            			}
	            			break;
	        			case "ConfigurationID":
	        				if (configurationIdCount > 0) {
	            				throw new ParserException("ConfigurationID allready declared as " + aEnvisioncy.getConfigurationID(), lineNumber);
	            			}
	        				aEnvisioncy.setConfigurationID(tokens[1]);
	        				// The comparison ignores case, so "abc" matches "ABC". It is called on
	        				// the project's ID, so that ID must already be set.
	        				if (!aConfig.getConfigurationID().equalsIgnoreCase(aEnvisioncy.getConfigurationID())) {
	        					throw new ParserException("The Configuration required for this Trace is '" + aEnvisioncy.getConfigurationID() + "' but the actual Configuration is '" + aConfig.getConfigurationID() + "'", lineNumber);
	        				}
	        				configurationIdCount++;
	            			break;
	        			case QUANTITY_TAG:
    						// A Q line needs both an ID and a value, so fewer than three tokens
    						// fails; tokens past the third are ignored.
    						if (tokens.length <= index + 1) {
    							throw new ParserException("Required Quantity value expected for quantity " + tokens[index], lineNumber);
    						}
    						int quantityId;
    						Float parameterValueFloat;
    						try {
    							// The post-increment runs before parseInt can throw, so index is 2
    							// in the catch either way. The message therefore shows both the ID
    							// and the value token: "Q\tx\t1.5" reports "x 1.5".
    							quantityId = Integer.parseInt(tokens[index++]);
    							parameterValueFloat = Float.parseFloat(tokens[index]);
    						} catch (NumberFormatException ex) {
    							throw new ParserException("Quantity has illegal value " + tokens[index - 1] + " " + tokens[index], lineNumber);
    						}
    						ContinuousValue value = new ContinuousValue(parameterValueFloat);
    						aEnvisioncy.addQuantityValue(quantityId, value);
	        				break;
	        			default:
	    					throw new ParserException("Token not recognised " + key, lineNumber);
	        		}
        		} else if (!tokens[0].isEmpty()) {
        			throw new ParserException("Expected another token after " + tokens[0], lineNumber);
        		}
        	}
        	// Check required fields
			if (configurationIdCount == 0) {
				// A file without a ConfigurationID line is rejected even if every line parsed.
				throw new ParserException("Missing required ConfigurationID");
			}
        } finally {
        	reader.close();
        }
	}
}
