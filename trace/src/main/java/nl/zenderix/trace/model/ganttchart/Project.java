package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;

/**
 * A representation of the model object '<em><b>Project</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Project#getConfiguration
 * <em>Configuration</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Project#getUserSettings
 * <em>User Settings</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Project#getTraces
 * <em>Traces</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Project#getEnvisioncies
 * <em>Envisioncies</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Project#getMapIdEnvisioncy
 * <em>MapID to idEnvisioncy</em>}</li>
 * </ul>
 * 
 * </p>
 */
public class Project {
	
	/**
	 * The name is stored separately and is not included in the toString output.
	 */
	protected String name = null;

	/**
	 * The cached value of the '{@link #getConfiguration() <em>Configuration</em>}' containment reference.
	 */
	protected Configuration configuration = null;

	/**
	 * The cached value of the '{@link #getUserSettings() <em>User Settings</em>}' containment reference.
	 */
	protected UserSettings userSettings;

	/**
	 * The cached value of the '{@link #getTraces() <em>Traces</em>}' containment reference list.
	 */
	protected ArrayList<Trace> traces;

	/**
	 * The cached value of the '{@link #getEnvisioncies() <em>Envisioncies</em>}' containment reference list.
	 */
	protected ArrayList<TraceEnvisioncy> envisioncies;
	
	/**
	 * The cached value of the '{@link #getMapIdEnvisioncy() <em>MapID to idEnvisioncy</em>}' map.
	 */
	protected HashMap<Integer, TraceEnvisioncy> mapIdEnvisioncy;

	/**
	 * All references start null. The lists and the map are created on first access through their
	 * getters.
	 */
	protected Project() {
	}

	/**
	 * Returns the value of the '<em><b>Configuration</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Configuration</em>' containment reference.
	 */
	public Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * Sets the value of the '{@link Project#getConfiguration <em>Configuration</em>}' containment reference.
	 * 
	 * @param newConfiguration
	 *            the new value of the '<em>Configuration</em>' containment reference.
	 */
	public void setConfiguration(Configuration newConfiguration) {

		configuration =  newConfiguration;
	}

	/**
	 * Returns the value of the '<em><b>User Settings</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>User Settings</em>' containment reference.
	 */
	public UserSettings getUserSettings() {
		return userSettings;
	}

	/**
	 * Sets the value of the '{@link Project#getUserSettings <em>User Settings</em>}' containment reference.
	 * 
	 * @param newUserSettings
	 *            the new value of the '<em>User Settings</em>' containment reference.
	 */
	public void setUserSettings(UserSettings newUserSettings) {

		userSettings = newUserSettings;
	}

	/**
	 * Returns the value of the '<em><b>Traces</b></em>' containment reference list, creating it on first
	 * access. The list contents are of type {@link nl.zenderix.trace.model.ganttchart.Trace}.
	 * 
	 * @return the value of the '<em>Traces</em>' containment reference list.
	 */
	public ArrayList<Trace> getTraces() {
		// The list is created on the first call, so this never returns null. Callers add traces
		// directly to the returned list.
		if (traces == null) {
			traces = new ArrayList<Trace>();
		}
		return traces;
	}

	/**
	 * Returns the value of the '<em><b>Envisioncies</b></em>' containment reference list, creating it on first
	 * access. The list contents are of type {@link nl.zenderix.trace.model.envisioncy.TraceEnvisioncy}.
	 * 
	 * @return the value of the '<em>Envisioncies</em>' containment reference list.
	 */
	public ArrayList<TraceEnvisioncy> getEnvisioncies() {
		// As with traces, the list is created lazily and the returned list is the one that is
		// held.
		if (envisioncies == null) {
			envisioncies = new ArrayList<TraceEnvisioncy>();
		}
		return envisioncies;
	}
	
	/**
	 * Returns the '<em><b>MapID to idEnvisioncy</b></em>' map, creating it on first access. The map values are
	 * of type {@link nl.zenderix.trace.model.envisioncy.TraceEnvisioncy}.
	 * 
	 * @return the map from id to envisioncy.
	 */
	public HashMap<Integer, TraceEnvisioncy> getMapIdEnvisioncy() {
		// This map and the envisioncies list are separate collections. Adding to one does not
		// update the other.
		if (mapIdEnvisioncy == null) {
			mapIdEnvisioncy = new HashMap<Integer, TraceEnvisioncy>();
		}
		return mapIdEnvisioncy;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();

		result.append("Project:\n");
		// Configuration and user settings are dereferenced directly, so both must be set before
		// printing.
		result.append(getConfiguration().toString());
		result.append(getUserSettings().toString());
		// This reads the field, so printing does not create the trace list. With no list it
		// reports "no traces", and with an empty list it prints nothing further.
		if (traces != null) {
			for (Iterator<Trace> it = traces.iterator(); it.hasNext();) {
				Trace trace = it.next();
				result.append(trace.toString());
			}
		} else {
			result.append("   no traces\n");
		}

		return result.toString();
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
} // Project
