/*
 * Hands out new trace-model objects through the shared eINSTANCE; each create method calls a
 * no-argument constructor and keeps no reference, so every call returns a distinct object in its
 * default state.
 */
package nl.zenderix.trace.model.ganttchart;

import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;

/**
 * The factory of the trace model: it creates every model object whose constructor is not public.
 */
public class TraceEnvisioncyFactory {

	/** The singleton instance of the factory. */
	public static final TraceEnvisioncyFactory eINSTANCE = new TraceEnvisioncyFactory();

	/**
	 * Outside this package, only subclasses can construct a factory, so other code goes through
	 * eINSTANCE.
	 */
	protected TraceEnvisioncyFactory() {
	}

	public Project createProject() {
		return new Project();
	}

	/**
	 * A new settings object starts in RESOURCE_VIEW, shows ALL dependencies and colours undefined
	 * claims randomly.
	 */
	public UserSettings createUserSettings() {
		return new UserSettings();
	}

	public Configuration createConfiguration() {
		return new Configuration();
	}

	public Attribute createAttribute() {
		return new Attribute();
	}

	public Context createContext() {
		return new Context();
	}

	public Quantity createQuantity() {
		return new Quantity();
	}

	/**
	 * A new trace has ID 0 and null strings; its lists appear on first getter call.
	 */
	public Trace createTrace() {
		return new Trace();
	}

	public ResourceFull createResourceFull() {
		return new ResourceFull();
	}

	public ResourceAmount createResourceAmount() {
		return new ResourceAmount();
	}

	public ResourceAmountOffset createResourceAmountOffset() {
		return new ResourceAmountOffset();
	}

	public ClaimFull createClaimFull() {
		return new ClaimFull();
	}

	public ClaimAmount createClaimAmount() {
		return new ClaimAmount();
	}

	public ClaimAmountOffset createClaimAmountOffset() {
		return new ClaimAmountOffset();
	}

	public Limitations createLimitations() {
		return new Limitations();
	}

	/**
	 * Dependency does not override hashCode, so its toString output tells separate calls' objects
	 * apart.
	 */
	public Dependency createDependency() {
		return new Dependency();
	}

	public TraceEnvisioncy createEnvisioncy() {
		return new TraceEnvisioncy();
	}
} // TraceEnvisioncyFactory
