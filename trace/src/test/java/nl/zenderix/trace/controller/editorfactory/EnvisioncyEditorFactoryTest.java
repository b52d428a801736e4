package nl.zenderix.trace.controller.editorfactory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.TestFiles;
import nl.zenderix.trace.model.envisioncy.ContinuousValue;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;

/** Loading the example quantity files as the design-space popup does, and its configuration check. */
public class EnvisioncyEditorFactoryTest {

	@TempDir
	Path dir;

	/** The factory after the popup loaded these example files; each gets the next id. */
	public static EnvisioncyEditorFactory open(String... names) {
		EnvisioncyEditorFactory f = new EnvisioncyEditorFactory();
		for (int i = 0; i < names.length; i++) {
			assertEquals(i, f.initSingleStatisticFile(TestFiles.file(names[i])));
		}
		assertTrue(f.initialized);
		return f;
	}

	@Test
	void quantityFilesOfOneProject() {
		EnvisioncyEditorFactory f = open("run1.eqf", "run2.eqf");
		Project p = f.getProject();
		TraceEnvisioncy run2 = p.getMapIdEnvisioncy().get(1);
		assertSame(p.getEnvisioncies().get(1), run2);
		assertEquals("/examples/run2.eqf", run2.getEnvisioncyWorkspaceLocation());
		assertEquals(180f, ((ContinuousValue) run2.getValueOf("throughput")).getValue());
		// the popup keeps its factory: a second use adds ids, not quantities to the dialog's list
		assertEquals(2, f.initSingleStatisticFile(TestFiles.file("run1.eqf")));
		assertEquals(List.of("latency", "power", "throughput", "energy"),
				p.getUserSettings().getQuantityAttributes().stream().map(Attribute::getAttributeName).toList());
	}

	@Test
	void configurations() throws Exception {
		IFile[] same = { TestFiles.file("run1.eqf"), TestFiles.file("run2.eqf") };
		assertTrue(new EnvisioncyEditorFactory().checkConfiguration(same));
		Path other = dir.resolve("other.eqf");
		Files.writeString(other, "ConfigurationID\tanother\nQ\t1\t1.0\n");
		IFile[] mixed = { TestFiles.file("run1.eqf"), TestFiles.file(other.toString()) };
		// refused: the user is told, through the workbench, which a plain test does not have
		IllegalStateException told = assertThrows(IllegalStateException.class,
				() -> new EnvisioncyEditorFactory().checkConfiguration(mixed));
		assertTrue(told.getMessage().contains("Workbench"), told.getMessage());
	}
}
