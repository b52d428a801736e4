/*
 * Static helpers that show warning and error messages in information dialogs on the active
 * workbench window's shell, plus one helper that brings the comparison view to the front. Each
 * message method builds its text from its argument and blocks until the dialog is closed. These
 * methods need an active workbench window, so they are meant to be called on the UI thread.
 */
package nl.zenderix.trace.controller.handler;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Provides the notifications related to the execution of the handlers
 */
public class CastExceptionHandler {

	public static void showNoViewNotification() {
		MessageDialog.openInformation(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				"Warning!!!", "No View or editor is selected.\n");
	}

	public static void activateComparisonView() {
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// showView brings up the view registered under this id, creating it if it is not open
			// yet.
			String id = "nl.zenderix.trace.views.MultipleTraceView";
			page.showView(id);
		} catch (PartInitException e) {
			// If the view cannot be created, the trace is printed and no dialog is shown.
			e.printStackTrace();
		}

	}

	/**
	 * The extension is given without its dot; for example "eqf" appears in the message as
	 * "(.eqf)".
	 */
	public static void showNoInputFileNotification(String extension) {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Warning!!!",
						"No the required format (."
								+ extension + ") file is selected.\n");
	}

	public static void showOneInputFileNotification(String extension) {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Warning!!!",
								"Only one file with the format (."
										+ extension
										+ ") file is selected. At least two files are required.\n");
	}

	/**
	 * For example, max = 3 shows "Maximum 3 can be selected for this graph type."
	 */
	public static void showCheckedBoundaryNotification(int max) {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Warning!!!",
						"Maximum "
								+ max
								+ " can be selected for this graph type.\n");
	}

	public static void showNoElementCheckedNotification(String element) {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Warning!!!",
						"No "
								+ element
								+ " is selected.\n");
	}

	/**
	 * A positive count names the exact requirement, so i = 3 gives "It requires 3 quantities".
	 * Zero or a negative value shows the "at least one quantity" text.
	 */
	public static void showIncorrectQuantityNumberNotification(int i) {
		if (i > 0)
			MessageDialog
					.openInformation(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							"Warning!!!",
							"Incorrect Quantity Number.\n It requires " + i + " quantities");
		else
			MessageDialog
					.openInformation(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							"Warning!!!",
							"Incorrect Quantity Number.\n It requires at least one quantity");

	}

	/**
	 * show the message in the case when the number of trace files selected is incorrect
	 * @param isSingle whether just one trace file is allowed for the current view
	 */
	public static void showIncorrectTraceFileNumberNotification(boolean isSingle) {
		// true selects the message that asks for exactly one trace file; false selects the one
		// that asks for at least two.
		if (isSingle) {
			MessageDialog
					.openInformation(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							"Warning!!!",
							"Incorrect Number of Trace Files Selected.\nIt requires only one trace file.");
		} else {
			MessageDialog
					.openInformation(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							"Warning!!!",
							"Incorrect Number of Trace Files Selected.\nIt requires at least 2 trace files.");

		}
	}

	/**
	 * Warns that the described element is not found
	 * @param element description of the element that was expected to be found
	 */
	public static void showNoElementFoundNotification(String element) {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Warning!!!",
						"No "
								+ element
								+ " is found.\n");
	}

	public static void showConfigIncompatible() {
		MessageDialog
				.openInformation(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						"Error!!!",
						"Multiple configurations are detected. \n All the files should refer to the same configuration file.\n");
	}
}
