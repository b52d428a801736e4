package nl.zenderix.trace.export;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.TestFiles;

/** The command-line export on the example folder: PNG charts with their bars, and the radar graph. */
class ImageExportationTest {

	@TempDir
	Path out;

	/** The RGB of the written image where the chart puts the given time (in the trace's unit) on the given row. */
	static int pixel(BufferedImage image, JFreeChart chart, double time, int row) {
		ChartRenderingInfo info = new ChartRenderingInfo();
		chart.createBufferedImage(image.getWidth(), image.getHeight(), info);
		Rectangle2D area = info.getPlotInfo().getDataArea();
		XYPlot plot = chart.getXYPlot();
		double x = plot.getRangeAxis().valueToJava2D(time * 1000, area, RectangleEdge.BOTTOM);
		double y = plot.getDomainAxis().valueToJava2D(row, area, RectangleEdge.LEFT);
		return image.getRGB((int) x, (int) y);
	}

	static void assertOrange(int rgb) {
		int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
		assertTrue(r > 180 && g > 90 && g < 200 && b < 110, Integer.toHexString(rgb));
	}

	@Test
	void exportsChartsOfTheExampleTraces() throws Exception {
		String dir = out.toString();
		ImageExportation.main(new String[] { "-sgc", TestFiles.EXAMPLES, dir });
		BufferedImage run2 = ImageIO.read(new File(dir, "run2.png"));
		assertEquals(1024, run2.getWidth());
		assertEquals(768, run2.getHeight());
		assertTrue(new File(dir, "run1.png").isFile());
		// capture of frame 1 (ColorDefinition capture #E08020) on cpu0 from 0 to 2 ms; rows pcie, dram, cpu1, cpu0
		JFreeChart chart = ImageExportation.createChart(
				ImageExportation.project.getTraces().get(0).getTraceName().equals("run2") ? 0 : 1);
		assertOrange(pixel(run2, chart, 1.0, 3));
		// between the captures of frames 1 and 2 the row is empty
		assertNotEquals(pixel(run2, chart, 1.0, 3), pixel(run2, chart, 3.5, 3));

		ImageExportation.main(new String[] { "-cgc", TestFiles.EXAMPLES, dir });
		BufferedImage comparison = ImageIO.read(new File(dir, "comparison.png"));
		assertEquals(1024, comparison.getWidth());
		// rows pcie-1, pcie-0, dram-1, dram-0, cpu1-1, cpu1-0, cpu0-1, cpu0-0
		chart = ImageExportation.createComparisonChart();
		assertOrange(pixel(comparison, chart, 1.0, 7));
		assertOrange(pixel(comparison, chart, 1.0, 6));

		ImageExportation.main(new String[] { "-radar", TestFiles.EXAMPLES, dir });
		BufferedImage radar = ImageIO.read(new File(dir, "RadarGraph.png"));
		assertEquals(632, radar.getWidth());
		assertEquals(2, ImageExportation.project.getEnvisioncies().size());
		assertThrows(UncheckedIOException.class, () -> ImageExportation.main(new String[] { "-radar", TestFiles.EXAMPLES, dir + "/none" }),
				"an image that cannot be written is an error");
	}
}
