package nl.zenderix.trace.controller.parsers;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.export.ImageExportation;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.TraceEnvisioncyFactory;

/**
 * ESIFormatParser defines basic mehtods needed by different ESIFormat Parsers.
 *
 */
public abstract class ESIFormatParser {

	protected static final String CONFIGURATIONID_TAG = "ConfigurationID";

    /**
     * ConfigurationSource refers to a file name for an ESIConfiguration .par/.xml file 
     */
    protected static final String CONFIGURATION_SOURCE = "ConfigurationSource";
    
    /** Field separator. */
    protected static final String SEPARATOR = "\t";
    
	/** Line terminator. */
	protected static final char TERMINATOR = '\n';

    /** An instance of the Trace Envisioncy Factory. */
    protected TraceEnvisioncyFactory factory = TraceEnvisioncyFactory.eINSTANCE;

    /** An instance of Project class. */
	protected Project project;
	
	        
    /**
     * Gets the name of configuration file from trace file.
     * 
     * @param aFilePath
     * 			the trace file path/absolute path.
     * 
     * @return the name of a configurtion file.
     * 
     * @throws IOException	thrown if there is reading error.
     * @throws ParserException	thrown if there is parsing error.
     */
    public String getConfigurationPath(String aFilePath) throws IOException, ParserException {
        // Open the file
        FileInputStream fstream = new FileInputStream(aFilePath);
        // The reader wraps the raw stream and decodes with the platform default charset. Closing
        // the reader in the finally block also closes the underlying file stream.
        DataInputStream instream = new DataInputStream(fstream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
        
        String line = null;
        String[] tok;
        String configPath = null;
        String configPathFromID = null;
        try {
        	while ((line = reader.readLine()) != null) {
        		// A limit of -1 keeps trailing empty fields, so "ConfigurationSource" followed by
        		// a tab gives tok[1] = "" instead of a one-element array.
        		tok = line.split(SEPARATOR, -1);
        		// ConfigurationSource takes precedence over ConfigurationID
        		if (tok.length >= 2 && tok[0].equals(CONFIGURATION_SOURCE)) {
        			// The first ConfigurationSource line ends the scan. A ConfigurationID is used
        			// only when no source line exists, and then the last one read before end of
        			// file wins.
        			configPath = tok[1];
        			break;
        		} else if (tok.length >= 2 && tok[0].equals(CONFIGURATIONID_TAG)) {
        			configPathFromID = tok[1];
        		}
        	}
        } finally {
        	reader.close();
        }
        // The result is null when the file has neither tag.
        if (configPath == null) {
        	configPath = configPathFromID;
        }
        return configPath;
    }

    /**
     * Gets the name of configuration ID from trace file.
     * 
     * @param aFilePath
     * 			the trace file path/absolute path.
     * 
     * @return the name of a configuration ID.
     * 
     * @throws IOException	thrown if there is reading error.
     * @throws ParserException	thrown if there is parsing error.
     */
    public String getConfigurationID(String aFilePath) throws IOException, ParserException {
        // Open the file
        FileInputStream fstream = new FileInputStream(aFilePath);
        DataInputStream instream = new DataInputStream(fstream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
        
        String line = null;
        String[] tok;
        try {
        	while ((line = reader.readLine()) != null) {
        		// The limit of -1 keeps a trailing empty value, so a tag line with an empty value
        		// returns "" rather than being skipped.
        		tok = line.split(SEPARATOR, -1);
        		if (tok.length >= 2 && tok[0].equals(CONFIGURATIONID_TAG)) {
        			reader.close();
        			return tok[1];
        		}
        	}
        } finally {
        	reader.close();
        }
        return null;
    }

    /**
     * Get the last name of a full path.
     * 
     * @param fullPath 
     * 		the full path of a file.
     * 
     * @return the last name(String) of a full path.
     */
 	protected String getLastName(String fullPath) {
		String lastName = null;
		String delims = "/";

		// If the path contains any backslash, only backslashes split it. A mixed path such as
		// "a\b/c" therefore yields "b/c".
		if (fullPath.contains("\\")) {
			// split takes a regex, so four escaped characters here match one literal backslash.
			delims = "\\\\";
		}

		// split drops trailing empty strings, so "dir/sub/" yields "sub" and an empty path yields
		// "".
		String[] result = fullPath.split(delims);
		lastName = result[result.length - 1];
		
		return lastName;
	}
 	
	/**
	 * Gets the file relative path or the filename relative to its project, which is either property
	 * of the project or within a project.
	 * 
	 * @param fullPath
	 * 		the full file path of a fiel which may or may not be within the project.
	 * 
	 * @return the file relative path.
	 */
	protected String getFileRelativePath(String fullPath) {
		String fileRelativePath = null;
		String[] result = null;
		String delims = "/";

		if (fullPath.contains("\\")) {
			delims = "\\\\";
		}

		// The project is taken from this parser first, then from the export's static project. With
		// neither, only the file name is kept.
		if (project != null) {
			// The project name plus a separator is used as a regex. Taking the last piece keeps
			// the text after its final occurrence, and a path not containing it comes back whole.
			result = fullPath.split(project.getName() + delims);
			fileRelativePath = result[result.length - 1];
		} else if (ImageExportation.project != null) {
			result = fullPath.split(ImageExportation.project.getName() + delims);
			fileRelativePath = result[result.length - 1];
		} else {
			fileRelativePath = EditorFactory.getLastName(fullPath);
		}

		return fileRelativePath;
	}
	
	/**
	 * Gets the file relative path or the filename relative to its project, which is either property
	 * of the project or within a project.
	 * 
	 * @param project
	 * 			the project.
	 * @param fullPath
	 * 			the full file path of a fiel which may or may not be within the project.
	 * 
	 * @return the file relative path.
	 */
	protected String getFileRelativePath(Project project, String fullPath) {
		String fileRelativePath = null;
		String[] result = null;
		String project_name = project.getName();		
		String delims = "/";

		if (fullPath.contains("\\")) {
			delims = "\\\\";
			// Forward slashes in the project name are rewritten so the name matches a backslash
			// path. The replacement is literal, and its two backslash characters form the regex
			// for one backslash.
			if (project.getName().contains("/")) {
				project_name = project_name.replace("/", "\\\\");
			}
		}
		
		// Example: the name "p" and the path "C:\ws\p\dir\f.txt" give "dir\f.txt".
		result = fullPath.split(project_name + delims);
		fileRelativePath = result[result.length - 1];
		
		return fileRelativePath;
	}
}
