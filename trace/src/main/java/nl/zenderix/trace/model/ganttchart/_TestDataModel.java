/*
 * Builds sample trace-model objects (a configuration, a trace, user settings and a project that
 * holds them) through the model factory singleton. fillProject chains the builders: the
 * configuration comes first, the trace is built against it, and the user settings get the finished
 * trace. The builder methods share two id-to-object maps: addResource and addClaim record objects
 * under integer ids, and getResource and getClaim fetch them back so later claims and dependencies
 * can point at earlier objects. Each trace builder clears both maps first, so the maps only ever
 * describe the last trace built. testfillTrace builds a trace of any requested size with random
 * links, and prints how long generation and one ModelQuery.selectClaims call take.
 */
package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

import nl.zenderix.trace.controller.query.ModelQuery;

/**
 * Generate some objects for testing.
 * _TestDataModel is a common class to generate test objects
 * for multiple views.
 * This way, consistence of generated test objects is ensured
 * by using one common basic generation module. 
 */
public class _TestDataModel {
	
	/** Special factory for the creation of trace model objects. */
	private TraceEnvisioncyFactory factory = TraceEnvisioncyFactory.eINSTANCE;
	
	/** HashMap to search resources based on the resource id nr. */
	private HashMap<Integer,Object> idResourceMap = null;

	/** HashMap to search claims based on the claim id nr. */
	private HashMap<Integer,Object> idClaimMap    = null;

	/**
	 * Presizes both lookup maps with the default 0.75 load factor. HashMap rounds a capacity up to
	 * a power of two, so 1000 becomes 1024 (first resize after 768 entries) and 1600000 becomes
	 * 2097152 (first resize after 1572864 entries).
	 */
	public _TestDataModel() {
		idResourceMap = new HashMap<Integer,Object>(1000,0.75F);
		idClaimMap    = new HashMap<Integer,Object>(1600000,0.75F);
	} // _TestDataModel

	/**
	 * Accepts aResource only for an id not seen since the last clear. Because of the short-circuit
	 * &&, a duplicate id skips the trace add entirely. The id is recorded only after the trace's
	 * resource collection reports a successful add, so the map and the trace stay in step. Returns
	 * true only in that case; no caller in this class checks the result.
	 */
	private boolean  addResource(Trace aTrace, Integer aId, Resource aResource) {
		boolean result = false;
		if (!idResourceMap.containsKey(aId)
		    && aTrace.getResources().add(aResource)) {
			idResourceMap.put(aId, aResource);
			result = true;
		}
		return result;
	}

	/**
	 * Returns the object stored under aId as a Resource, or null for an unknown or refused id.
	 * Callers cast the result again to the subtype they expect, so an id registered with a
	 * different resource kind fails there with ClassCastException.
	 */
	private Resource getResource(Integer aId) {
		return (Resource) idResourceMap.get(aId);
	}

	/**
	 * Same rule as addResource, applied to claims: a duplicate id adds nothing to the trace. Claim
	 * ids registered here are what the dependencies fetch through getClaim as source and sink.
	 */
	private boolean  addClaim(Trace aTrace, Integer aId, Claim aClaim) {
		boolean result = false;
		if (!idClaimMap.containsKey(aId)
		    && aTrace.getClaims().add(aClaim)) {
			idClaimMap.put(aId, aClaim);
			result = true;
		}
		return result;
	}

	/**
	 * Returns the claim stored under aId, or null when the id was never added or addClaim refused
	 * it.
	 */
	private Claim getClaim(Integer aId) {
		return (Claim) idClaimMap.get(aId);
	}
	
	/**
	 * Appends straight to the trace's dependency list and returns that add's result. No id map is
	 * kept for dependencies, so they cannot be fetched back by id and repeated ids are not
	 * checked.
	 */
	private boolean  addDependency(Trace aTrace, Integer aId, Dependency aDependency) {
		return aTrace.getDependencies().add(aDependency);
	}
	
	/**
	 * Generate an example full rich Project test object.
	 * @param   aShow   print to standard output yes or no
	 * @return  fully filled Project test object
	 */
	public Project fillProject(boolean aShow) {
		Project project  = factory.createProject();
		
		// the configuration and traces are added to the project before the user settings
		project.setConfiguration(fillFullExampleConfiguration(false));
		// The trace is built against project.getConfiguration(), the same object set on the line
		// above. Its contexts and attributes are therefore the ones the project holds, and its
		// configuration ID matches the check in fillFullExampleTrace.
		project.getTraces().add(fillFullExampleTrace(project.getConfiguration(), false));
		// get(0) is the trace added on the line above, because the freshly created project had no
		// other trace before it.
		project.setUserSettings(fillUserSettings(project.getTraces().get(0),false));
		
		// aShow only controls printing; every object is built the same way either way.
		if (aShow)
			System.out.println(project.toString());

		return project;
	} // fillProject
	
	/**
	 * Take care that you add this object to an existing project.
	 * @param aTrace  trace the settings are made for
	 * @param aShow   print to standard output yes or no
	 * @return filled user settings
	 */
	public UserSettings fillUserSettings(Trace aTrace, boolean aShow) {
		// Sets only the view type and the dependency showing type. The result still has to be set
		// on a project, as fillProject does.
		UserSettings us = factory.createUserSettings();
		
		us.setViewType(ViewType.RESOURCE_VIEW);
		us.setDependencyShowingType(DependencyShowingType.CROSS_GROUP_ONLY);		

		if (aShow)
			System.out.println("UserSettings: " + us.toString());

		return us;
	} // fillUserSettings

	/**
	 * Generate an example full rich configuration test object
	 * @param   aShow   print to standard output yes or no
	 * @return  filled configuration test object
	 */
	public Configuration fillFullExampleConfiguration(boolean aShow) {
		  
		Configuration config           = factory.createConfiguration();
		config.setConfigurationVersion("V0.1");
		config.setConfigurationSource("C:/runtime-EclipseApplication/ppp/conf20130204.txt");  // original filename
		config.setConfigurationName("Trace Example Configuration");
		// fillFullExampleTrace compares this ID, ignoring case, with the ID it sets on its trace,
		// and prints an error line when they differ.
		config.setConfigurationID("conf20130206");         // some id from the original file source
		config.setTimeDisplayFormat("%.5g");               // formatting of real time numbers
		config.setTimeScaleShift(9);
		config.setTimeScaleUnit("ms");                     // milliseconds

		// att and ctx are reused for every object. Each one is handed to config before the
		// variable is reassigned, so nothing built earlier is lost.
		Attribute    att;
		Context      ctx;
		
		att = factory.createAttribute();               // test the generation with internal
        att.setAttributeInternal(true);                // Attribute without any usage
        att.setAttributeName("Attribute without usage");
        // Attribute keys are not contiguous: 0 to 5, 9, 11 to 15 and 21 to 24 are used. The
        // contexts below fetch attributes by these keys, so renumbering one here means changing
        // every getAttribute call that uses it.
        config.addAttribute(0,      att);

		att = factory.createAttribute();               // attribute shared between claim and dependencies
		att.setAttributeName("Criticality");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.FILTERING);
		config.addAttribute(1,             att);

		att = factory.createAttribute();
		att.setAttributeName("Priority");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.FILTERING);
		config.addAttribute(2,                att);

		att = factory.createAttribute();
		att.setAttributeName("Scenario");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
		config.addAttribute(3,                att);

		att = factory.createAttribute();
		att.setAttributeName("Category");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
		config.addAttribute(4,                att);
                                                          
		att = factory.createAttribute();
		att.setAttributeName("Owner");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
		config.addAttribute(5,                   att);

		att = factory.createAttribute();
		att.setAttributeName("Secret");
		att.getAttributeUsages().add(AttributeUsageType.FILTERING);
		// Key 9 is used only for filtering, and only the Dependency context (31) refers to it.
		config.addAttribute(9,                  att);

		att = factory.createAttribute();
		att.setAttributeName("Rack");
		att.setAttributeInternal(false);
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(11,                   att);

		att = factory.createAttribute();
		att.setAttributeName("CPU");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(12,                    att);

		att = factory.createAttribute();
		att.setAttributeName("Core");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
		config.addAttribute(13,                   att);

		att = factory.createAttribute();
		att.setAttributeName("BusType");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(14,                att);

		att = factory.createAttribute();
		att.setAttributeName("Bank");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(15,                   att);

		// Context and attribute relation
		ctx = factory.createContext();
		// The order of the adds fixes the index of each attribute in the context: 0 Rack, 1 CPU, 2
		// Core, 3 Owner. fillFullExampleTrace writes resource values by these indexes, so
		// reordering the adds moves values onto other attributes.
		ctx.setContextName("Core");
		// config.getAttribute fetches an attribute already added above, so each attribute must be
		// added to config before a context refers to it.
		ctx.getAttributes().add(config.getAttribute(11));
		ctx.getAttributes().add(config.getAttribute(12));
		ctx.getAttributes().add(config.getAttribute(13));
		ctx.getAttributes().add(config.getAttribute(5));
        config.addContext(11, ctx);
		
		ctx = factory.createContext();
		// Indexes in this context: 0 BusType, 1 Category.
		ctx.setContextName("Bus");
		ctx.getAttributes().add(config.getAttribute(14));
		ctx.getAttributes().add(config.getAttribute(4));
        config.addContext(12, ctx);
		
		ctx = factory.createContext();
		// Indexes: 0 Rack, 1 Bank, 2 Owner. The Rack and Owner objects here are the same ones the
		// Core context holds, so the two resource contexts share them.
		ctx.setContextName("Memory");
		ctx.getAttributes().add(config.getAttribute(11));
		ctx.getAttributes().add(config.getAttribute(15));
		ctx.getAttributes().add(config.getAttribute(5));
        config.addContext(13,         ctx);
		
		// Attributes 21 to 24 are added after the first three contexts, which do not use them.
		// They only have to exist before the claim contexts below fetch them.
		att = factory.createAttribute();
		att.setAttributeName("Batch");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(21,                 att);

		att = factory.createAttribute();
		att.setAttributeName("Job");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(22,                    att);

		att = factory.createAttribute();
		att.setAttributeName("Task");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
		att.getAttributeUsages().add(AttributeUsageType.LABELING);
        config.addAttribute(23,                   att);

		att = factory.createAttribute();
		att.setAttributeName("Timer");
		att.getAttributeUsages().add(AttributeUsageType.DESCRIBING);
		att.getAttributeUsages().add(AttributeUsageType.COLORING);
		att.getAttributeUsages().add(AttributeUsageType.GROUPING);
        config.addAttribute(24,                  att);


		ctx = factory.createContext();
		// Indexes: 0 Batch, 1 Job, 2 Task, 3 Scenario, 4 Criticality. The trace's claims fill
		// indexes 0 to 2, and claim 90 also fills index 3.
		ctx.setContextName("Claim Batch");
		ctx.getAttributes().add(config.getAttribute(21));
        ctx.getAttributes().add(config.getAttribute(22));
		ctx.getAttributes().add(config.getAttribute(23));
		ctx.getAttributes().add(config.getAttribute(3));
		ctx.getAttributes().add(config.getAttribute(1));
        config.addContext(21, ctx);
		
		ctx = factory.createContext();
		// Indexes: 0 Timer, 1 Priority. No object built in fillFullExampleTrace uses context 22.
		ctx.setContextName("Claim System");
		ctx.getAttributes().add(config.getAttribute(24));
		ctx.getAttributes().add(config.getAttribute(2));
        config.addContext(22, ctx);
		
		ctx = factory.createContext();
		// Indexes: 0 Criticality, 1 Priority, 2 Secret. Criticality and Priority are the same
		// attribute objects held by the claim contexts, so claims and dependencies share them.
		ctx.setContextName("Dependency");
		ctx.getAttributes().add(config.getAttribute(1));
		ctx.getAttributes().add(config.getAttribute(2));
		ctx.getAttributes().add(config.getAttribute(9));
        config.addContext(31, ctx);
		
		ctx = factory.createContext();
		// Context 99 is left without attributes, so the configuration also contains an empty
		// attribute list.
		ctx.setContextName("Context without attributes");
        config.addContext(99, ctx);
		
		if (aShow)
			System.out.println(config.toString());

		return config;
	} // fillFullExampleConfiguration	


	/**
	 * Generate an example full rich trace test object
	 * @param   aConfig configuration needed to create a consistent trace with regards to the contexts and attributes
	 * @param   aShow   print to standard output yes or no
	 * @return  generated trace test object
	 */
	public Trace fillFullExampleTrace(Configuration aConfig, boolean aShow) {  
		// Clearing first means ids left from an earlier call cannot make addResource or addClaim
		// refuse the same ids. It also means getResource and getClaim return only objects of this
		// trace.
		idResourceMap.clear();
		idClaimMap.clear();

		Trace trace = factory.createTrace();
		trace.setTraceID(1);
		trace.setTraceVersion("V0.1");
		trace.setTraceName("My first Trace");
		trace.setTraceSource("C:/runtime-EclipseApplication/ppp/trace.etf");   // ETF structured trace file
		trace.setConfigurationID("conf20130206");
		trace.setTraceStartTime("February 6, 2013, 18:00");
		
		// A mismatch is only printed and building carries on. With the configuration from
		// fillFullExampleConfiguration both IDs are conf20130206, so nothing is printed.
		if (!aConfig.getConfigurationID().equalsIgnoreCase(trace.getConfigurationID())) {
			System.out.println("Error incompatible Configuration for Trace " + aConfig.getConfigurationID()  + " <> " + trace.getConfigurationID());
		}

		// One variable per model type, each reused for every object of that type; each object is
		// passed to addResource or addClaim before the variable is reassigned.
		ResourceFull rf = null;
		ResourceAmount ra = null;
		ResourceAmountOffset rao = null;
		ClaimFull cf	 = null;
		ClaimAmountOffset cao = null;
		ClaimAmount ca = null;

		// Resources 1 to 3 use context 11. Values go in index order Rack, CPU, Core, Owner, so
		// here rack1 lands on the Rack attribute and John on Owner.
		rf = factory.createResourceFull();	
		rf.setContext(aConfig.getContext(11));
		rf.setResourceCapacity(100);
		rf.setResourceUnit("%");
		rf.newAttValMap(4);
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(0), "rack1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(1), "cpu1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(2), "core1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(3), "John".toCharArray());
		// Id 1 is the resource most of the claims below attach to, through getResource(1).
		addResource(trace, 1, rf);

		rf = factory.createResourceFull();			
		rf.setContext(aConfig.getContext(11));
		rf.setResourceCapacity(100);
		rf.setResourceUnit("%");
		rf.newAttValMap(4);
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(0), "rack1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(1), "cpu1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(2), "core2".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(3), "John".toCharArray());
		addResource(trace, 2, rf);

		rf = factory.createResourceFull();			
		rf.setContext(aConfig.getContext(11));
		rf.setResourceCapacity(100);
		rf.setResourceUnit("%");
		rf.newAttValMap(4);
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(0), "rack2".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(1), "cpu1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(2), "core1".toCharArray());
		rf.getAttValMap().put(aConfig.getContext(11).getAttributes().get(3), "Alice".toCharArray());
		addResource(trace, 3, rf);

		
		// Resources 11 to 13 use context 12 (index 0 BusType, 1 Category), with capacities of 500,
		// 200 and 500 Mbit/s.
		ra = factory.createResourceAmount();			
		ra.setContext(aConfig.getContext(12));
		ra.setResourceCapacity(500);
		ra.setResourceUnit("Mbit/s");
		ra.newAttValMap(2);
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(0), "type1".toCharArray());
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(1), "category-x".toCharArray());
		addResource(trace, 11, ra);

		ra = factory.createResourceAmount();			
		ra.setContext(aConfig.getContext(12));
		ra.setResourceCapacity(200);
		ra.setResourceUnit("Mbit/s");
		ra.newAttValMap(2);
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(0), "type1".toCharArray());
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(1), "category-y".toCharArray());
		addResource(trace, 12, ra);

		ra = factory.createResourceAmount();			
		ra.setContext(aConfig.getContext(12));
		ra.setResourceCapacity(500);
		ra.setResourceUnit("Mbit/s");
		ra.newAttValMap(2);
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(0), "type2".toCharArray());
		ra.getAttValMap().put(aConfig.getContext(12).getAttributes().get(1), "category-x".toCharArray());
		addResource(trace, 13, ra);

		// Resources 21 to 23 use context 13 (Rack, Bank, Owner). Each has a capacity of 10 Mbyte;
		// the offsets are 5, 5 and 1.
		rao = factory.createResourceAmountOffset();			
		rao.setContext(aConfig.getContext(13));
		rao.setResourceCapacity(10);
		rao.setResourceUnit("Mbyte");
		rao.setResourceOffset(5);
		rao.newAttValMap(3);
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(0), "rack1".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(1), "bank1".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(2), "Peter".toCharArray());
		addResource(trace, 21, rao);

		rao = factory.createResourceAmountOffset();			
		rao.setContext(aConfig.getContext(13));
		rao.setResourceCapacity(10);
		rao.setResourceUnit("Mbyte");
		rao.setResourceOffset(5);
		rao.newAttValMap(3);
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(0), "rack2".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(1), "bank1".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(2), "Peter".toCharArray());
		addResource(trace, 22, rao);

		rao = factory.createResourceAmountOffset();			
		rao.setContext(aConfig.getContext(13));
		rao.setResourceCapacity(10);
		rao.setResourceUnit("Mbyte");
		rao.setResourceOffset(1);
		rao.newAttValMap(3);
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(0), "rack2".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(1), "bank2".toCharArray());
		rao.getAttValMap().put(aConfig.getContext(13).getAttributes().get(2), "Alice".toCharArray());
		addResource(trace, 23, rao);


		// ClaimFull with resource = resource(1) John
		cf = factory.createClaimFull();
		// Every claim here uses context 21, so values at indexes 0, 1 and 2 go to Batch, Job and
		// Task.
		cf.setContext(aConfig.getContext(21));
		// Claims 10, 20 and 30 each last 3400 on resource 1, but ids do not follow time: claim 20
		// (3400 to 6800) comes before claim 10 (13400 to 16800) and claim 30 (23400 to 26800).
		cf.setStartStopTime(13400, 16800);
		// The cast matches the kind stored under id 1. Each claim kind below fetches a resource of
		// its own kind: ClaimAmount uses id 11 and ClaimAmountOffset uses id 21.
		cf.setResourceFull((ResourceFull) getResource(1));
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_5".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_7".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 10, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(3400, 6800);
		cf.setResourceFull((ResourceFull) getResource(1));
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_5".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_7".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_2".toCharArray());
		addClaim(trace, 20, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(23400, 26800);
		cf.setResourceFull((ResourceFull) getResource(1));
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_5".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_8".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 30, cf);
		

		// Claim 70 asks for an amount of 123.9 from resource 11, whose capacity was set to 500
		// above.
		ca = factory.createClaimAmount();
		ca.setContext(aConfig.getContext(21));
		ca.setStartStopTime(33400, 66800);
		ca.setAmount(123.9);
		ca.setResourceAmount((ResourceAmount) getResource(11));
		ca.newAttValMap(3);
		ca.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_5".toCharArray());
		ca.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_9".toCharArray());
		ca.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 70, ca);
		
		// Claims 80 and 90 use resource 21 (capacity 10, offset 5) with amounts of 300 and 360 and
		// offsets of 30 and 370.
		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(333400, 666800);
		cao.setAmount(300);
		cao.setOffset(30);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		cao.newAttValMap(3);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_7".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 80, cao);


		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(3333400, 6666800);
		cao.setAmount(360);
		cao.setOffset(370);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		// Four values follow here, against three for the other claims. The fourth goes to index 3
		// of context 21, the Scenario attribute.
		cao.newAttValMap(4);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_7".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_2".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(3), "CRITICAL".toCharArray());
		addClaim(trace, 90, cao);


		// Claims 107, 104, 102 and 101 share the interval 1000000 to 2000000 (duration 1000000) on
		// resource 21 and differ only in their limitations. 107 sets all three limits: a min start
		// 100000 before its start, a max stop 100000 after its stop, and a max duration 100000
		// below its duration. 104 sets only the duration, 102 only the stop and 101 only the
		// start.
		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(1000000, 2000000);
		// lim is reassigned to a new Limitations object from the factory for each claim, so no two
		// claims share one.
		Limitations lim = factory.createLimitations();
		lim.setMinStartTime(900000);
		lim.setMaxStopTime( 2100000);
		lim.setMaxDuration(900000);
		cao.setLimitations(lim);
		cao.setAmount(1300);
		cao.setOffset(130);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		cao.newAttValMap(3);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		// Ids go in as 107, 104, 102, 101. Neither the lookup map nor later getClaim calls depend
		// on that order.
		addClaim(trace, 107, cao);

		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(1000000, 2000000);
		lim = factory.createLimitations();
		lim.setMaxDuration(900000);
		cao.setLimitations(lim);
		cao.setAmount(1300);
		cao.setOffset(130);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		cao.newAttValMap(3);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 104, cao);

		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(1000000, 2000000);
		lim = factory.createLimitations();
		lim.setMaxStopTime( 2100000);
		cao.setLimitations(lim);
		cao.setAmount(1300);
		cao.setOffset(130);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		cao.newAttValMap(3);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_1".toCharArray());
		addClaim(trace, 102, cao);

		cao = factory.createClaimAmountOffset();
		cao.setContext(aConfig.getContext(21));
		cao.setStartStopTime(1000000, 2000000);
		lim = factory.createLimitations();
		lim.setMinStartTime(900000);
		cao.setLimitations(lim);
		cao.setAmount(1300);
		cao.setOffset(130);
		cao.setResourceAmountOffset((ResourceAmountOffset) getResource(21));
		cao.newAttValMap(3);
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "batch_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "job_1".toCharArray());
		cao.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "task_2".toCharArray());
		// Claim 101 differs from 107, 104 and 102 in its Task value as well as its limitations.
		addClaim(trace, 101, cao);

		
		// Claims 1000 to 1007 fill consecutive 10000-long slots on resource 1 from 50000 to
		// 130000, all with the same B, J and T values. They go through all eight on/off
		// combinations of min start, max stop and max duration. Each bound equals the claim's own
		// start, stop or length: 1000 none, 1001 start, 1002 stop, 1003 start and stop, 1004
		// duration, 1005 start and duration, 1006 stop and duration, 1007 all three.
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(50000, 60000);
		cf.setResourceFull((ResourceFull) getResource(1));
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1000, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(60000, 70000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMinStartTime(60000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1001, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(70000, 80000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMaxStopTime( 80000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1002, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(80000, 90000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMinStartTime(80000);
		lim.setMaxStopTime( 90000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1003, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(90000, 100000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMaxDuration( 10000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1004, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(100000, 110000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMinStartTime(100000);
		lim.setMaxDuration(10000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1005, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(110000, 120000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMaxStopTime( 120000);
		lim.setMaxDuration(10000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1006, cf);
		
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(21));
		cf.setStartStopTime(120000, 130000);
		cf.setResourceFull((ResourceFull) getResource(1));
		lim = factory.createLimitations();
		lim.setMinStartTime(120000);
		lim.setMaxStopTime( 130000);
		lim.setMaxDuration(10000);
		cf.setLimitations(lim);
		cf.newAttValMap(3);
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(0), "B".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(1), "J".toCharArray());
		cf.getAttValMap().put(aConfig.getContext(21).getAttributes().get(2), "T".toCharArray());
		addClaim(trace, 1007, cf);
		
		
		
		// Claim 999 gets no newAttValMap call and no values, and its time of 90000 to 91000 falls
		// inside the slot of claim 1004 on the same resource.
		cf = factory.createClaimFull();
		cf.setContext(aConfig.getContext(999));
		cf.setStartStopTime(90000, 91000);
		cf.setResourceFull((ResourceFull) getResource(1));
		addClaim(trace, 999, cf);
				
		
		
		// Sources and sinks are fetched by claim id, so every claim must be added before the
		// dependencies; an unknown id would give null. Context 31 puts index 0 on Criticality and
		// index 1 on Priority. This first dependency keeps the type the factory gave it.
		Dependency d = factory.createDependency();
		d.setContext(aConfig.getContext(31));
		d.setSource(getClaim(10));
		d.setSink(getClaim(20));
		d.newAttValMap(1);
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(0), "Dependency_A".toCharArray());
		addDependency(trace, 100, d);
		
		// The next four dependencies each set a different DependencyType, pairing the source's
		// start or stop with the sink's start or stop.
		d = factory.createDependency();
		d.setContext(aConfig.getContext(31));
		d.setSource(getClaim(20));
		d.setSink(getClaim(30));
		d.setDependencyType(DependencyType.SOURCE_START2_SINK_START);
		d.newAttValMap(1);
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(0), "Dependency_B".toCharArray());
		addDependency(trace, 200, d);
		
		d = factory.createDependency();
		d.setContext(aConfig.getContext(31));
		d.setSource(getClaim(20));
		d.setSink(getClaim(104));
		d.setDependencyType(DependencyType.SOURCE_START2_SINK_STOP);
		d.newAttValMap(1);
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(0), "Dependency_C".toCharArray());
		addDependency(trace, 201, d);
		
		d = factory.createDependency();
		d.setContext(aConfig.getContext(31));
		d.setSource(getClaim(104));
		d.setSink(getClaim(30));
		d.setDependencyType(DependencyType.SOURCE_STOP2_SINK_START);
		d.newAttValMap(1);
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(0), "Dependency_D".toCharArray());
		addDependency(trace, 202, d);
		
		
		// This dependency has claim 104 as both source and sink. Its second value goes to index 1,
		// the Priority attribute, which is why newAttValMap gets 2.
		d = factory.createDependency();
		d.setContext(aConfig.getContext(31));
		d.setSource(getClaim(104));
		d.setSink(getClaim(104));
		d.setDependencyType(DependencyType.SOURCE_STOP2_SINK_STOP);
		d.newAttValMap(2);
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(0), "Dependency_77".toCharArray());
		d.getAttValMap().put(aConfig.getContext(31).getAttributes().get(1), "CRITICAL".toCharArray());
		addDependency(trace, 203, d);
		
		if (aShow)
			System.out.println(trace.toString());

		return trace;
	} // fillFullExampleTrace	
	

	/**
	 * Builds a trace of N_R resources, N_C claims and N_D dependencies with random links, prints
	 * the time each phase takes, then times one ModelQuery.selectClaims call. aConfig must hold
	 * contexts 100, 0 and 200 with at least 2, 3 and 2 attributes; fillFullExampleConfiguration
	 * defines none of these keys. Random.nextInt throws IllegalArgumentException for a bound of
	 * zero or less, so N_R must be positive when N_C is, and N_C must be positive when N_D is.
	 */
	public Trace testfillTrace(Configuration aConfig, int aTraceID, int N_R, int N_C, int N_D, boolean aControl, boolean aShow) {

		// reset the id lookup maps
		idResourceMap.clear();
		idClaimMap.clear();
		
		Trace trace = factory.createTrace();
		trace.setTraceID(aTraceID);
		trace.setTraceVersion("V0.1");
		trace.setTraceName("My first Trace");
		trace.setTraceSource("   when parsing from file filename of Trace oid");
		// The configuration passed in is expected to carry this ID; as in fillFullExampleTrace, a
		// mismatch is only printed.
		trace.setConfigurationID("My domain 20130201");
		trace.setTraceStartTime("February 1 2013, 19:15");
		    
		if (!aConfig.getConfigurationID().equalsIgnoreCase(trace.getConfigurationID())) {
			System.out.println("Error incompatible Configuration for Trace " + aConfig.getConfigurationID()  + " <> " + trace.getConfigurationID());
		}
		
		// Context keys looked up in aConfig: resources, claims and dependencies each use one fixed
		// context.
		int R_CONTEXT = 100;  // id of resource context
		int C_CONTEXT = 0;    // id of claim context
		int D_CONTEXT = 200;  // id of dependency context
		
		// The Random is unseeded, so the resource a claim points to and the claims a dependency
		// links change from run to run.
		Random rand = new Random();

		
		// totaltime adds up the three generation phases in milliseconds; the query timed later is
		// not included.
		int totaltime = 0;
		
		// Each phase is timed as the difference of two getTimeInMillis readings taken around its
		// loop.
		Calendar start = Calendar.getInstance();
		for (int id = 0; id < N_R; ++id) {
			ResourceFull r = factory.createResourceFull();
			r.setContext(aConfig.getContext(R_CONTEXT));
			// Capacity is 1000 plus the id, for example id 7 gives 1007.0. Ids 0 to N_R-1 are
			// distinct after the clear, so the id map accepts every one.
			r.setResourceCapacity(1000.0 + id);
			r.setResourceUnit("%");
			r.newAttValMap(2);
			r.getAttValMap().put(aConfig.getContext(R_CONTEXT).getAttributes().get(0), "r-aap".toCharArray());
			r.getAttValMap().put(aConfig.getContext(R_CONTEXT).getAttributes().get(1), "r-noot".toCharArray());
			addResource(trace, id, r);
		}
		Calendar stop = Calendar.getInstance();
		System.out.format("\nTime for %8d resources    %5d ms\n", N_R, (stop.getTimeInMillis() - start.getTimeInMillis()));
		totaltime += (stop.getTimeInMillis() - start.getTimeInMillis());

		
		start = Calendar.getInstance();
		for (int id = 0; id < N_C; ++id) {
			ClaimFull cf = factory.createClaimFull();
			cf.setContext(aConfig.getContext(C_CONTEXT));
			// Start is the id and stop is 100 plus 1.001*id truncated to long. Id 0 gives 0 to
			// 100, id 1000 gives 1000 to 1101, and id 1999 gives 1999 to 2100, so durations grow
			// by one for every 1000 ids.
			cf.setStartStopTime(id, 100+ (long) (1.001 * id));
			// nextInt(N_R) yields 0 to N_R-1, which are exactly the resource ids registered above,
			// so getResource finds an object for every claim.
			int rid = rand.nextInt(N_R);
			cf.setResourceFull((ResourceFull) getResource(rid));
			cf.newAttValMap(3);
			// Values cycle with the id: id 23 gets aap3, noot1 (23 % 11) and mies10 (23 % 13).
			cf.getAttValMap().put(aConfig.getContext(C_CONTEXT).getAttributes().get(0),"aap".concat(Integer.toString(id%10)).toCharArray());
			cf.getAttValMap().put(aConfig.getContext(C_CONTEXT).getAttributes().get(1),"noot".concat(Integer.toString(id%11)).toCharArray());
			cf.getAttValMap().put(aConfig.getContext(C_CONTEXT).getAttributes().get(2),"mies".concat(Integer.toString(id%13)).toCharArray());
			addClaim(trace, id, cf);
		}
		stop = Calendar.getInstance();
		System.out.format("Time for %8d claims       %5d ms\n", N_C,  (stop.getTimeInMillis() - start.getTimeInMillis()));
		totaltime += (stop.getTimeInMillis() - start.getTimeInMillis());
 
		start = Calendar.getInstance();
		for (int id = 0; id < N_D; ++id) {
			Dependency d = factory.createDependency();
			d.setContext(aConfig.getContext(D_CONTEXT));

			int cid1 = rand.nextInt(N_C);       // take random number between 0 and N_C
			int cid2 = rand.nextInt(N_C);       // take random number between 0 and N_C
			// Keeps a dependency from linking a claim to itself by moving the sink to the next
			// claim, or to the previous one when cid1 is the last id. With N_C 5, a collision on 2
			// gives a sink of 3, and a collision on 4 gives a sink of 3. The same pair may still
			// be drawn by several dependencies.
			if (cid2 == cid1)
				cid2 = (cid1+1 < N_C) ? cid1+1 : cid1-1; // just select another claim number to get a chance of success
			d.setSource(getClaim(cid1));
			d.setSink(getClaim(cid2));

			d.newAttValMap(3);
			d.getAttValMap().put(aConfig.getContext(D_CONTEXT).getAttributes().get(0), "d-aap".toCharArray());
			d.getAttValMap().put(aConfig.getContext(D_CONTEXT).getAttributes().get(1), "d-noot".toCharArray());
			addDependency(trace, id, d);
		}
		stop = Calendar.getInstance();
		System.out.format("Time for %8d dependencies %5d ms\n", N_D,  (stop.getTimeInMillis() - start.getTimeInMillis()));
		totaltime += (stop.getTimeInMillis() - start.getTimeInMillis());

		// The total covers only the resource, claim and dependency loops.
		System.out.format("Totaltime -------------------------- %5d ms\n", totaltime);

		// Only this print depends on aShow.
		if (aShow)
			System.out.println(trace.toString());

			// Runs on every call, whatever aShow is. Each key is one of the three claim-context
			// attributes and maps to a list of wanted char[] values, built with anonymous
			// ArrayList subclasses (double-brace initialisation). Claims carry all three wanted
			// values when id % 10 is 3, id % 11 is 7 and id % 13 is 9. That first happens at id
			// 1283 and then every 1430 ids (10 times 11 times 13), which gives 1118 such claims
			// when N_C is 1600000.
			HashMap<Attribute, ArrayList<char[]>> criteria = new HashMap<Attribute, ArrayList<char[]>>();       // type of contextAttributeValues
			criteria.put(aConfig.getContext(C_CONTEXT).getAttributes().get(0), new ArrayList<char[]>() {{add("aap3".toCharArray());}});
			criteria.put(aConfig.getContext(C_CONTEXT).getAttributes().get(1),   new ArrayList<char[]>() {{add("noot7".toCharArray());}});
			criteria.put(aConfig.getContext(C_CONTEXT).getAttributes().get(2),  new ArrayList<char[]>() {{add("mies9".toCharArray());}});

			// The query is timed separately and not added to totaltime.
			start = Calendar.getInstance();
			Collection<Claim> selected_claims = ModelQuery.selectClaims(trace, criteria);
			stop = Calendar.getInstance();
			// Prints the trace's claim count, the size of the returned collection, the number of
			// criteria (3) and the elapsed milliseconds.
			System.out.format("\nTime for query on %d claims with %d selected with %d contextAttributes %5d  ms\n\n", 
					trace.getClaims().size(),
					selected_claims.size(), 
					criteria.size(),
					(stop.getTimeInMillis() - start.getTimeInMillis()));
		
		// The trace is returned without being attached to a project; the caller decides where it
		// goes.
		return trace;
		
	} // public Trace testfillTrace

}
