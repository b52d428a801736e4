package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;

/**
 * A representation of the model object '<em><b>Trace</b></em>': the resources, claims and
 * dependencies read from one trace file.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getTraceID <em>Trace ID</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getTraceVersion <em>Trace Version</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getTraceName <em>Trace Name</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getTraceSource <em>Trace Source</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getConfigurationID <em>Configuration ID</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getTraceStartTime <em>Trace Start Time</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getClaims <em>Claims</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getResources <em>Resources</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Trace#getDependencies <em>Dependencies</em>}</li>
 * </ul>
 * </p>
 * The strings stay <code>null</code> until they are set.
 */
public class Trace {

	protected int traceID = 0;

	protected String traceVersion;

	protected String traceName;

	/** The absolute file system path of the trace file. */
	protected String traceSource;

	protected String configurationID;

	protected String traceStartTime;

	protected ArrayList<Claim> claims;

	protected ArrayList<Resource> resources;

	protected ArrayList<Dependency> dependencies;

	protected Trace() {
	}

	public int getTraceID() {
		return traceID;
	}

	public void setTraceID(int newTraceID) {
		traceID = newTraceID;
	}

	public String getTraceVersion() {
		return traceVersion;
	}

	public void setTraceVersion(String newTraceVersion) {
		traceVersion = newTraceVersion;
	}

	public String getTraceName() {
		return traceName;
	}

	public void setTraceName(String newTraceName) {
		traceName = newTraceName;
	}

	public String getTraceSource() {
		return traceSource;
	}

	public void setTraceSource(String newTraceSource) {
		traceSource = newTraceSource;
	}

	public String getConfigurationID() {
		return configurationID;
	}

	public void setConfigurationID(String newConfigurationID) {
		configurationID = newConfigurationID;
	}

	public String getTraceStartTime() {
		return traceStartTime;
	}

	public void setTraceStartTime(String newTraceStartTime) {
		traceStartTime = newTraceStartTime;
	}

	/**
	 * Returns the claims, creating the list on first access. Callers add, remove and sort in place.
	 * 
	 * @return the value of the '<em>Claims</em>' list.
	 */
	public ArrayList<Claim> getClaims() {
		if (claims == null) {
			claims = new ArrayList<Claim>();
		}
		return claims;
	}

	/**
	 * Returns the resources, creating the list on first access.
	 * 
	 * @return the value of the '<em>Resources</em>' list.
	 */
	public ArrayList<Resource> getResources() {
		if (resources == null) {
			resources = new ArrayList<Resource>();
		}
		return resources;
	}

	/**
	 * Returns the dependencies, creating the list on first access.
	 * 
	 * @return the value of the '<em>Dependencies</em>' list.
	 */
	public ArrayList<Dependency> getDependencies() {
		if (dependencies == null) {
			dependencies = new ArrayList<Dependency>();
		}
		return dependencies;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("Trace " + traceID + ": " + traceName + " (" + traceVersion + ")\n");
		result.append("   source        : " + traceSource + "\n");
		result.append("   configuration : " + configurationID + "\n");
		result.append("   start time    : " + traceStartTime + "\n");
		for (Resource resource : getResources()) {
			result.append(resource.toString());
		}
		for (Claim claim : getClaims()) {
			result.append(claim.toString());
		}
		for (Dependency dependency : getDependencies()) {
			result.append(dependency.toString());
		}
		return result.toString();
	}
} // Trace
