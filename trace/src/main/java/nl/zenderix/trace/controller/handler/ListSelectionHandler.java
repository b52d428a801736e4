/*
 * Lets the user choose which attributes of claims, resources or dependencies the active trace
 * editor describes, colors or groups by, with the command parameter deciding which. execute fills
 * a selection dialog with the candidate attributes and the ones already chosen in the project's
 * user settings. When the dialog returns a result, resetSelection replaces the matching settings
 * list with it and updateView redraws the editor on the UI thread. The selection and view fields
 * carry state from execute into these later calls.
 */
package nl.zenderix.trace.controller.handler;

import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.dialogs.MyListSelectionDialog;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

public class ListSelectionHandler extends AbstractHandler {

	/**
	 * Key of the command parameter read in execute; its value decides which settings the dialog
	 * edits.
	 */
	private final static String COMM_PARM = "nl.zenderix.trace.featureParameter";

	private Project project = null;

	private TraceEditor view = null;

	/**
	 * Parameter value kept from execute so that resetSelection writes back to the same settings
	 * list the dialog was filled from; each run overwrites it.
	 */
	String selection = null;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IWorkbenchWindow window = HandlerUtil
				.getActiveWorkbenchWindowChecked(event);
		Shell shell = window.getShell();

		// The editor found here supplies the project and is later redrawn by updateView, so it
		// must be set before any write-back.
		view=CastHandler.castToRelevantView();

		project = view.getEditorFactory().getProject();

		MyListSelectionDialog dialog = null;

		// Input and selection start as empty lists, so a parameter or view type that matches no
		// case still opens the dialog, only with nothing to choose.
		List<Attribute> input = new ArrayList<Attribute>();
		List<Attribute> selected = new ArrayList<Attribute>();

		String message = "";
		String title = "";

		selection = event.getParameter(COMM_PARM);
		switch (selection) {
		// For the three describing cases the candidates are the model attributes followed by the
		// user properties, in that order: 3 model attributes and 2 properties give 5 rows.
		case "describingClaim":
			input.addAll(project.getUserSettings().getClaimModelAttributes());
			input.addAll(project.getUserSettings().getClaimProperties());
			selected = project.getUserSettings().getClaimDescribingAttributes();
			message = "Select the properties to display:";
			title = "Claim Property Settings";
			break;

		case "describingResource":
			input.addAll(project.getUserSettings().getResourceModelAttributes());
			input.addAll(project.getUserSettings().getResourceProperties());
			selected = project.getUserSettings().getResourceDescribingAttributes();
			message = "Select the properties to display:";
			title = "Resource Propertery Settings";
			break;

		case "describingDependency":
			input.addAll(project.getUserSettings().getDependencyModelAttributes());
			input.addAll(project.getUserSettings().getDependencyProperties());
			selected = project.getUserSettings().getDependencyDescribingAttributes();
			message = "Select the properties to display:";
			title = "Dependency Property Settings";
			break;

		// Coloring and grouping offer only model attributes and no properties.
		case "coloring":
			input = project.getUserSettings().getClaimModelAttributes();
			selected =  project.getUserSettings().getClaimColoringAttributes();
			message = "Select Claim attributes for color definition:";
			title = "Color Settings";
			break;

		case "grouping":
			// Grouping follows the current view type: the resource view groups resources and the
			// activity view groups claims.
			switch (project.getUserSettings().getViewType()) {
			case RESOURCE_VIEW:
				input = project.getUserSettings().getResourceModelAttributes();
				selected = project.getUserSettings().getResourceGroupingAttributes();
				break;
			case ACTIVITY_VIEW:
				input = project.getUserSettings().getClaimModelAttributes();
				selected = project.getUserSettings().getClaimGroupingAttributes();
				break;
			default:
				break;
			}
			message = "Select attributes to base grouping on:";
			title = "Group Settings";
			break;
		default:
			System.out.println(event.getParameter(COMM_PARM));
			break;
		}

		// The label provider shows each Attribute by its name; every element put into the input is
		// an Attribute, so the cast holds.
		dialog = new MyListSelectionDialog(shell, input,
				new ArrayContentProvider(), new LabelProvider() {
					public String getText(Object element) {
						Attribute att = (Attribute) element;
						return att.getAttributeName();
					}
				}, message, title );

		// Preselects the attributes already chosen in the settings, so confirming without changes
		// writes back the same set.
		dialog.setInitialElementSelections(selected);

		dialog.open();

		// A null result, as on cancel, leaves the settings untouched.
		if (dialog.getResult() != null)
			resetSelection(dialog.getResult());

		return null;
	}

	/**
	 * Clears the settings list that execute used as the selection and refills it from the dialog
	 * result in the dialog's order, then asks for a redraw. Because the list is cleared first, an
	 * empty result leaves no attributes chosen.
	 */
	private void resetSelection(Object[] results) {

		switch(selection) {
		case "describingClaim":
			project.getUserSettings().getClaimDescribingAttributes().clear();
			for (Object obj: results){
				Attribute att = (Attribute) obj;
				project.getUserSettings().getClaimDescribingAttributes().add(att);
			}
			updateView(false);
			break;

		case "describingResource":
			project.getUserSettings().getResourceDescribingAttributes().clear();
			for (Object obj: results){
				Attribute att = (Attribute) obj;
				project.getUserSettings().getResourceDescribingAttributes().add(att);
			}
			updateView(false);
			break;
		case "describingDependency":
			project.getUserSettings().getDependencyDescribingAttributes().clear();
			for (Object obj: results){
				Attribute att = (Attribute) obj;
				project.getUserSettings().getDependencyDescribingAttributes().add(att);
			}
			updateView(false);
			break;

		case "coloring":
			project.getUserSettings().getClaimColoringAttributes().clear();
			for (Object obj: results){
				project.getUserSettings().getClaimColoringAttributes().add( (Attribute) obj );
			}
			updateView(false);
			break;
		case "grouping":
			switch (project.getUserSettings().getViewType()) {
			case RESOURCE_VIEW:
				project.getUserSettings().getResourceGroupingAttributes().clear();
				for (Object obj: results){
					project.getUserSettings().getResourceGroupingAttributes().add((Attribute) obj);
				}
				break;
			case ACTIVITY_VIEW:
				project.getUserSettings().getClaimGroupingAttributes().clear();
				for (Object obj: results){
					project.getUserSettings().getClaimGroupingAttributes().add((Attribute) obj);
				}
				break;
			}
			// Grouping changes the rows shown, so this redraw also resets the range, which the
			// other cases keep.
			updateView(true);
		default:
			break;
		}
	}

	/**
	 * Queues fillFrame on the default display's UI thread instead of running it at once; if the
	 * display is missing or disposed, nothing is redrawn.
	 */
	public void updateView(final boolean resetRange) {
		if (Display.getDefault() != null
				&& !Display.getDefault().isDisposed())

			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {

					view.fillFrame(resetRange);

				}
			});
	}

}
