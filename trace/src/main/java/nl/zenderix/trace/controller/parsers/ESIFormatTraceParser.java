package nl.zenderix.trace.controller.parsers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Context;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.DependencyType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;

import org.eclipse.core.resources.IFile;

/**
 * Reads a trace file (.etf) into a Trace model. The file is tab separated, one item per line:
 * <ul>
 * <li><code>TraceVersion V0.1</code>, <code>TraceName name</code> and <code>ConfigurationID id</code>
 * (required, once each; the id must be the one of the loaded configuration),
 * <code>TraceStartTime text</code> and <code>ConfigurationSource path</code> (optional);</li>
 * <li>resources, claims and the other lines as {@link ESIFormatStreamParser#parseLine(String)}
 * reads them (<code>R</code> and <code>C</code> lines; claim type codes see
 * {@link nl.zenderix.trace.model.ganttchart.ClaimType});</li>
 * <li>dependencies, after the claims they connect:
 * <code>D sourceClaimId sinkClaimId type contextId value...</code>, with a type code of
 * {@link DependencyType} and one value per attribute of the context.</li>
 * </ul>
 * An error is a ParserException with the number of its line.
 */
public class ESIFormatTraceParser extends ESIFormatParser {

	private static final String DEPENDENCY_TAG = "D";

	/** The claims read so far, by their id in the file. */
	protected HashMap<Integer, Claim> idClaimMap = new HashMap<Integer, Claim>();

	/** The resources read so far, by their id in the file. */
	protected HashMap<Integer, Resource> idResourceMap = new HashMap<Integer, Resource>();

	/**
	 * Returns the factor between the stored (long) times of claims and the time unit of the
	 * configuration: a stored time divided by it is a time in TimeScaleUnit.
	 * 
	 * @param config
	 *            the configuration of the trace.
	 * @return 10 to the power of the time resolution shift.
	 */
	public static double getTimeMultiplier(Configuration config) {
		return Math.pow(10, config.getTimeResolutionShift());
	}

	/**
	 * Parses a trace file of the workspace.
	 */
	public Trace ParseFile(IFile file, Configuration aConfig, int traceId) throws IOException, ParserException {
		return parse(file.getLocation().toString(), aConfig, traceId);
	}

	/**
	 * Parses a trace file given by a file system path, for the given project.
	 */
	public Trace ParseFileExternal(Project aProject, String aFilePath, Configuration aConfig, int traceId)
			throws IOException, ParserException {
		this.project = aProject;
		return parse(aFilePath, aConfig, traceId);
	}

	/**
	 * Forgets the ids of the last trace, so that the next file starts afresh.
	 */
	public void clearHashMaps() {
		idClaimMap.clear();
		idResourceMap.clear();
	}

	private Trace parse(String aFilePath, Configuration aConfig, int traceId) throws IOException, ParserException {
		Trace trace = factory.createTrace();
		trace.setTraceID(traceId);
		trace.setTraceSource(aFilePath);
		// The line grammar is the one of the stream parser; it shares this parser's id maps.
		ESIFormatStreamParser lines = new ESIFormatStreamParser();
		lines.idClaimMap = idClaimMap;
		lines.idResourceMap = idResourceMap;
		lines.setMaxClaims(Integer.MAX_VALUE);
		lines.setConfiguration(aConfig);
		lines.setTrace(trace);
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(aFilePath)));
		try {
			String line;
			int lineNumber = 0;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				try {
					String[] tok = line.split(SEPARATOR, -1);
					if (tok.length >= 2 && tok[0].equals(DEPENDENCY_TAG)) {
						parseDependency(tok, aConfig, trace);
					} else {
						lines.parseLine(line);
					}
				} catch (ParserException e) {
					throw new ParserException(e.getMessage(), lineNumber);
				}
			}
		} finally {
			reader.close();
		}
		if (trace.getTraceVersion() == null) {
			throw new ParserException("Missing required TraceVersion");
		}
		if (trace.getTraceName() == null) {
			throw new ParserException("Missing required TraceName");
		}
		if (trace.getConfigurationID() == null) {
			throw new ParserException("Missing required ConfigurationID");
		}
		return trace;
	}

	private void parseDependency(String[] tok, Configuration aConfig, Trace aTrace) throws ParserException {
		if (tok.length < 5) {
			throw new ParserException("Expected source, sink, type and context for dependency", 0);
		}
		Dependency dependency = factory.createDependency();
		try {
			dependency.setSource(getClaim(tok[1]));
			dependency.setSink(getClaim(tok[2]));
			DependencyType type = DependencyType.get(Integer.parseInt(tok[3]));
			if (type == null) {
				throw new ParserException("Dependency type has unknown value " + tok[3], 0);
			}
			dependency.setDependencyType(type);
			Context context = aConfig.getContext(Integer.parseInt(tok[4]));
			if (context == null) {
				throw new ParserException("Dependency context not defined in configuration: " + tok[4], 0);
			}
			dependency.setContext(context);
			if (tok.length <= 4 + context.getAttributes().size()) {
				throw new ParserException("Invalid number of context arguments: " + context.getContextName(), 0);
			}
			dependency.newAttValMap(context.getAttributes().size());
			int index = 4;
			for (Attribute att : context.getAttributes()) {
				dependency.getAttValMap().put(att, tok[++index].toCharArray());
			}
		} catch (NumberFormatException e) {
			throw new ParserException("Dependency has illegal value " + e.getMessage(), 0);
		}
		aTrace.getDependencies().add(dependency);
	}

	private Claim getClaim(String id) throws ParserException {
		Claim claim = idClaimMap.get(Integer.parseInt(id));
		if (claim == null) {
			throw new ParserException("Claim not known " + id, 0);
		}
		return claim;
	}

	/**
	 * Adds a claim to the trace and indexes it by id.
	 * 
	 * @return <code>false</code> if the id is already taken; the claim is then not added.
	 */
	protected boolean addClaim(Trace aTrace, Integer aId, Claim aClaim) {
		if (idClaimMap.containsKey(aId)) {
			return false;
		}
		aTrace.getClaims().add(aClaim);
		idClaimMap.put(aId, aClaim);
		return true;
	}

	/**
	 * Adds a resource to the trace and indexes it by id.
	 * 
	 * @return <code>false</code> if the id is already taken; the resource is then not added.
	 */
	protected boolean addResource(Trace aTrace, Integer aId, Resource aResource) {
		if (idResourceMap.containsKey(aId)) {
			return false;
		}
		aTrace.getResources().add(aResource);
		idResourceMap.put(aId, aResource);
		return true;
	}

	/**
	 * @return the resource with the id, or <code>null</code> if it is unknown.
	 */
	protected Resource getResource(int aId) {
		return idResourceMap.get(aId);
	}
}
