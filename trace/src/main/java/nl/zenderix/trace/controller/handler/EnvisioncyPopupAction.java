/*
 * Popup action that imports the selected quantity files, those with the "eqf" extension. It first
 * checks that they all refer to the same configuration and then opens a dialog to pick quantities.
 * Each file is loaded into one factory owned by the action, and the ids it returns are passed to
 * the dialog together with that factory.
 */
package nl.zenderix.trace.controller.handler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import nl.zenderix.trace.controller.editorfactory.EnvisioncyEditorFactory;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.view.dialogs.EnvisioncyListDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the dialog in the case of multiple .eqf files to select the one to be
 * imported.
 */
public class EnvisioncyPopupAction extends MenuPopupAction {

	/**
	 * Created once in the constructor and reused on every execution of this action instance.
	 */
	EnvisioncyEditorFactory envisioncyModelFactory;

	public EnvisioncyPopupAction() {
		envisioncyModelFactory = new EnvisioncyEditorFactory();
	}

	@Override
	protected void execute(IAction action) throws InvocationTargetException,
			InterruptedException {
		IResource[] selectedResources = getSelectedResources();
		// Only files with the "eqf" extension are collected into the inherited files field; a null
		// result skips the dialog.
		files = getAllRequiredFiles(selectedResources, "eqf");
		try {
			// All files must share one configuration ID; on a mismatch the user is warned and no
			// dialog opens. Read or parse errors are reported in an error dialog.
			if (files != null && envisioncyModelFactory.checkConfiguration(files)) {
				openEnvisioncyDialog();
			}
		} catch (IOException | ParserException e) {
			e.printStackTrace();
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"Design Space Visualization", "A quantity file cannot be read: " + e.getMessage());
		}

	}

	private void openEnvisioncyDialog() {
		ArrayList<Integer> selectedEnvisioncyId = new ArrayList<Integer>();

		// Each file is loaded into the shared factory in selection order. The returned ids are
		// kept in that same order for the dialog.
		for (IFile file : files) {
			selectedEnvisioncyId.add(envisioncyModelFactory
					.initSingleStatisticFile(file));
		}

		EnvisioncyListDialog dialog;
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();

		String message = "Select Quantities:";
		String title = "Design Space Visualization";
		dialog = new EnvisioncyListDialog(shell, envisioncyModelFactory,
				new ArrayContentProvider(), new LabelProvider() {
					// The dialog lists Attribute objects and shows each one by its attribute name.
					public String getText(Object element) {
						Attribute att = (Attribute) element;
						return att.getAttributeName();
					}
				}, message, title, selectedEnvisioncyId);

		dialog.open();
	}

}
