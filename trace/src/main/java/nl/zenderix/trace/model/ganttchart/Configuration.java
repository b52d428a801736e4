package nl.zenderix.trace.model.ganttchart;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * A representation of the model object '<em><b>Configuration</b></em>': what a configuration file
 * declares for the traces that refer to it (time scale, attributes, contexts, colours,
 * quantities).
 * <p>
 * Attributes, contexts and quantities are kept by their id, in id order. Adding one sets its id.
 * </p>
 */
public class Configuration {

	protected String configurationSource;

	protected String configurationVersion;

	protected String configurationName;

	protected String configurationID;

	/** Power of ten from the times in a trace file to the unit {@link #getTimeScaleUnit()}. */
	protected int timeScaleShift = 0;

	protected String timeScaleUnit;

	/** A printf format for one double, e.g. "%.3f". */
	protected String timeDisplayFormat;

	/**
	 * Power of ten of the stored time resolution: a time of the unit {@link #getTimeScaleUnit()}
	 * is stored as a whole number of 10^-3 of that unit.
	 */
	protected static final int TIME_RESOLUTION_SHIFT = 3;

	protected boolean scaleClaimsInActivityViewWithResourceAmount = false;

	protected HashMap<String, Color> colorDefinitionMap = new HashMap<String, Color>();

	protected TreeMap<Integer, Attribute> idAttributeMap = new TreeMap<Integer, Attribute>();

	protected TreeMap<Integer, Context> idContextMap = new TreeMap<Integer, Context>();

	protected TreeMap<Integer, Quantity> idQuantityMap = new TreeMap<Integer, Quantity>();

	public Configuration() {
	}

	public String getConfigurationSource() {
		return configurationSource;
	}

	public void setConfigurationSource(String newConfigurationSource) {
		configurationSource = newConfigurationSource;
	}

	public String getConfigurationVersion() {
		return configurationVersion;
	}

	public void setConfigurationVersion(String newConfigurationVersion) {
		configurationVersion = newConfigurationVersion;
	}

	public String getConfigurationName() {
		return configurationName;
	}

	public void setConfigurationName(String newConfigurationName) {
		configurationName = newConfigurationName;
	}

	public String getConfigurationID() {
		return configurationID;
	}

	public void setConfigurationID(String newConfigurationID) {
		configurationID = newConfigurationID;
	}

	public int getTimeScaleShift() {
		return timeScaleShift;
	}

	public void setTimeScaleShift(int newTimeScaleShift) {
		timeScaleShift = newTimeScaleShift;
	}

	public String getTimeScaleUnit() {
		return timeScaleUnit;
	}

	/**
	 * Sets the time unit, and tells whether it names a {@link TimeUnit}: either the name of the
	 * constant (e.g. "MILLISECONDS") or its short form ns, us, ms, s, min, h or d.
	 * 
	 * @param newTimeScaleUnit
	 *            the unit.
	 * @return <code>true</code> if the unit is a time unit.
	 */
	public boolean setTimeScaleUnit(String newTimeScaleUnit) {
		timeScaleUnit = newTimeScaleUnit;
		for (TimeUnit unit : TimeUnit.values()) {
			if (unit.name().equalsIgnoreCase(newTimeScaleUnit)) {
				return true;
			}
		}
		switch (String.valueOf(newTimeScaleUnit)) {
		case "ns":
		case "us":
		case "ms":
		case "s":
		case "min":
		case "h":
		case "d":
			return true;
		default:
			return false;
		}
	}

	public String getTimeDisplayFormat() {
		return timeDisplayFormat;
	}

	public void setTimeDisplayFormat(String newTimeDisplayFormat) {
		timeDisplayFormat = newTimeDisplayFormat;
	}

	public int getTimeResolutionShift() {
		return TIME_RESOLUTION_SHIFT;
	}

	public boolean getScaleClaimsInActivityViewWithResourceAmount() {
		return scaleClaimsInActivityViewWithResourceAmount;
	}

	public void setScaleClaimsInActivityViewWithResourceAmount(boolean newValue) {
		scaleClaimsInActivityViewWithResourceAmount = newValue;
	}

	/**
	 * @return the colours of the ColorDefinition lines, by colouring id.
	 */
	public HashMap<String, Color> getColorDefinitionMap() {
		return colorDefinitionMap;
	}

	public Map<Integer, Attribute> getIdAttributeMap() {
		return idAttributeMap;
	}

	/**
	 * @param id
	 *            the id of the attribute.
	 * @return the attribute, or <code>null</code> if the id is unknown.
	 */
	public Attribute getAttribute(int id) {
		return idAttributeMap.get(id);
	}

	/**
	 * Adds an attribute under its id and sets that id on it.
	 */
	public void addAttribute(int id, Attribute attribute) {
		attribute.setAttributeID(id);
		idAttributeMap.put(id, attribute);
	}

	public Collection<Attribute> getAttributes() {
		return idAttributeMap.values();
	}

	public Map<Integer, Context> getIdContextMap() {
		return idContextMap;
	}

	/**
	 * @param id
	 *            the id of the context.
	 * @return the context, or <code>null</code> if the id is unknown.
	 */
	public Context getContext(int id) {
		return idContextMap.get(id);
	}

	/**
	 * Adds a context under its id and sets that id on it.
	 */
	public void addContext(int id, Context context) {
		context.setContextID(id);
		idContextMap.put(id, context);
	}

	public Collection<Context> getContexts() {
		return idContextMap.values();
	}

	public Map<Integer, Quantity> getIdQuantityMap() {
		return idQuantityMap;
	}

	/**
	 * Adds a quantity under its id and sets that id on it.
	 */
	public void addQuantity(int id, Quantity quantity) {
		quantity.setQuantityID(id);
		idQuantityMap.put(id, quantity);
	}

	public Collection<Quantity> getQuantities() {
		return idQuantityMap.values();
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("Configuration " + configurationID + " (" + configurationVersion + "): " + configurationName + "\n");
		result.append("   source : " + configurationSource + "\n");
		result.append("   time   : shift " + timeScaleShift + ", unit " + timeScaleUnit + ", format " + timeDisplayFormat + "\n");
		for (Attribute attribute : getAttributes()) {
			result.append(attribute.toString());
		}
		for (Context context : getContexts()) {
			result.append(context.toString());
		}
		for (Quantity quantity : getQuantities()) {
			result.append(quantity.toString());
		}
		return result.toString();
	}
} // Configuration
