package nl.zenderix.trace.anomaly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import nl.zenderix.trace.model.ganttchart.Attribute;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the anomaly detection options: the one attribute whose values are the integer object
 * ids, the anomaly threshold H in percent and whether only the filtered view is analysed. The
 * threshold, the filter choice and the name of the chosen attribute are held in a static Settings
 * object and carry over between openings. OK is enabled only with an attribute chosen and a
 * threshold in [0, 100].
 */
public final class AnomalyDetectionDialog extends Dialog {

	private static final String TITLE = "Anomaly detection";

	/**
	 * Shared by every dialog instance; listeners write each change at once.
	 */
	private static final Settings settings = new Settings();

	private final List<Attribute> candidates = new ArrayList<Attribute>();
	private Attribute groupBy;
	private boolean thresholdOk = true;

	/**
	 * @param candidates the attributes offered as object identifier (shown sorted by name)
	 */
	public AnomalyDetectionDialog(Shell parentShell, Set<Attribute> candidates) {
		super(parentShell);
		this.candidates.addAll(candidates);
		Collections.sort(this.candidates, new Comparator<Attribute>() {
			@Override
			public int compare(Attribute o1, Attribute o2) {
				return o1.getAttributeName().compareTo(o2.getAttributeName());
			}
		});
	}

	/**
	 * The chosen object identifier attribute: a list of one, or empty if none was chosen.
	 */
	public List<Attribute> getGroupBy() {
		List<Attribute> result = new ArrayList<Attribute>();
		if (groupBy != null) {
			result.add(groupBy);
		}
		return result;
	}

	/**
	 * The threshold H in percent.
	 */
	public double getAnomalyThreshold() {
		return settings.getThreshold();
	}

	public boolean applyToFilteredView() {
		return settings.applyFilter();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		checkOkButton();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(TITLE);
		composite.setLayout(new GridLayout(1, true));

		Group gr = new Group(composite, SWT.SHADOW_NONE);
		// Three columns: label, input, error text.
		gr.setLayout(new GridLayout(3, false));
		gr.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		addFilterCheckbox(gr);
		addThresholdText(gr);
		addGroupSelection(composite);

		applyDialogFont(composite);
		return composite;
	}

	private void addFilterCheckbox(final Group gr) {
		Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Apply to filtered view");
		final Button filterCheckBox = new Button(gr, SWT.CHECK);
		new Label(gr, SWT.HORIZONTAL); // Align to grid
		filterCheckBox.setSelection(settings.applyFilter());
		filterCheckBox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				settings.setApplyFilter(filterCheckBox.getSelection());
			}
		});
	}

	private void addThresholdText(final Group gr) {
		Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Anomaly threshold (%)");
		final Text text = new Text(gr, SWT.BORDER | SWT.SINGLE);
		GridData d = new GridData(SWT.FILL, SWT.CENTER, true, false);
		d.widthHint = 150;
		text.setLayoutData(d);
		text.setText(Double.toString(settings.getThreshold()));
		final Text error = new Text(gr, SWT.WRAP | SWT.READ_ONLY);
		GridData ed = new GridData();
		ed.minimumWidth = 110;
		ed.grabExcessHorizontalSpace = true;
		error.setLayoutData(ed);
		error.setBackground(error.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		error.setForeground(new Color(null, 255, 0, 0));
		error.setVisible(false);
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				// A valid value is stored at once; an invalid one keeps the last valid value.
				try {
					double h = Double.parseDouble(text.getText());
					thresholdOk = h >= 0 && h <= 100;
					if (thresholdOk) {
						settings.setThreshold(h);
					}
				} catch (NumberFormatException ex) {
					thresholdOk = false;
				}
				error.setText("Not in [0, 100]");
				error.setVisible(!thresholdOk);
				checkOkButton();
			}
		});
	}

	private void addGroupSelection(final Composite parent) {
		Group gr = new Group(parent, SWT.SHADOW_IN);
		gr.setText("Select object identifier (integer ids)");
		gr.setLayout(new GridLayout(1, true));
		gr.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		final Combo combo = new Combo(gr, SWT.READ_ONLY | SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		for (int i = 0; i < candidates.size(); i++) {
			combo.add(candidates.get(i).getAttributeName());
			// The attribute chosen last time (by name) is chosen again.
			if (candidates.get(i).getAttributeName().equals(settings.getGroupByName())) {
				combo.select(i);
				groupBy = candidates.get(i);
			}
		}
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				groupBy = candidates.get(combo.getSelectionIndex());
				settings.setGroupByName(groupBy.getAttributeName());
				checkOkButton();
			}
		});
	}

	private void checkOkButton() {
		// Null until the button bar has been created.
		final Control button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(thresholdOk && groupBy != null);
		}
	}

	/**
	 * Defaults: apply filter on, threshold 90 %, no object identifier.
	 */
	private static class Settings {
		private boolean applyFilter = true;
		private double threshold = 90;
		private String groupByName = null;

		public synchronized boolean applyFilter() {
			return applyFilter;
		}

		public synchronized void setApplyFilter(boolean applyFilter) {
			this.applyFilter = applyFilter;
		}

		public synchronized double getThreshold() {
			return threshold;
		}

		public synchronized void setThreshold(double threshold) {
			this.threshold = threshold;
		}

		public synchronized String getGroupByName() {
			return groupByName;
		}

		public synchronized void setGroupByName(String groupByName) {
			this.groupByName = groupByName;
		}
	}
}
