package nl.zenderix.trace.annotation;

import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.controller.editorfactory.TraceEditorFactory;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.AttributeUsageType;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.TraceEnvisioncyFactory;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;

/**
 * What the analyses share to annotate the claims of a trace: annotation attributes (an attribute
 * added to the configuration whose values the analysis writes on the claims, used for colouring),
 * the claims to analyse, redrawing the chart and the analysis console.
 */
public class TraceAnnotationUtil {

	/** The name of the console the analyses log to. */
	public static final String CONSOLE_NAME = "Trace Analysis";

	/**
	 * @return the claims of the trace that the current filter shows if applyFilter, else all of
	 *         them.
	 */
	public static List<Claim> getFilteredClaims(UserSettings us, Trace trace, boolean applyFilter) {
		if (!applyFilter) {
			return trace.getClaims();
		}
		List<Claim> claims = new ArrayList<Claim>();
		TraceEditorFactory.applyFilter(us, trace, claims);
		return claims;
	}

	/**
	 * Returns the annotation attribute with the id, creating it (an attribute of the configuration
	 * in no context, offered in the claim attribute lists) if needed. The values of earlier annotations with it are
	 * removed from the claims.
	 */
	public static Attribute initAttribute(Project project, int id, String name) {
		Attribute att = project.getConfiguration().getAttribute(id);
		if (att == null) {
			att = TraceEnvisioncyFactory.eINSTANCE.createAttribute();
			att.setAttributeName(name);
			project.getConfiguration().addAttribute(id, att);
			project.getUserSettings().getClaimModelAttributes().add(att);
		}
		removeValues(project, att);
		return att;
	}

	/**
	 * Removes the annotation attribute with the id: its values on the claims and the attribute
	 * itself.
	 */
	public static void removeAnnotation(Project project, int id) {
		Attribute att = project.getConfiguration().getIdAttributeMap().remove(id);
		if (att != null) {
			removeValues(project, att);
			UserSettings us = project.getUserSettings();
			us.getClaimModelAttributes().remove(att);
			us.getClaimColoringAttributes().remove(att);
		}
	}

	private static void removeValues(Project project, Attribute att) {
		for (Trace trace : project.getTraces()) {
			for (Claim claim : trace.getClaims()) {
				claim.getAttValMap().remove(att);
			}
		}
	}

	/**
	 * Sets the claim colouring back to what the configuration gives: its colouring attributes and
	 * colour definitions, random colours for the rest.
	 */
	public static void resetColoring(Project project) {
		UserSettings us = project.getUserSettings();
		us.getClaimColoringAttributes().clear();
		for (Attribute att : us.getClaimModelAttributes()) {
			if (att.getAttributeUsages().contains(AttributeUsageType.COLORING)) {
				us.getClaimColoringAttributes().add(att);
			}
		}
		us.getClaimDefinedColors().clear();
		EditorFactory.putDefinedColors(project.getConfiguration(), us);
		us.setClaimRandomColoring(true);
		us.setClaimUndefinedColor(new Color(180, 180, 180));
	}

	/**
	 * Redraws the active trace editor, if it shows a single trace.
	 */
	public static void updateView() {
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				IEditorPart editor = window == null ? null : window.getActivePage().getActiveEditor();
				if (editor instanceof SingleTraceEditor) {
					updateView((SingleTraceEditor) editor);
				}
			}
		});
	}

	/**
	 * Redraws the editor, keeping its zoom.
	 */
	public static void updateView(SingleTraceEditor editor) {
		editor.fillFrame(false);
	}

	/**
	 * @return the analysis console, created on first use; <code>null</code> when the console
	 *         plug-in is not running.
	 */
	public static MessageConsole findConsole() {
		ConsolePlugin plugin = ConsolePlugin.getDefault();
		if (plugin == null) {
			return null;
		}
		IConsoleManager manager = plugin.getConsoleManager();
		for (IConsole console : manager.getConsoles()) {
			if (CONSOLE_NAME.equals(console.getName())) {
				return (MessageConsole) console;
			}
		}
		MessageConsole console = new MessageConsole(CONSOLE_NAME, null);
		manager.addConsoles(new IConsole[] { console });
		return console;
	}

	/**
	 * Prints a line on the analysis console.
	 */
	public static void log(String line) {
		MessageConsole console = findConsole();
		if (console != null) {
			console.newMessageStream().println(line);
		}
	}
}
