/*
 * Reads a tab-separated configuration text file into a Configuration model. parseTraceV0config
 * records the file's absolute path as the source and passes an open stream to Parse. Parse first
 * reads until it finds a version declaration, then reads every remaining line and dispatches on
 * its first token to set names, time scale settings, attributes, contexts, colors and filtering
 * values. Each error is raised as a ParserException carrying the file path and line number.
 * Contexts and FilteringValues may only reference attribute ids declared on earlier lines, so line
 * order matters.
 */
package nl.zenderix.trace.core.io.conv;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.AttributeUsageType;
import nl.zenderix.trace.model.ganttchart.AttributeValueType;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Context;

public class ESIFormatConfigurationParser extends ESIFormatParser {
	private static final String FORMAT_VERSION = "V0.1";
	/**
	 * Bound on the absolute TimeScaleShift value: -99 and 99 are accepted, 100 is rejected.
	 */
	private static final int MAX_TIMESCALESHIFT = 99;
	private static final String CONFIGURATIONFORMATVERSION_TAG = "ConfigurationFormatVersion";
	private static final String CONFIGURATIONVERSION_TAG = "ConfigurationVersion";
	private static final String CONFIGURATIONNAME_TAG = "ConfigurationName";
	private static final String TIMESCALESHIFT_TAG = "TimeScaleShift";
	private static final String TIMESCALEUNIT_TAG = "TimeScaleUnit";
	private static final String TIMEPRESENTATIONFORMAT_TAG = "TimePresentationFormat";	
	private static final String TIMEDISPLAYFORMAT_TAG = "TimeDisplayFormat";	
	private static final String ATTRIBUTE_TAG = "Attribute";
	private static final String CONTEXT_TAG = "Context";
	private static final String COLORDEF_TAG = "ColorDefinition";
	private static final String QUANTITY_TAG = "Quantity";
	private static final String FILTERINGVALUES_TAG = "FilteringValues";
	private static final String SCALE_CLAIMS_IN_ACTIVITY_VIEW_TAG = "ScaleClaimsActivityView";
	
	
	public Configuration parseTraceV0config(File configFile) throws IOException, ParserException {
		final Configuration config = new Configuration();
		config.setConfigurationSource(configFile.getAbsolutePath());
		
		// Parse closes its reader in a finally block, and that also closes this stream, so the
		// stream is closed on parse errors as well.
		final FileInputStream in = new FileInputStream(configFile);
		Parse(configFile.getAbsolutePath(),in, config);
		in.close();
		return config;
	}

	private void Parse(final String src, final FileInputStream in, Configuration aConfig) throws IOException, ParserException {				
		// Each counter records accepted lines of one tag; single-valued tags use it to reject a
		// second declaration, and four of them are checked after the last line.
		int n_CONFIGURATIONVERSION = 0;
		int n_CONFIGURATIONNAME = 0;
		int n_CONFIGURATIONID = 0;
		int n_TIMESCALESHIFT = 0;	
		int n_TIMESCALEUNIT = 0;
		int n_TIMEDISPLAYFORMAT = 0;
		int n_ATTRIBUTE = 0;
		
		int n_CONTEXT = 0;
		int n_QUANTITY = 0;
		int n_SCALE_CLAIMS = 0;
		
		// The InputStreamReader has no charset argument, so it decodes bytes with the platform
		// default charset.
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			String line = null;
			// Both loops share linenr, so reported numbers match file lines, including skipped
			// blank lines.
			int linenr = 0;
			// The first line with at least two tokens must declare the configuration version
			while(n_CONFIGURATIONVERSION == 0 &&  (line = reader.readLine()) != null) {
				linenr++;
				// The limit -1 keeps trailing empty fields, so "ConfigurationName\t" yields two
				// tokens, the second empty, while an empty line yields one empty token.
				final String[] tok = line.split(SEPARATOR,-1);
				// Before the version line, any line with fewer than two tokens is skipped
				// silently, even if it is not empty.
				if (tok.length  >= 2) {
					switch (tok[0]) {
					// deprecated tag, falls through to the current one
					case CONFIGURATIONFORMATVERSION_TAG: System.err.println("ConfigurationFormatVersion is deprecated; use ConfigurationVersion instead");
					case CONFIGURATIONVERSION_TAG: 
						aConfig.setConfigurationVersion(tok[1]);
						// The comparison ignores case, so "v0.1" is accepted too; the version is
						// stored before this check.
						if (tok[1].equalsIgnoreCase(FORMAT_VERSION)) {
							++n_CONFIGURATIONVERSION;
						} else {
							throw new ParserException("Configuration version not supported "+tok[1], src, linenr);
						}
						break;
					default:
						throw new ParserException("Configuration version missing as first element", src, linenr);
					}
				}
			}
			
			// If the file never declares a version, the first loop reaches end of file, this loop
			// reads nothing, and the result is the missing ConfigurationID error.
			while((line = reader.readLine()) != null) {
				linenr++;
				final String[] tok = line.split(SEPARATOR,-1);
				if (tok.length >= 2) {
					// index is shared by the multi-field cases so that each catch block can name
					// the token that failed to parse.
					int index;
					switch (tok[0]) {				
					case CONFIGURATIONNAME_TAG: 
						if (n_CONFIGURATIONNAME > 0) {
							throw new ParserException("Configuration name allready declared as "+ aConfig.getConfigurationName(), src, linenr);
						}
						aConfig.setConfigurationName(tok[1]);
						++n_CONFIGURATIONNAME;
						break;
						
					case CONFIGURATIONID_TAG: 
						if (n_CONFIGURATIONID > 0) {
							throw new ParserException("Configuration ID allready declared as "+ aConfig.getConfigurationID(), src, linenr);
						}
						aConfig.setConfigurationID(tok[1]);
						++n_CONFIGURATIONID;
						break;						
					case TIMESCALESHIFT_TAG: 
						if (n_TIMESCALESHIFT > 0) {
							throw new ParserException("TimeScaleShift allready declared as "+ aConfig.getTimeScaleShift(), src, linenr);
						}
						try {
							// Example: "-5" is stored, "100" fails the range check, and "abc"
							// throws NumberFormatException, which is reported as an illegal value.
							final int timeScaleShift = Integer.parseInt(tok[1]);
							if (Math.abs(timeScaleShift) > MAX_TIMESCALESHIFT) {
								throw new ParserException("TimeScaleShift to large " + tok[1], src, linenr);
							}
							aConfig.setTimeScaleShift(timeScaleShift);
							++n_TIMESCALESHIFT;
						} catch (NumberFormatException e) {
							throw new ParserException("TimeScaleShift has illegal value " + tok[1], src, linenr);
						}												
						break;
					case TIMESCALEUNIT_TAG:
						if (n_TIMESCALEUNIT > 0) {
							throw new ParserException("TimeScaleUnit allready declared as "+ aConfig.getTimeScaleUnit(), src, linenr);
						}
						if (!aConfig.setTimeScaleUnit(tok[1])) {
							throw new ParserException("TimeScaleUnit not valid: expected a java.util.concurrent.TimeUnit string "+ aConfig.getTimeScaleUnit(), src, linenr);
						}
						++n_TIMESCALEUNIT;
						break;
					// deprecated tag, falls through to the current one
					case TIMEPRESENTATIONFORMAT_TAG:
						System.err.println("TimePresentationFormat is deprecated; use TimeDisplayFormat instead");
					// Through the fall-through, TimePresentationFormat and TimeDisplayFormat share
					// one counter, so declaring both is rejected as a duplicate.
					case TIMEDISPLAYFORMAT_TAG:
						if (n_TIMEDISPLAYFORMAT > 0) {
							throw new ParserException("TimeDisplayFormat allready declared as "+ aConfig.getTimeDisplayFormat(), src, linenr);
						}
						aConfig.setTimeDisplayFormat(tok[1]);
						++n_TIMEDISPLAYFORMAT;
						// validate the format string by applying it once
						try {
							// Formatting a single double checks the pattern: "%.3f" passes, while
							// "%d" throws IllegalFormatConversionException and is reported with
							// its message.
							String.format(aConfig.getTimeDisplayFormat(), 0.0d);
						} catch (Exception e) {
							throw new ParserException("TimeDisplayFormat is illegal at: "+ e.getMessage()+ " in "+ aConfig.getTimeDisplayFormat(), src, linenr);
						}
						break;

					case ATTRIBUTE_TAG:
						// Layout: Attribute, id, name, value type, then zero or more usage types;
						// the value type must resolve to STRING.
						index = 1; 
						try {
							final int aid = Integer.parseInt(tok[index]);
							if (aConfig.getIdAttributeMap().containsKey(aid)) {
								throw new ParserException("Attribute(ID) already exists " + tok[index], src, linenr);
							}
							final Attribute attribute = new Attribute();							
							if (tok.length <= ++index) {
								throw new ParserException("Required Attribute name expected for Attribute id " + aid, src, linenr);
							}
							attribute.setAttributeName(tok[index]);
							final AttributeValueType valuetype;
							if (tok.length <= ++index) {
								throw new ParserException("Required AttributeValue type expected for Attribute id " + aid, src, linenr);
							}
							valuetype = AttributeValueType.get(tok[index]);
							if (valuetype == null) {
								throw new ParserException("Value type " + tok[index] + " is not recognized for Attribute id " + aid, src, linenr);
							}
							if (valuetype != AttributeValueType.STRING) {
								throw new ParserException("Only AttributeValue type String is supported for Attribute id " + aid, src, linenr);
							}
							attribute.setAttributeValueType(valuetype);
							++index;
							AttributeUsageType usagetype;
							for (; index < tok.length; ++index) {
								usagetype = AttributeUsageType.get(tok[index]);
								if (usagetype == null) {
									throw new ParserException("Usage type " + tok[index] +" is not recognized for Attribute id " + aid, src, linenr);
								}
								// A usage type that repeats on the same line is added only once.
								if (!attribute.getAttributeUsages().contains(usagetype)) {
									attribute.getAttributeUsages().add(usagetype);
								}
							}
							aConfig.addAttribute(aid, attribute);
							++n_ATTRIBUTE;
						} catch (NumberFormatException e) {
							throw new ParserException("AttributeID has illegal value " + tok[index], src, linenr);
						}
						break;						
					case CONTEXT_TAG:
						// Layout: Context, id, name, then zero or more attribute ids, each of
						// which must already be declared by an Attribute line.
						index = 1; 
						try {
							final int cid = Integer.parseInt(tok[index]);
							if (aConfig.getIdContextMap().containsKey(cid)) {
								throw new ParserException("Context(ID) already exists " + tok[index], src, linenr);
							}
							final Context context = new Context();
							if (tok.length <= ++index) {
								throw new ParserException("Required Context Name expected for Context id " + cid, src, linenr);
							}
							context.setContextName(tok[index]);
							++index;
							while(index < tok.length) {
								// This inner catch handles attribute references, so the outer
								// catch only sees a bad context id.
								try {
									final int aid = Integer.parseInt(tok[index]);
									if (!aConfig.getIdAttributeMap().containsKey(aid)) {
										throw new ParserException("Referenced Attribute(ID) does not exist " + tok[index], src, linenr);
									}
									context.getAttributes().add(aConfig.getAttribute(aid));
									++index;
								} catch (NumberFormatException e) {
									throw new ParserException("Attribute reference has illegal value " + tok[index], src, linenr);
								}
							}
							aConfig.addContext(cid, context);
							++n_CONTEXT;
						} catch (NumberFormatException e) {
							throw new ParserException("ContextID has illegal value " + tok[index], src, linenr);
						}
						break;
					case COLORDEF_TAG:
						// Layout: ColorDefinition, name, color; a later line with the same name
						// replaces the earlier color in the map.
						index = 1;
						if (tok.length <= index) {
							throw new ParserException("Required ColorName expected for ColorDefinition", src, linenr);
						}
						final String colorDefName = tok[index];
						if (tok.length <= ++index) {
							throw new ParserException("Required Color expected for ColorDefinition", src, linenr);
						}
						Color colorDefColor = null;
						try {
							// Color.decode accepts decimal, octal and "#" or "0x" hexadecimal
							// strings, for example "#FF0000" for red; other text throws
							// NumberFormatException.
							colorDefColor = Color.decode(tok[index]);
						} catch (NumberFormatException e) {
							throw new ParserException("Could not parse "+tok[index]+ " as valid color", src, linenr);
						}
						aConfig.getColorDefinitionMap().put(colorDefName, colorDefColor);
						break;
					case QUANTITY_TAG:
						// Quantity lines are always rejected.
						throw new ParserException("Quantity not supported by the conversion", src, linenr);
					case FILTERINGVALUES_TAG:
						// Layout: FilteringValues, attribute id, then at least one value; values
						// are appended to the attribute's list, so repeated lines for one
						// attribute add to it.
						index = 1;
						final int afvid;
						try {
							afvid = Integer.parseInt(tok[index]);
						} catch (NumberFormatException e) {
							throw new ParserException("AttributeID has illegal value " + tok[index], src, linenr);
						}
						if (!aConfig.getIdAttributeMap().containsKey(afvid)) {
							throw new ParserException("Referenced Attribute(ID) does not exist " + tok[index], src, linenr);
						}
						final Attribute attribute = aConfig.getAttribute(afvid);
						if (tok.length <= ++index) {
							throw new ParserException("At least 1 filtering value expected for FilteringValues", src, linenr);
						}
						String filteringValue;
						while(index < tok.length) {
							// Each value is stored as a char array; an empty value from a trailing
							// tab is stored as an empty array.
							filteringValue = tok[index++];
							attribute.getAttributeFilteringValues().add(filteringValue.toCharArray());
						}
						break;
					case SCALE_CLAIMS_IN_ACTIVITY_VIEW_TAG:
						if (n_SCALE_CLAIMS > 0) {
							throw new ParserException("ScaleClaimsActivityView allready declared as "+ aConfig.getScaleClaimsInActivityViewWithResourceAmount(), src, linenr);
						}
						// Boolean.parseBoolean returns true only for "true" in any letter case, so
						// any other text, misspellings included, gives false without an error.
						aConfig.setScaleClaimsInActivityViewWithResourceAmount(Boolean.parseBoolean(tok[1]));
						++n_SCALE_CLAIMS;						
						break;						
					default:
						throw new ParserException("Token not recognised " + tok[0], src, linenr);					
					}
				} else if (!tok[0].isEmpty()){
					throw new ParserException("Expected another token after " + tok[0],src, linenr);
				}
			}
			if (n_CONFIGURATIONID == 0) {
				throw new ParserException("Missing required ConfigurationID",src, 0);
			} else if (n_TIMESCALESHIFT == 0) {
				throw new ParserException("Missing required TimeScaleShift", src, 0);
			} else if (n_TIMESCALEUNIT == 0) {
				throw new ParserException("Missing required TimeScaleUnit", src, 0);				
			} else if (n_TIMEDISPLAYFORMAT == 0) {
				throw new ParserException("Missing required TimeDisplayFormat", src, 0);
			}
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader and the underlying
			// FileInputStream.
			reader.close();
		}
	}
}
