/*
 * Reads and writes a tab-separated configuration format in which each line is a tag followed by
 * tab-separated values. WriteFile turns a Configuration into such lines, and ParseFile fills a
 * fresh Configuration from them. ParseFile creates the Configuration through the inherited
 * factory, records its source path and hands the stream to Parse. Parse first demands a supported
 * version line, then dispatches each later line on its tag. Contexts and filtering values refer to
 * attributes by ID, so those attributes must appear on earlier lines, and WriteFile emits
 * attributes before both. Single-valued settings may appear at most once, and four settings after
 * the version line are required.
 */
package nl.zenderix.trace.controller.parsers;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.AttributeUsageType;
import nl.zenderix.trace.model.ganttchart.AttributeValueType;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Context;
import nl.zenderix.trace.model.ganttchart.Quantity;

// V0.1
public class ESIFormatConfigurationParser extends ESIFormatParser {
	
	/**
	 * The only version Parse accepts. The comparison ignores case, so "v0.1" also passes.
	 */
	private static final String FORMAT_VERSION = "V0.1";
	
	/**
	 * Bound on the absolute TimeScaleShift: Parse accepts -99 through 99 and rejects 100 or -100.
	 */
	private static final int MAX_TIMESCALESHIFT = 99;

	/**
	 * Each tag is the first tab-separated token of a line. Parse's switch uses these constants as
	 * case labels, so changing a value changes the file format.
	 */
	private static final String CONFIGURATIONFORMATVERSION_TAG = "ConfigurationFormatVersion";
	private static final String CONFIGURATIONVERSION_TAG = "ConfigurationVersion";
	private static final String CONFIGURATIONNAME_TAG = "ConfigurationName";
	private static final String TIMESCALESHIFT_TAG = "TimeScaleShift";
	private static final String TIMESCALEUNIT_TAG = "TimeScaleUnit";
	private static final String TIMEPRESENTATIONFORMAT_TAG = "TimePresentationFormat"; // deprecated; use TimeDisplayFormat instead
	private static final String TIMEDISPLAYFORMAT_TAG = "TimeDisplayFormat";
	private static final String ATTRIBUTE_TAG = "Attribute";
	private static final String CONTEXT_TAG = "Context";
	private static final String COLORDEF_TAG = "ColorDefinition";
	private static final String QUANTITY_TAG = "Quantity";
	private static final String FILTERINGVALUES_TAG = "FilteringValues";
	private static final String SCALE_CLAIMS_IN_ACTIVITY_VIEW_TAG = "ScaleClaimsActivityView";

	/**
	 * Writes one line per setting, then one line per attribute, context, color, quantity and
	 * filtered attribute, in an order that Parse can read back. It uses the platform default
	 * charset, the same one Parse's InputStreamReader uses.
	 */
	public void WriteFile(String aFilePath, Configuration aConfig) throws IOException, ParserException {
		FileOutputStream fstream = new FileOutputStream(aFilePath);
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fstream));
		
		// Write first line
		// NB! Keep version check up to date
		writer.write(CONFIGURATIONVERSION_TAG);
		// Adding a char to a String concatenates, giving for example "\tV0.1\n". The version comes
		// from the Configuration, so the file reads back only if that value equals V0.1 ignoring
		// case.
		writer.write('\t' + aConfig.getConfigurationVersion() + '\n');
		
		// (Optional) human-readable name
		if (aConfig.getConfigurationName() != null) {
			// The name line is skipped when the name is null, which Parse accepts because the name
			// is optional.
			writer.write(CONFIGURATIONNAME_TAG);
			writer.write('\t' + aConfig.getConfigurationName() + '\n');
		}
		
		// ConfigurationID, TimeScaleShift, TimeScaleUnit and TimeDisplayFormat are the four
		// settings Parse requires, and all of them are written unconditionally.
		writer.write("ConfigurationID");
		writer.write('\t' + aConfig.getConfigurationID() + '\n');
		writer.write("TimeScaleShift");
		writer.write('\t' + String.valueOf(aConfig.getTimeScaleShift()) + '\n');
		writer.write("TimeScaleUnit");
		writer.write('\t' + aConfig.getTimeScaleUnit() + '\n');
		writer.write(TIMEDISPLAYFORMAT_TAG);
		writer.write('\t' + aConfig.getTimeDisplayFormat() + '\n');
		writer.write(SCALE_CLAIMS_IN_ACTIVITY_VIEW_TAG);
		// A boolean concatenates as "true" or "false", which Boolean.parseBoolean reads back.
		writer.write("\t" + aConfig.getScaleClaimsInActivityViewWithResourceAmount() + '\n');
		// Write attributes
		Iterator<Attribute> attributes = aConfig.getAttributes().iterator();
		while (attributes.hasNext()) {
			Attribute att = attributes.next();
			// Attribute layout: tag, ID, name, value type literal, then one literal per usage.
			writer.write("Attribute");
			writer.write('\t' + String.valueOf(att.getAttributeID()));
			writer.write('\t' + att.getAttributeName());
			writer.write('\t' + att.getAttributeValueType().getLiteral());
			Iterator<AttributeUsageType> usages = att.getAttributeUsages().iterator();
			while (usages.hasNext()) {
				writer.write('\t' + usages.next().getLiteral());
			}
			writer.write('\n');
        }
		// Write contexts
		Iterator<Context> contexts = aConfig.getContexts().iterator();
		while (contexts.hasNext()) {
			Context con = contexts.next();
			// A context line lists the IDs of its attributes. Parse resolves those IDs against
			// attributes already read, so this loop must follow the attribute loop.
			writer.write("Context");
			writer.write('\t' + String.valueOf(con.getContextID()));
			writer.write('\t' + con.getContextName());
			Iterator<Attribute> conattributes = con.getAttributes().iterator();
			while (conattributes.hasNext()) {
				writer.write('\t'+ String.valueOf(conattributes.next().getAttributeID()));
			}
			writer.write('\n');
        }
		// Write color definitions, e.g. "ColorDefinition<TAB>decode<TAB>#3366CC"
		for (Map.Entry<String, Color> color : aConfig.getColorDefinitionMap().entrySet()) {
			writer.write(COLORDEF_TAG);
			// getRGB packs alpha into the top byte, and masking with 0xFFFFFF keeps only red,
			// green and blue. So opaque 0xFF3366CC becomes "#3366CC", the form Color.decode in
			// Parse reads back; alpha is not written.
			writer.write('\t' + color.getKey() + '\t' + String.format("#%06X", color.getValue().getRGB() & 0xFFFFFF) + '\n');
		}
		// Write quantities
		for (Quantity quantity : aConfig.getQuantities()) {
			writer.write(QUANTITY_TAG);
			// Writes ID, name and unit, the three values Parse requires after the Quantity tag.
			writer.write('\t' + String.valueOf(quantity.getQuantityID()) + '\t' + quantity.getQuantityName() + '\t' + quantity.getQuantityUnit() + '\n');
		}
		// Write filtering values, after the attributes they refer to
		for (Attribute att : aConfig.getAttributes()) {
			// Attributes without filtering values get no line, since Parse rejects a
			// FilteringValues line that has no value.
			if (!att.getAttributeFilteringValues().isEmpty()) {
				writer.write(FILTERINGVALUES_TAG);
				writer.write('\t' + String.valueOf(att.getAttributeID()));
				for (char[] value : att.getAttributeFilteringValues()) {
					// String.valueOf(char[]) builds a string from the characters, the inverse of
					// toCharArray in Parse.
					writer.write('\t' + String.valueOf(value));
				}
				writer.write('\n');
			}
		}
		// Closing the BufferedWriter flushes buffered output and closes the stream beneath it, so
		// the second close has no further effect.
		writer.close();
		fstream.close();
	}
	
	/**
	 * Builds an empty Configuration through the inherited factory, records the path as its source
	 * and lets Parse fill it. If Parse throws a ParserException, the partly filled Configuration
	 * is not returned.
	 */
	public Configuration ParseFile(String aFilePath) throws IOException, ParserException {
		Configuration config = factory.createConfiguration();
		config.setConfigurationSource(aFilePath);
		FileInputStream fstream = new FileInputStream(aFilePath);
		DataInputStream instream = new DataInputStream(fstream);
		// Parse closes its reader in finally, which also closes instream and fstream, so the
		// closes below repeat that.
		Parse(instream, config);
		instream.close();
		fstream.close();
		return config;
	}
	
	/**
	 * Runs two loops over one reader: the first consumes lines up to the version line, and the
	 * second dispatches every remaining line by its tag. Per-setting counters allow each
	 * single-valued setting at most once and, after the loop, enforce the required ones.
	 */
	private void Parse(DataInputStream aStream, Configuration aConfig) throws IOException, ParserException {
		
		// reading version first
		int configurationVersionCount = 0;
		int configurationNameCount = 0;
		int configurationIdCount = 0;
		int timeScaleShiftCount = 0;
		int timeScaleUnitCount = 0;
		int timeDisplayFormatCount = 0;
		int scaleClaimsCount = 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(aStream));
		try {
			// to check if this is the right version
			String line = null;
			int lineNumber = 0;
			// Lines with fewer than two tokens, such as blank lines, are skipped here, and the
			// first line with two or more tokens must carry the version. If no such line exists,
			// this loop ends at end of file and the later ConfigurationID check fails.
			while (configurationVersionCount == 0 && (line = reader.readLine()) != null) {
	    		lineNumber++;
	    		// The limit -1 keeps trailing empty tokens: "Key\t" splits into ["Key", ""], so
	    		// the key counts as having an empty value.
	    		String[] tokens = line.split("\t", -1);
	    		if (tokens.length >= 2) {
	        		String key = tokens[0];
	    			if (key.equals(CONFIGURATIONFORMATVERSION_TAG)) { // deprecated; use ConfigurationVersion
	        			System.err.println("ConfigurationFormatVersion is deprecated; use ConfigurationVersion instead");
	        		} else if (!key.equals(CONFIGURATIONVERSION_TAG)) {
	        			throw new ParserException("Configuration version missing as first element", lineNumber);
	        		}
	    			// version number
	    			// NB! Keep version check up to date
	    			aConfig.setConfigurationVersion(tokens[1]);
	    			if (!tokens[1].equalsIgnoreCase(FORMAT_VERSION)) {
	    				throw new ParserException("Configuration version not supported " + tokens[1], lineNumber);
	    			}
	    			configurationVersionCount++;
	    		}
			}
			// reading the remainder of the file normally
			while ((line = reader.readLine()) != null) {
	    		lineNumber++;
	    		String[] tokens = line.split("\t", -1);
	    		if (tokens.length >= 2) {
	        		String key = tokens[0];
	        		// index walks the tokens left to right. Each case advances it past the values
	        		// it consumes and checks tokens.length before reading the next one.
	        		int index = 1;
	        		switch (key) {
	        		case CONTEXT_TAG:
	    				try {
	    					// A NumberFormatException here reaches the outer catch with index
	    					// still 1, so its message shows the bad ID. The inner catch handles
	    					// attribute references, and ParserExceptions pass through both catches
	    					// untouched.
	    					int cid = Integer.parseInt(tokens[index]);
	    					if (aConfig.getIdContextMap().containsKey(cid)) {
	    						throw new ParserException("Context(ID) already exists " + tokens[index], lineNumber);
	    					}
	        				Context context = factory.createContext();
	        				index++;
	        				if (tokens.length <= index) {
	        					throw new ParserException("Required Context Name expected for Context id " + cid, lineNumber);
	        				}
	        				context.setContextName(tokens[index]);
	        				index++;
	        				// Every remaining token must be an already defined attribute ID:
	        				// "Context\t5\tname\t1\t2" attaches attributes 1 and 2, and a context
	        				// with no IDs is allowed.
	        				while (index < tokens.length) {
	        					try {
	        						int aid = Integer.parseInt(tokens[index]);
	        						if (!aConfig.getIdAttributeMap().containsKey(aid)) {
	            						throw new ParserException("Referenced Attribute(ID) does not exist " + tokens[index], lineNumber);
	            					}
	        						context.getAttributes().add(aConfig.getAttribute(aid));
	        						index++;
	        					} catch (NumberFormatException ex) {
	        						throw new ParserException("Attribute reference has illegal value " + tokens[index], lineNumber);
	        					}
	        				}
	        				// The context is registered only after all its references resolve, so
	        				// a failing line adds nothing.
	        				aConfig.addContext(cid, context);
	        			} catch (NumberFormatException ex) {
	        				throw new ParserException("ContextID has illegal value " + tokens[index], lineNumber);
	        			}
	        			break;
	        			
	    			case COLORDEF_TAG:
	    				if (tokens.length <= index) {
	    					throw new ParserException("Required ColorName expected for ColorDefinition", lineNumber);
	    				}
	    				String colorDefName = tokens[index];
	    				index++;
	    				if (tokens.length <= index) {
	    					throw new ParserException("Required Color expected for ColorDefinition", lineNumber);
	    				}
	    				Color colorDefColor = null;
	    				try {
	    					// Color.decode accepts decimal, octal and hex forms such as "#3366CC"
	    					// or "0x3366CC".
	    					colorDefColor = Color.decode(tokens[index]);
	    				} catch (NumberFormatException ex) {
	    					throw new ParserException("Could not parse " + tokens[index] + " as valid color",lineNumber);
	    				}
	    				// A repeated color name replaces the earlier color in the map.
	    				aConfig.getColorDefinitionMap().put(colorDefName, colorDefColor);
	    				break;
	    				
	    			case QUANTITY_TAG:
	    				if (tokens.length <= index) {
	    					throw new ParserException("Required Quantity ID expected for Quantity Definition", lineNumber);
	    				}
	    				try {
	    					int qid = Integer.parseInt(tokens[index]);
	    					Quantity quantity = factory.createQuantity();
	    					index++;
	    					if (tokens.length <= index) {
	        					throw new ParserException("Required Quantity Name expected for quantity id " + qid, lineNumber);
	        				}
	    					quantity.setQuantityName(tokens[index]);
	    					index++;
	    					if (tokens.length <= index) {
	        					throw new ParserException("Required Quantity Unit expected for quantity id " + qid, lineNumber);
	        				}
	    					quantity.setQuantityUnit(tokens[index]);
	    					// Tokens after the unit are not read.
	    					aConfig.addQuantity(qid, quantity);
	    				} catch (NumberFormatException ex) {
	    					throw new ParserException("QuantityID has illegal value " + tokens[index], lineNumber);
	    				}
	    				break;
	    				
	    			case "ConfigurationID":
	        			if (configurationIdCount > 0) {
	        				throw new ParserException("Configuration ID allready declared as " + aConfig.getConfigurationID(), lineNumber);
	        			}
	        			// tokens[1] is used directly because every line reaching the switch has at
	        			// least two tokens.
	        			aConfig.setConfigurationID(tokens[1]);
	        			configurationIdCount++;
	        			break;
	        			
	    			case CONFIGURATIONNAME_TAG:
	        			if (configurationNameCount > 0) {
	        				throw new ParserException("Configuration name allready declared as " + aConfig.getConfigurationName(), lineNumber);
	        			}
	        			aConfig.setConfigurationName(tokens[1]);
	        			configurationNameCount++;
	        			break;
	        			
	    			case TIMEDISPLAYFORMAT_TAG:
	        			// fall through
	        		case TIMEPRESENTATIONFORMAT_TAG: // deprecated; use TimeDisplayFormat instead
	        			// Both tags share this branch and one counter, so giving the old tag and
	        			// the new tag together also counts as a duplicate.
	        			if (key.equals(TIMEPRESENTATIONFORMAT_TAG)) {
	        				System.err.println("TimePresentationFormat is deprecated; use TimeDisplayFormat instead");
	        			}
	        			if (timeDisplayFormatCount > 0) {
	        				throw new ParserException("TimeDisplayFormat allready declared as " + aConfig.getTimeDisplayFormat(), lineNumber);
	        			}
	        			aConfig.setTimeDisplayFormat(tokens[1]);
	        			timeDisplayFormatCount++;
	        			try {
							// Validates the format by applying it to a double: "%.3f" yields
							// "0.000", while "%d" throws IllegalFormatConversionException, which
							// becomes a ParserException.
							String.format(aConfig.getTimeDisplayFormat(), 0.0);
						} catch (Exception ex) {
							throw new ParserException("TimeDisplayFormat is illegal at: " + ex.getMessage() + " in " + aConfig.getTimeDisplayFormat(), lineNumber);
						}
	        			break;
	        			
	    			case TIMESCALESHIFT_TAG:
	        			if (timeScaleShiftCount > 0) {
	        				throw new ParserException("TimeScaleShift allready declared as " + aConfig.getTimeScaleShift(), lineNumber);
	        			}
	        			try {
	        				int timeScaleShift = Integer.parseInt(tokens[1]);
							// A value beyond the int range already fails in parseInt. The
							// ParserException thrown here is not a NumberFormatException, so it
							// passes the catch below.
							if (Math.abs(timeScaleShift) > MAX_TIMESCALESHIFT) {
								throw new ParserException("TimeScaleShift to large " + tokens[1], lineNumber);
							}
	        				aConfig.setTimeScaleShift(timeScaleShift);
	        				timeScaleShiftCount++;
						} catch (NumberFormatException ex) {
							throw new ParserException("TimeScaleShift has illegal value " + tokens[1], lineNumber);
						}
	        			break;
	        			
	    			case TIMESCALEUNIT_TAG:
	        			if (timeScaleUnitCount > 0) {
	        				throw new ParserException("TimeScaleUnit allready declared as " + aConfig.getTimeScaleUnit(), lineNumber);
	        			}
	        			// The unit is stored as given, without checking its value.
	        			aConfig.setTimeScaleUnit(tokens[1]);
	        			timeScaleUnitCount++;
	        			break;
	        			
	    			case ATTRIBUTE_TAG:
	    				try {
	    					int aid = Integer.parseInt(tokens[index]);
	    					if (aConfig.getIdAttributeMap().containsKey(aid)) {
	    						throw new ParserException("Attribute(ID) already exists " + tokens[index], lineNumber);
	    					}
	    					Attribute attribute = factory.createAttribute();
	    					index++;
	    					if (tokens.length <= index) {
	        					throw new ParserException("Required Attribute name expected for Attribute id " + aid, lineNumber);
	        				}
	    					attribute.setAttributeName(tokens[index]);
	    					index++;
	    					if (tokens.length <= index) {
	        					throw new ParserException("Required AttributeValue type expected for Attribute id " + aid, lineNumber);
	        				}
	    					// get returns null for an unknown literal, and even among recognized
	    					// types only STRING is accepted.
	    					AttributeValueType valuetype = AttributeValueType.get(tokens[index]);
	    					if (valuetype == null) {
	        					throw new ParserException("Value type " + tokens[index] + " is not recognized for Attribute id " + aid, lineNumber);
	        				}
	    					if (valuetype != AttributeValueType.STRING) {
	        					throw new ParserException("Only AttributeValue type String is supported for Attribute id " + aid, lineNumber);
	        				}
	    					attribute.setAttributeValueType(valuetype);
	    					index++;
	    					while (index < tokens.length) {
	    						AttributeUsageType usagetype = AttributeUsageType.get(tokens[index]);
	    						if (usagetype == null) {
		        					throw new ParserException("Usage type " + tokens[index] + " is not recognized for Attribute id " + aid, lineNumber);
		        				}
	    						// A usage literal repeated on one line is stored once.
	    						if (!attribute.getAttributeUsages().contains(usagetype)) {
	    							attribute.getAttributeUsages().add(usagetype);
	    						}
	    						index++;
	    					}
	    					aConfig.addAttribute(aid, attribute);
	    				} catch (NumberFormatException ex) {
	    					throw new ParserException("AttributeID has illegal value " + tokens[index], lineNumber);
	    				}
	    				break;
	    				
	    			case FILTERINGVALUES_TAG:
	    				// tokens[1] always exists here because the line has at least two tokens.
	    				String key2 = tokens[index];
	    				int afvid;
	    				try {
	    					afvid = Integer.parseInt(key2);
	    				} catch (NumberFormatException ex) {
	    					throw new ParserException("AttributeID has illegal value " + key2, lineNumber);
	    				}
						// Filtering values may only target an attribute defined on an earlier
						// line.
						if (!aConfig.getIdAttributeMap().containsKey(afvid)) {
							throw new ParserException("Referenced Attribute(ID) does not exist " + tokens[index], lineNumber);
						}
						Attribute attribute = aConfig.getAttribute(afvid);
						index++;
						if (tokens.length <= index) {
	    					throw new ParserException("At least 1 filtering value expected for FilteringValues", lineNumber);
	    				}
						// Every remaining token, empty ones included, becomes a value. Several
						// FilteringValues lines for one attribute all add to the same collection.
						while (index < tokens.length) {
							String filteringValue = tokens[index++];
							attribute.getAttributeFilteringValues().add(filteringValue.toCharArray());
						}
						break;
						
	    			case SCALE_CLAIMS_IN_ACTIVITY_VIEW_TAG:
	    				if (scaleClaimsCount > 0) {
	        				throw new ParserException("ScaleClaimsActivityView allready declared as " + aConfig.getScaleClaimsInActivityViewWithResourceAmount(), lineNumber);
	        			}
	    				// parseBoolean yields true only for "true" ignoring case; anything else,
	    				// including "yes", gives false.
	    				aConfig.setScaleClaimsInActivityViewWithResourceAmount(Boolean.parseBoolean(tokens[1]));
	    				scaleClaimsCount++;
	    				break;
	    				
	    			default:
	    				// An unknown tag aborts the parse instead of being skipped.
	    				throw new ParserException("Token not recognised " + key, lineNumber);
	        		}
	    		} else if (!tokens[0].isEmpty()) {
	    			throw new ParserException("Expected another token after " + tokens[0], lineNumber);
	    		}
	    	}
			// Check required fields
			if (configurationIdCount == 0) {
				// This check and the three below make these four settings mandatory. Name, scale
				// flag, attributes, contexts, colors, quantities and filtering values may all be
				// absent.
				throw new ParserException("Missing required ConfigurationID");
			}
			if (timeScaleShiftCount == 0) {
				throw new ParserException("Missing required TimeScaleShift");
			}
			if (timeScaleUnitCount == 0) {
				throw new ParserException("Missing required TimeScaleUnit");
			}
			if (timeDisplayFormatCount == 0) {
				throw new ParserException("Missing required TimeDisplayFormat");
			}
		} finally {
			// Closing the reader also closes the DataInputStream passed in, on success and on
			// failure.
			reader.close();
		}
	}
}
