/*
 * Base for chart editors that embed an AWT frame; subclasses build the chart and fill the public
 * scroll bars in fillFrame, with resetRange dropping earlier axis extents.
 */
package nl.zenderix.trace.view.editor;

import java.awt.Frame;

import javax.swing.JScrollBar;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;

import org.eclipse.ui.part.EditorPart;
import org.jfree.chart.ChartPanel;

public abstract class TraceEditor extends EditorPart implements Editor
{
	/**
	 * Assigned anew by each subclass fillFrame run; null until a chart with scroll bars has been
	 * built.
	 */
	public JScrollBar vScrollbar = null;
	public JScrollBar hScrollbar = null;
	
	public abstract void fillFrame(boolean resetRange);
	public abstract EditorFactory getEditorFactory();
	public abstract Frame getChartFrame();
	public abstract ChartPanel getChartPanel();
}
