/*
 * Tag and separator constants shared by ESI format parsers, which split each line on SEPARATOR.
 */
package nl.zenderix.trace.core.io.conv;

public abstract class ESIFormatParser {
	protected static final String CONFIGURATIONID_TAG = "ConfigurationID";
	protected static final String CONFIGURATION_SOURCE = "ConfigurationSource";
	protected static final String SEPARATOR = "\t";
	protected static final char TERMINATOR = '\n';	
}
