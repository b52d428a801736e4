/*
 * Opens both example traces as one comparison project and checks the chart. Each resource gets one
 * row per trace, suffixed with the trace's index in the file array. A second test checks that
 * traces with different ConfigurationID lines are refused. The refusal reaches the user through
 * the workbench, which a plain test lacks, so an IllegalStateException mentioning Workbench counts
 * as refused.
 */
package nl.zenderix.trace.controller.editorfactory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.jfree.chart.axis.SymbolAxis;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.TestFiles;

/** The comparison of the two example traces, as TraceComparisonPopupAction opens it. */
class MultipleTraceEditorFactoryTest {

	@TempDir
	Path dir;

	@Test
	void chartOfBothTraces() {
		IFile[] files = { TestFiles.file("run1.etf"), TestFiles.file("run2.etf") };
		MultipleTraceEditorFactory f = new MultipleTraceEditorFactory();
		f.initProjectForComparison(files);
		assertTrue(f.initialized);
		String[] rows = ((SymbolAxis) f.createComparisonChart(files).getXYPlot().getDomainAxis()).getSymbols();
		// The suffix follows file order: "-1" is run2. Series indices follow this row order, so
		// series 4 is cpu1-1.
		assertArrayEquals(new String[] { "pcie-1", "pcie-0", "dram-1", "dram-0", "cpu1-1", "cpu1-0", "cpu0-1", "cpu0-0" }, rows);
		assertEquals(7, f.dataset.getTasks().getSeries(4).getItemCount(), "cpu1 of run2: six decodes and a retry");
	}

	@Test
	void configurations() throws Exception {
		IFile[] same = { TestFiles.file("run1.etf"), TestFiles.file("run2.etf") };
		assertTrue(new TraceEditorFactory().checkConfiguration(same));
		Path other = dir.resolve("other.etf");
		// A version line and a different ConfigurationID are all the other file needs for the
		// check to find a mismatch.
		Files.writeString(other, "TraceVersion\tV0.1\nConfigurationID\tanother\n");
		IFile[] mixed = { TestFiles.file("run1.etf"), TestFiles.file(other.toString()) };
		// refused: the user is told, through the workbench, which a plain test does not have
		IllegalStateException told = assertThrows(IllegalStateException.class, () -> new TraceEditorFactory().checkConfiguration(mixed));
		assertTrue(told.getMessage().contains("Workbench"), told.getMessage());
	}
}
