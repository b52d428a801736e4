package nl.zenderix.trace.mtl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog shown while a check runs. The check closes it when done; {@link #open()} then
 * returns OK. Cancelling returns {@link #CANCELED}.
 */
public class ProgressDialog extends Dialog {

	/** The return code of a cancelled check. */
	public static final int CANCELED = 22;

	public ProgressDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("MTL check");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Checking the formulas on the trace...");
		new ProgressBar(area, SWT.HORIZONTAL | SWT.INDETERMINATE);
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, true);
	}

	@Override
	protected void cancelPressed() {
		setReturnCode(CANCELED);
		close();
	}

	@Override
	protected void handleShellCloseEvent() {
		cancelPressed();
	}

	/** Set when the check is over, maybe before the dialog is open. */
	private volatile boolean finished = false;

	@Override
	public int open() {
		create();
		if (finished) {
			close();
			return OK;
		}
		return super.open();
	}

	/**
	 * Closes the dialog after the check, from any thread.
	 */
	void done(Display display) {
		finished = true;
		display.asyncExec(() -> {
			if (getReturnCode() != CANCELED) {
				close();
			}
		});
	}
}
