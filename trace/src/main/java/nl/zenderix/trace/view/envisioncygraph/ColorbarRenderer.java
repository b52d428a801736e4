package nl.zenderix.trace.view.envisioncygraph;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.ColorMapper;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ITickRenderer;
import org.jzy3d.plot3d.rendering.view.Renderer2d;

/**
 * The colour legend of a heat graph, painted at the right edge of the canvas: a vertical bar from
 * the mapper's current min (bottom) to its max (top), with tick labels to its right. It follows pan
 * and zoom of the colour axis because it reads the mapper's range at every paint.
 */
public class ColorbarRenderer implements Renderer2d {
	private static final int BAR_WIDTH = 15;
	private static final int LABEL_WIDTH = 70;

	private final ColorMapper mapper;
	private final ITickProvider tickProvider;
	private final ITickRenderer tickRenderer;
	private final Component canvas;

	public ColorbarRenderer(ColorMapper mapper, ITickProvider tickProvider, ITickRenderer tickRenderer,
			Component canvas) {
		this.mapper = mapper;
		this.tickProvider = tickProvider;
		this.tickRenderer = tickRenderer;
		this.canvas = canvas;
	}

	@Override
	public void paint(Graphics g) {
		int top = canvas.getHeight() / 10;
		int bottom = canvas.getHeight() - top;
		int left = canvas.getWidth() - BAR_WIDTH - LABEL_WIDTH;
		if (bottom <= top) {
			return;
		}
		double min = mapper.getMin();
		double max = mapper.getMax();

		for (int y = top; y <= bottom; y++) {
			Color c = mapper.getColor(max - (max - min) * (y - top) / (bottom - top));
			// The mapper's factor may make the colour see-through; the legend is drawn opaque.
			g.setColor(new java.awt.Color(clamp(c.r), clamp(c.g), clamp(c.b)));
			g.drawLine(left, y, left + BAR_WIDTH, y);
		}
		g.setColor(java.awt.Color.BLACK);
		g.drawRect(left, top, BAR_WIDTH, bottom - top);

		FontMetrics metrics = g.getFontMetrics();
		for (double tick : tickProvider.generateTicks(min, max)) {
			int y = (max > min) ? (int) Math.round(bottom - (tick - min) / (max - min) * (bottom - top))
					: (top + bottom) / 2;
			g.drawLine(left + BAR_WIDTH, y, left + BAR_WIDTH + 3, y);
			g.drawString(tickRenderer.format(tick), left + BAR_WIDTH + 5, y + metrics.getAscent() / 2);
		}
	}

	/** Limits a colour component to 0..1; NaN becomes 0. */
	private static float clamp(float value) {
		return (value >= 0) ? Math.min(1f, value) : 0f;
	}
}
