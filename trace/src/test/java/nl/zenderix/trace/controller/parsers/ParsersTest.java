/*
 * Reads the example configuration, trace and quantity files through the ESI-format parsers and
 * checks the model they build, down to attribute lookups, time scaling and claim identity in
 * dependencies. The configuration is also written with WriteFile and parsed back, and the round
 * trip must keep colours, quantities and filtering values. Broken traces are written into the
 * temporary directory by assertError, which expects a ParserException with a given line number and
 * message prefix. The stream parser is driven line by line, with its configuration and trace set
 * first, to check the events it fires for each added resource and claim.
 */
package nl.zenderix.trace.controller.parsers;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.*;

/** The example files read through the parsers, and the parsers' error paths. */
public class ParsersTest {

	/**
	 * A relative path resolves against the working directory, so the examples are only found when
	 * the tests run from the module's own directory.
	 */
	public static final String EXAMPLES = new File("../examples").getAbsolutePath();

	/**
	 * JUnit gives each test a fresh directory, so the written configuration and the broken traces
	 * never meet another test's files.
	 */
	@TempDir
	Path dir;

	public static Configuration config() throws Exception {
		return new ESIFormatConfigurationParser().ParseFile(EXAMPLES + "/config.txt");
	}

	/**
	 * Each call parses into a new, empty project, and the given id becomes the trace's ID, as the
	 * trace test checks with 3.
	 */
	public static Trace trace(String name, Configuration config, int id) throws Exception {
		Project project = TraceEnvisioncyFactory.eINSTANCE.createProject();
		return new ESIFormatTraceParser().ParseFileExternal(project, EXAMPLES + "/" + name, config, id);
	}

	@Test
	void configuration() throws Exception {
		Configuration c = config();
		assertEquals("pipeline1", c.getConfigurationID());
		assertEquals("ms", c.getTimeScaleUnit());
		assertEquals(6, c.getAttributes().size());
		assertEquals(5, c.getContexts().size());
		assertEquals(4, c.getQuantities().size());
		assertEquals(new java.awt.Color(0x3366CC), c.getColorDefinitionMap().get("decode"));
		// The lookup goes by attribute ID, which the next assertion confirms is 4.
		Attribute task = c.getAttribute(4);
		assertEquals(4, task.getAttributeID());
		assertEquals("task", task.getAttributeName());
		assertEquals(AttributeUsageType.COLORING, task.getAttributeUsages().get(0));
		assertEquals(4, task.getAttributeFilteringValues().size());
		assertEquals(task, c.getContext(10).getAttributes().get(0));

		// written and read back, colours, quantities and filtering values included
		String written = dir.resolve("written.txt").toString();
		new ESIFormatConfigurationParser().WriteFile(written, c);
		Configuration back = new ESIFormatConfigurationParser().ParseFile(written);
		assertEquals(c.getColorDefinitionMap(), back.getColorDefinitionMap());
		// Quantities are compared by their string form, not by object equality.
		assertEquals(c.getQuantities().toString(), back.getQuantities().toString());
		assertEquals(4, back.getAttribute(4).getAttributeFilteringValues().size());
	}

	@Test
	void trace() throws Exception {
		Trace t = trace("run1.etf", config(), 3);
		assertEquals(3, t.getTraceID());
		assertEquals("run1", t.getTraceName());
		assertEquals(4, t.getResources().size());
		assertEquals(30, t.getClaims().size());
		assertEquals(18, t.getDependencies().size());
		assertTrue(t.getResources().get(3) instanceof ResourceAmountOffset);

		Claim transfer = t.getClaims().get(1);
		assertTrue(transfer instanceof ClaimAmountOffset);
		assertEquals(40, ((ClaimAmountOffset) transfer).getAmount());
		// The start of 2.0 in the file times the multiplier of 1000 for the unit "ms" gives 2000.
		assertEquals(2000, transfer.getStartTime(), "2.0 ms at a resolution of 1/1000 ms");
		assertEquals(1000, ESIFormatTraceParser.getTimeMultiplier(config()));

		Claim decode = t.getClaims().get(2);
		// The attribute key is found by its name, and String.valueOf turns whatever value object
		// is stored into text for the comparison.
		assertEquals("decode", String.valueOf(decode.getAttValMap().get(attribute(decode, "task"))));
		// With the same multiplier of 1000, 8000 is 8 ms in the file's unit.
		assertEquals(8000, decode.getLimitations().getMaxStopTime());

		Dependency d = t.getDependencies().get(0);
		// assertSame requires the dependency to point at the parsed claim objects themselves, not
		// at equal copies.
		assertSame(t.getClaims().get(0), d.getSource());
		assertSame(transfer, d.getSink());
		assertEquals(DependencyType.SOURCE_STOP2_SINK_START, d.getDependencyType());
	}

	static Attribute attribute(Claim c, String name) {
		// get() throws NoSuchElementException when the claim has no attribute of that name, which
		// fails the calling test.
		return c.getAttValMap().keySet().stream().filter(a -> a.getAttributeName().equals(name)).findFirst().get();
	}

	@Test
	void quantities() throws Exception {
		Project project = TraceEnvisioncyFactory.eINSTANCE.createProject();
		// The parser receives only the project, so the configuration is set on it before parsing.
		project.setConfiguration(config());
		TraceEnvisioncy e = new ESIFormatEnvisioncyParser().ParseEnvisioncyFile(EXAMPLES + "/run2.eqf", project, 7);
		assertEquals(7, e.getEnvisioncyID());
		assertEquals("run2.etf", e.getTraceReferences().get(0));
		assertEquals(16.0f, ((ContinuousValue) e.getValueOf("latency")).getValue());
	}

	/** Each broken trace gives a ParserException on the expected line. */
	@Test
	void traceErrors() throws Exception {
		String head = "TraceVersion\tV0.1\nTraceName\tt\nConfigurationID\tpipeline1\nR\t1\t1\tcore\t0\t1\tcpu0\n";
		assertError(head + "X\t1\n", 5, "Token not recognised");
		assertError(head + "C\t1\t9\t0.0\t1.0\t0\t10\tcapture\t1\n", 5, "Resource not known");
		assertError(head + "C\t1\t1\t2.0\t1.0\t0\t10\tcapture\t1\n", 5, "Stop time is before start time");
		assertError("TraceVersion\tV0.2\n", 1, "Trace version not supported");
		assertError("TraceVersion\tV0.1\nConfigurationID\tpipeline1\n", 0, "Missing required TraceName");
		assertError(head + "D\t1\t2\t0\t30\tdata\n", 5, "Claim not known");
		// The ConfigurationID line has no value, yet getConfigurationPath must still reach the
		// ConfigurationSource line after it.
		File f = dir.resolve("c.etf").toFile();
		Files.writeString(f.toPath(), "ConfigurationID\nConfigurationSource\tconfig.txt\n");
		assertEquals("config.txt", new ESIFormatTraceParser().getConfigurationPath(f.getPath()), "an ID tag without value is passed over");
	}

	/** The stream parser tells its listeners of each resource and claim it adds. */
	@Test
	void streamParserEvents() throws Exception {
		ESIFormatStreamParser parser = new ESIFormatStreamParser();
		Trace t = TraceEnvisioncyFactory.eINSTANCE.createTrace();
		// The configuration and the trace are set before any parseLine, because the resource and
		// claim lines are built into that trace.
		parser.setConfiguration(config());
		parser.setTrace(t);
		List<Object> added = new ArrayList<>();
		parser.addPropertyChangeListener(ESIFormatStreamParser.EVENT_RESOURCE_ADDED, e -> added.add(e.getNewValue()));
		parser.addPropertyChangeListener(ESIFormatStreamParser.EVENT_CLAIM_ADDED, e -> added.add(e.getNewValue()));
		parser.parseLine("R\t1\t1\tcore\t0\t1\tcpu0");
		parser.parseLine("C\t1\t1\t0.0\t2.0\t0\t10\tcapture\t1");
		// Each event's new value must be the very object added to the trace, in the order the
		// lines were parsed.
		assertEquals(List.of(t.getResources().get(0), t.getClaims().get(0)), added);
	}

	/**
	 * Every call overwrites the same t.etf and parses it with a new project, a newly parsed
	 * configuration and id 0. The message only has to start with the expected text, and the full
	 * message is shown if the check fails.
	 */
	void assertError(String text, int line, String message) throws Exception {
		File f = dir.resolve("t.etf").toFile();
		Files.writeString(f.toPath(), text);
		ParserException e = assertThrows(ParserException.class, () -> new ESIFormatTraceParser()
				.ParseFileExternal(TraceEnvisioncyFactory.eINSTANCE.createProject(), f.getPath(), config(), 0));
		assertEquals(line, e.getLinenr());
		assertTrue(e.getMessage().startsWith(message), e.getMessage());
	}
}
