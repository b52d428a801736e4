/*
 * Runs the converter's configuration parser on the shared example file and on two small
 * hand-written configurations. It checks both the parsed values and the line numbers carried by
 * ParserException.
 */
package nl.zenderix.trace.core.io.conv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.model.ganttchart.Configuration;

/** The example configuration read through the converter's reader, which takes no quantities. */
class ConfigurationReaderTest {

	@TempDir
	Path dir;

	/**
	 * Each call overwrites the same config.txt in the JUnit temp directory.
	 */
	File write(String text) throws Exception {
		File f = dir.resolve("config.txt").toFile();
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Test
	void readsTheExampleWithoutQuantities() throws Exception {
		String example = Files.readString(Path.of("../examples/config.txt"));
		// Lines starting with Quantity are dropped because the parser rejects that tag outright.
		String noQuantities = example.lines().filter(l -> !l.startsWith("Quantity")).collect(Collectors.joining("\n"));
		Configuration c = new ESIFormatConfigurationParser().parseTraceV0config(write(noQuantities));
		assertEquals("pipeline1", c.getConfigurationID());
		assertEquals(6, c.getAttributes().size());
		assertEquals("frame", c.getContext(10).getAttributes().get(1).getAttributeName());

		ParserException e = assertThrows(ParserException.class,
				() -> new ESIFormatConfigurationParser().parseTraceV0config(write(example)));
		assertEquals(21, e.getLinenr(), e.getMessage());
	}

	@Test
	void rejectsAnUnknownUnitAndAMissingTag() throws Exception {
		// Three lines that leave out TimeScaleUnit and TimeDisplayFormat.
		String head = "ConfigurationVersion\tV0.1\nConfigurationID\tc\nTimeScaleShift\t0\n";
		ParserException unit = assertThrows(ParserException.class, () -> new ESIFormatConfigurationParser()
				.parseTraceV0config(write(head + "TimeScaleUnit\tparsec\nTimeDisplayFormat\t%.1f\n")));
		assertEquals(4, unit.getLinenr());
		ParserException missing = assertThrows(ParserException.class, () -> new ESIFormatConfigurationParser()
				.parseTraceV0config(write(head + "TimeScaleUnit\tms\n")));
		assertEquals(0, missing.getLinenr());
		assertTrue(missing.getMessage().startsWith("Missing required TimeDisplayFormat"));
	}
}
