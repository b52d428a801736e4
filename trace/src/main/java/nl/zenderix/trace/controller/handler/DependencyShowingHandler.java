/*
 * Command handler that switches the active trace editor between activity and resource view, or
 * sets which dependencies are shown. The command parameter picks one of six cases, which updates
 * the project's user settings and redraws the editor without resetting its range. An unrecognized
 * parameter changes nothing and triggers no redraw.
 */
package nl.zenderix.trace.controller.handler;

import nl.zenderix.trace.model.ganttchart.DependencyShowingType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.ViewType;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class DependencyShowingHandler extends AbstractHandler {

	private static final String COMM_PARM = "nl.zenderix.trace.commandParameter";

	private Project project;
	private TraceEditor view;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The view and project are looked up again on every execution, so the handler always acts
		// on the editor that is relevant at that moment.
		view = CastHandler.castToRelevantView();
		project = view.getEditorFactory().getProject();
		switch (event.getParameter(COMM_PARM)) {
		case "activity":
			project.getUserSettings().setViewType(ViewType.ACTIVITY_VIEW);
			// false is passed as resetRange, so the redraw keeps the current range.
			view.fillFrame(false);
			break;

		case "resource":
			project.getUserSettings().setViewType(ViewType.RESOURCE_VIEW);
			view.fillFrame(false);
			break;

		case "intra":
			project.getUserSettings().setDependencyShowingType(
					DependencyShowingType.IN_GROUP_ONLY);
			view.fillFrame(false);
			break;

		case "extra":
			project.getUserSettings().setDependencyShowingType(
					DependencyShowingType.CROSS_GROUP_ONLY);
			view.fillFrame(false);
			break;

		case "all":
			project.getUserSettings().setDependencyShowingType(
					DependencyShowingType.ALL);
			view.fillFrame(false);
			break;

		case "none":
			project.getUserSettings().setDependencyShowingType(
					DependencyShowingType.NONE);
			view.fillFrame(false);
			break;
		}
		return null;
	}
}
