/*
 * Options dialog for difference analysis, showing two label-and-checkbox rows, "Apply to filtered
 * view" and "Merge claims", in a two-column group. Each checkbox writes its state into a static
 * Settings object the moment it is toggled, and the getters read that object. Choices therefore
 * carry over to later dialogs while the class stays loaded, and they are kept even when the user
 * presses Cancel.
 */
package nl.zenderix.trace.analysis.handlers;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public final class DiffDialog extends Dialog {
	
	private static final String TITLE = "Difference analysis";
	private final boolean intervalDefined;
	/**
	 * Static, so one Settings object is shared by every DiffDialog; the defaults are filter on and
	 * merge off.
	 */
	private static final Settings settings = new Settings();
	
	public DiffDialog(final Shell parentShell, boolean intervalDefined) {
		super(parentShell);
		this.intervalDefined = intervalDefined;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	/**
	 * Reads the shared settings rather than a widget, so it still works after the dialog has
	 * closed.
	 */
	public boolean applyToFilteredView() {
		return settings.applyFilter();
	}
	
	public boolean mergeClaims() {
		return settings.isMergeClaims();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(TITLE);
		composite.setLayout(new GridLayout(1, true));
		draw(composite);
		return composite;
	}

	private void draw(final Composite composite) {
		Group gr = new Group(composite, SWT.SHADOW_NONE);
		// Two equal columns place each label beside its checkbox.
		gr.setLayout(new GridLayout(2,  true));
		GridData data = new GridData(SWT.CENTER, SWT.CENTER, true, false);
		gr.setLayoutData(data);
		addFilterCheckbox(gr);
		addMergeCheckbox(gr);
		gr.setVisible(true);
		applyDialogFont(composite);
	}
	
	private void addMergeCheckbox(final Group gr) {
		Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Merge claims");
		final Button cb = new Button(gr, SWT.CHECK);
		// Starts from the shared setting, so the last choice is shown again.
		cb.setSelection(settings.isMergeClaims());
		cb.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				settings.setMergeClaims(cb.getSelection());
			}
		});
	}

	private void addFilterCheckbox(final Group gr) {
		Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Apply to filtered view");
		final Button filterCheckBox = new Button(gr, SWT.CHECK);
		filterCheckBox.setSelection(settings.applyFilter());
		filterCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				settings.setApplyFilter(filterCheckBox.getSelection());
			}
		});
	}

	private void addFilterZoomCheckbox(final Group gr) {
		Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Filter by time interval");
		final Button filterCheckBox = new Button(gr, SWT.CHECK);
		if (! intervalDefined) {
			settings.setFilterByZoom(false);
		}
		filterCheckBox.setEnabled(intervalDefined);
		filterCheckBox.setSelection(settings.filterByZoom());
		filterCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				settings.setFilterByZoom(filterCheckBox.getSelection());
			}
		});
	}

	/**
	 * Holds the dialog's flags; every accessor is synchronized, so reads and writes go through the
	 * object's monitor.
	 */
	private static class Settings {
		private boolean applyFilter = true;
		private boolean filterByZoom = false;
		private boolean mergeClaims = false;
		
		public synchronized boolean applyFilter() {
			return applyFilter;
		}
		
		public synchronized boolean filterByZoom() {
			return filterByZoom;
		}
		
		public synchronized void setFilterByZoom(boolean filterByZoom) {
			this.filterByZoom = filterByZoom;
		}
		
		public synchronized void setApplyFilter(boolean applyFilter) {
			this.applyFilter = applyFilter;
		}
		
		public synchronized boolean isMergeClaims() {
			return mergeClaims;
		}
		
		public synchronized void setMergeClaims(boolean mergeClaims) {
			this.mergeClaims = mergeClaims;
		}
	}

}
