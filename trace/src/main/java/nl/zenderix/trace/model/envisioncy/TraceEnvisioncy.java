package nl.zenderix.trace.model.envisioncy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nl.zenderix.trace.export.ImageExportation;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Quantity;

import org.jzy3d.colors.Color;

/**
 * For each trace run, a TraceEnvisioncy object is created. This object keeps track of all parameters that may be
 * displayed on one of the axis in the Envisioncy Trace Selector.
 * 
 */
public class TraceEnvisioncy {

	private String modelId;
	private static final String DEFAULT_VALUE = "UNKNOWN";
	private String comment;
	private Color color = Color.BLACK;

	// trace envisioncy fields
	protected static final String ENVISIONCY_SOURCE_DEFAULT = null;
	/**
	 * The source, name and configuration default to null and the ID defaults to 0 until they are
	 * set.
	 */
	protected String envisioncySource = ENVISIONCY_SOURCE_DEFAULT;
	protected static final int ENVISIONCY_ID_DEFAULT = 0;
	protected int envisioncyID = ENVISIONCY_ID_DEFAULT;
	protected static final String ENVISIONCY_NAME_DEFAULT = null;
	protected String envisioncyName = ENVISIONCY_NAME_DEFAULT;
	protected static final String CONFIGURATION_ID_DEFAULT = null;
	protected String configurationID = CONFIGURATION_ID_DEFAULT;
	protected ArrayList<String> traceReferences = new ArrayList<>();
	protected HashMap<Integer, Value> quantityIdValuePair = new HashMap<>();

	protected String envisioncyWorkspaceLocation = null;

	private final Map<Integer, Value> values = new HashMap<>();
	private final Map<String, Value> parameters = new HashMap<>();

	// Values of expressions, which are looked up like parameters but are not stored as parameters
	private final Map<String, Float> expressions = new HashMap<>();

	private String path;
	private Project project;

	/**
	 * Empty Constructor
	 */
	public TraceEnvisioncy() {
	}

	public TraceEnvisioncy(final String traceId, final String path) {
		// Integer.parseInt throws NumberFormatException if traceId is not a whole number.
		this.envisioncyID = Integer.parseInt(traceId);
		this.path = path;
	}

	public TraceEnvisioncy(final int id, final String path) {
		this.envisioncyID = id;
		this.path = path;
	}

	@Override
	public String toString() {
		return "Trace{" + "traceId=" + this.envisioncyID + ", modelId=" + this.modelId + ", comment=" + this.comment
				+ '}';
	}

	/**
	 * Debug function that lists all found parameters, one per line
	 */
	public String printParameters() {
		String res = "";
		for (String s : this.getParameters().keySet()) {
			// Parameters come from a HashMap, so the line order is not fixed.
			res += s + " " + this.getParameters().get(s) + '\n';
		}
		return res;
	}

	public String getModelId() {
		return this.modelId;
	}

	public String getComment() {
		return this.comment;
	}

	public Color getColor() {
		return this.color;
	}

	public void setColor(final Color color) {
		this.color = color;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public void put(final String parameterName, final Value parameterValue) {
		this.parameters.put(parameterName, parameterValue);
	}

	public void putExpression(final String _expression, final float _value) {
		this.expressions.put(_expression, _value);
	}

	public Value getValueOf(final String parameter) {

		// Search for it among read parameters ...
		if (this.parameters.containsKey(parameter)) {
			return this.parameters.get(parameter);
		}
		if (parameter.startsWith("_") && this.parameters.containsKey(parameter.substring(1))) {
			return this.parameters.get(parameter.substring(1));
		}

		// Search for it among the expressions; now when we use directly a ContinuousValue,
		// we are not able to warn if a parameters is missing
		return new ContinuousValue(this.expressions.get(parameter));
	}

	public boolean containsValueOf(final String parameter) {
		// This checks the same three places, in the same order, as getValueOf.
		return this.parameters.containsKey(parameter)
				|| (parameter.startsWith("_") && this.parameters.containsKey(parameter.substring(1)))
				|| this.expressions.containsKey(parameter);
	}

	public Map<String, Value> getParameters() {
		// This returns the live map, so changes made by the caller change this trace.
		return this.parameters;
	}

	public Set<String> getExpressions() {
		return this.expressions.keySet();
	}

	public String getPath() {
		return this.path;
	}

	@Override
	public TraceEnvisioncy clone() {
		// Only the ID, path, comment, parameters and model ID are copied. The colour, expressions,
		// quantities, references and project are not. Parameter values are shared, not copied.
		TraceEnvisioncy result = new TraceEnvisioncy(this.envisioncyID, this.path);
		result.setComment(this.comment);
		for (String s : this.getParameters().keySet()) {
			result.put(s, this.getParameters().get(s));
		}
		result.setModelID(this.modelId);

		return result;
	}

	/**
	 * Sets modelID of this TraceEntity.
	 * 
	 * @param newID
	 *            The new modelID
	 */
	public void setModelID(final String newID) {
		this.modelId = newID;
	}

	public int getEnvisioncyID() {
		return this.envisioncyID;
	}

	public void setEnvisioncyID(final int newEnvisioncyID) {
		this.envisioncyID = newEnvisioncyID;
	}

	public String getEnvisioncyName() {
		return this.envisioncyName;
	}

	public void setEnvisioncyName(final String newEnvisioncyName) {
		this.envisioncyName = newEnvisioncyName;
	}

	public String getEnvisioncySource() {
		return this.envisioncySource;
	}

	public void setEnvisioncySource(final String newEnvisioncySource) {
		this.envisioncySource = newEnvisioncySource;
	}

	public String getConfigurationID() {
		return this.configurationID;
	}

	public void setConfigurationID(final String newConfigurationID) {
		this.configurationID = newConfigurationID;
	}

	/**
	 * 
	 * WARNING: Putting a quantity in the hashmap requires a configurationString being set first
	 * 
	 * @param quantityID
	 * @param value
	 */
	public void addQuantityValue(final int quantityID, final Value value) {
		// The value is always stored by ID, even when no name can be found for it.
		this.quantityIdValuePair.put(quantityID, value);

		Quantity quantity = null;
		// The trace's own project is used first, and the static ImageExportation project is the
		// fallback. With neither, only the ID entry exists.
		if (this.project != null) {
			quantity = this.project
					.getConfiguration()
					.getIdQuantityMap()
					.get(quantityID);
		} else if (ImageExportation.project != null) {
			quantity = ImageExportation.project
					.getConfiguration()
					.getIdQuantityMap()
					.get(quantityID);
		} else {
			System.err.println("No Quantity object found for quantityID: " + quantityID);
		}

		// An ID that is missing from the project's quantity map is stored by ID only.
		if (quantity != null) {
			this.put(quantity.getQuantityName(), value);
		}
	}

	public void addQuantityValue(final Project project, final int quantityID, final Value value) {
		this.quantityIdValuePair.put(quantityID, value);

		// The project must be non-null and must know quantityID, because a missing quantity makes
		// the next line throw a NullPointerException.
		Quantity quantity = project
				.getConfiguration()
				.getIdQuantityMap()
				.get(quantityID);

		this.put(quantity.getQuantityName(), value);
	}

	public HashMap<Integer, Value> getQuantityValue() {
		return this.quantityIdValuePair;
	}

	public void addTraceReferences(final String traceLocation) {
		this.traceReferences.add(traceLocation);
	}

	public ArrayList<String> getTraceReferences() {
		return this.traceReferences;
	}

	/**
	 * Sets the location of the Envisioncy workspace that contains this trace
	 * 
	 * 
	 * @param filepath
	 */
	public void setEnvisioncyWorkspaceLocation(final String filepath) {
		this.envisioncyWorkspaceLocation = filepath;
	}

	/**
	 * Gets the location of the Envisioncy workspace that contains this trace
	 * 
	 * 
	 * @return the workspace location
	 */
	public String getEnvisioncyWorkspaceLocation() {
		return this.envisioncyWorkspaceLocation;
	}

	public Project getProject() {
		return this.project;
	}

	public void setProject(final Project project) {
		this.project = project;
	}
}
