/*
 * Collects the options for a latency and throughput analysis in a modal SWT dialog: whether to
 * apply to the filtered view, whether to restrict to a time interval, a reference value for the
 * neutral color of latency, jitter and gap, and which attributes to group by. Every choice is
 * written straight into one static Settings instance as widgets change, and the public getters
 * read it back after the dialog closes, so values carry over to the next opening. Each numeric
 * field is re-parsed on every edit, and the results set three flags. Those flags and a non-empty
 * group-by list decide whether OK is enabled through checkOkButton.
 */
package nl.zenderix.trace.analysis.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public final class LatencyThroughputDialog extends Dialog {
	private static final String TITLE = "Latency and throughput analysis";

	/**
	 * Each flag is true only while its text last parsed as a double. All three start false and are
	 * set by the matching check*Input method.
	 */
	private boolean latencyConstraintOk;
	private boolean jitterConstraintOk;
	private boolean gapConstraintOk;
	/**
	 * When false, the zoom checkbox is disabled and the stored filterByZoom is forced to false.
	 */
	private final boolean intervalDefined;

	/**
	 * Static, so all dialog instances share it and a previous opening's values become this
	 * opening's defaults, except groupBy, which addGroupSelection clears.
	 */
	private static final Settings settings = new Settings();

	public LatencyThroughputDialog(Shell parentShell, boolean intervalDefined) {
		super(parentShell);
		this.intervalDefined = intervalDefined;
	}

	/**
	 * JFace builds the button bar after createDialogArea. The checkOkButton calls made while
	 * drawing find no OK button and do nothing, so this call applies the state those checks
	 * produced once the button exists.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		checkOkButton();
	}

	/**
	 * Settings are written as widgets change, not when OK is pressed, so these getters return the
	 * last entered values even after Cancel.
	 */
	public boolean applyToFilteredView() {
		return settings.applyFilter();
	}
	
	public boolean filterByZoom() {
		return settings.filterByZoom();
	}
	
	public List<Attribute> getGroupBy() {
		return settings.getGroupBy();
	}
	
	public boolean colorByMeanLatency() {
		return settings.colorByMeanLatency();
	}
	
	public double getLatencyConstraint() {
		return settings.getLatencyConstraint();
	}
	
	public boolean colorBy0Jitter() {
		return settings.colorBy0Jitter();
	}
	
	public double getJitterConstraint() {
		return settings.getJitterConstraint();
	}
	
	public boolean colorByMeanGap() {
		return settings.colorByMeanGap();
	}
	
	public double getGapConstraint() {
		return settings.getGapConstraint();
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(TITLE);
		// One column, so the options group, the group-by table and the select buttons stack
		// vertically.
		composite.setLayout(new GridLayout(1, true));
		draw(composite);
		return composite;
	}

	private void draw(Composite composite) {
		final Group gr = new Group(composite, SWT.SHADOW_NONE);
		// Each row is label, checkbox, input text, error text; rows without inputs pad the last
		// two cells with empty labels.
		gr.setLayout(new GridLayout(4, false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		gr.setLayoutData(data);

		addFilterCheckbox(gr);
		addFilterZoomCheckbox(gr);
		
		addLatencyColorCheck(gr);
		addJitterColorCheck(gr);
		addGapColorCheck(gr);
		
		addGroupSelection(composite);

		gr.setVisible(true);
		applyDialogFont(composite);
	}

	private void addLatencyColorCheck(final Group gr) {
		Label label = new Label(gr, SWT.HORIZONTAL);
		label.setText("Use mean latency for neutral color");

		final Button check = new Button(gr,SWT.CHECK);

		check.setSelection(settings.colorByMeanLatency());

		// The input starts with the stored constraint and is hidden while the default neutral
		// color is used.
		final Text text = createInputText(gr, settings.getLatencyConstraint());
		final Text error = createErrorText(gr);
		text.setVisible(!settings.colorByMeanLatency());

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				checkLatencyInput(text,error);
			}
		});
		
		if (!settings.colorByMeanLatency()) {
			checkLatencyInput(text, error);
		}

		check.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Checking the box stores 0.0 as the constraint. Unchecking later refills the text
				// from that value, so a typed 2.5 comes back as "0.0" after check then uncheck.
				final boolean useDefault = check.getSelection();
				settings.setColorByMeanLatency(useDefault);

				// turn on / off text input
				if(useDefault) {
					text.setVisible(false);
					// setText fires the modify listener, which parses "0.0" and sets
					// latencyConstraintOk even though the field is hidden.
					text.setText("0.0");
					settings.setLatencyConstraint(0.0);
				} else {
					text.setVisible(true);
					// Double.toString gives text such as "0.0" or "2.5", which the modify listener
					// parses back to the same value.
					text.setText(Double.toString(settings.getLatencyConstraint()));
				}
				checkLatencyInput(text, error);
			}
		});
		// Runs even when the field is hidden, so the flag, which starts false, reflects the hidden
		// text and OK is not blocked by an unchecked flag.
		checkLatencyInput(text, error);
	}

	/**
	 * Same layout and flow as the latency row, for jitter. The modify listener is added after the
	 * checkbox listener, but the final unconditional check still sets jitterConstraintOk.
	 */
	private void addJitterColorCheck(final Group gr) {
		Label label = new Label(gr, SWT.HORIZONTAL);
		label.setText("Use 0 jitter for neutral color");

		final Button check = new Button(gr,SWT.CHECK);

		check.setSelection(settings.colorBy0Jitter());

		final Text text = createInputText(gr, settings.getJitterConstraint());
		final Text error = createErrorText(gr);
		text.setVisible(!settings.colorBy0Jitter());

		if (!settings.colorBy0Jitter()) {
			checkJitterInput(text, error);
		}
		
		check.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final boolean useDefault = check.getSelection();
				settings.setColorBy0Jitter(useDefault);

				// turn on / off text input
				if(useDefault) {
					text.setVisible(false);
					text.setText("0.0");
					settings.setJitterConstraint(0.0);
				} else {
					text.setVisible(true);
					text.setText(Double.toString(settings.getJitterConstraint()));
				}
				checkJitterInput(text, error);
			}
		});

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				checkJitterInput(text,error);
			}
		});
		checkJitterInput(text, error);
	}

	/**
	 * Gap counterpart of the latency row, with the same hide, reset-to-0.0 and validation steps.
	 */
	private void addGapColorCheck(final Group gr) {
		Label label = new Label(gr, SWT.HORIZONTAL);
		label.setText("Use mean gap for neutral color");

		final Button check = new Button(gr,SWT.CHECK);

		check.setSelection(settings.colorByMeanGap());

		final Text text = createInputText(gr, settings.getGapConstraint());
		final Text error = createErrorText(gr);
		text.setVisible(!settings.colorByMeanGap());

		if (!settings.colorByMeanGap()) {
			checkGapInput(text, error);
		}
		
		check.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final boolean useDefault = check.getSelection();
				settings.setColorByMeanGap(useDefault);

				// turn on / off text input
				if(useDefault) {
					text.setVisible(false);
					text.setText("0.0");
					settings.setGapConstraint(0.0);
				} else {
					text.setVisible(true);
					text.setText(Double.toString(settings.getGapConstraint()));
				}
				checkGapInput(text, error);
			}
		});

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				checkGapInput(text,error);
			}
		});
		checkGapInput(text, error);
	}

	/**
	 * A read-only wrapping text painted with the widget background acts as a red message label in
	 * the fourth column. minimumWidth keeps room for the message, and it stays empty until a parse
	 * fails.
	 */
	private Text createErrorText(final Group gr) {
		final Text error = new Text(gr, SWT.WRAP | SWT.READ_ONLY);
		GridData d = new GridData();
		d.verticalAlignment = SWT.TOP;
		d.grabExcessHorizontalSpace = true;
		d.minimumWidth = 75;
		error.setLayoutData(d);
		error.setBackground(error.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		error.setForeground(error.getDisplay().getSystemColor(SWT.COLOR_RED));
		return error;
	}

	/**
	 * Double.toString renders the stored value, for example 0 as "0.0". widthHint plus FILL lets
	 * the field grow with the dialog.
	 */
	private Text createInputText(final Group gr, double defaultValue) {
		final Text text = new Text(gr, SWT.BORDER | SWT.SINGLE);
		GridData d = new GridData();
		d.horizontalIndent = 10;
		d.horizontalAlignment = SWT.FILL;
		d.grabExcessHorizontalSpace = true;
		d.widthHint = 150;
		text.setText(Double.toString(defaultValue));
		text.setLayoutData(d);
		return text;
	}

	/**
	 * Double.parseDouble ignores surrounding whitespace and accepts forms like "1e3", "NaN" or
	 * "Infinity". An empty string throws, so the stored constraint keeps its last good value while
	 * the flag turns false.
	 */
	private void checkLatencyInput(Text input, Text error) {
		try{
			String s = input.getText();
			settings.setLatencyConstraint(Double.parseDouble(s));
			latencyConstraintOk = true;
			error.setEnabled(false);
			error.setVisible(false);
		}catch(NumberFormatException e){
			// If the error widget is already disposed, nothing is shown and latencyConstraintOk
			// keeps its previous value.
			if(!error.isDisposed()){
				error.setText("Not a real");
				error.setEnabled(true);
				error.setVisible(true);
				// Forces the parent to repaint now so the message appears without waiting for the
				// event loop.
				error.getParent().update();
				latencyConstraintOk = false;
			}
		}
		// Called on success and failure alike so the OK state always follows the latest parse.
		checkOkButton();
	}

	/**
	 * Jitter counterpart of checkLatencyInput, with the same parse, error-display and flag rules.
	 */
	private void checkJitterInput(Text input, Text error) {
		try{
			String s = input.getText();
			settings.setJitterConstraint(Double.parseDouble(s));
			jitterConstraintOk = true;
			error.setEnabled(false);
			error.setVisible(false);
		}catch(NumberFormatException e){
			if(!error.isDisposed()){
				error.setText("Not a real");
				error.setEnabled(true);
				error.setVisible(true);
				error.getParent().update();
				jitterConstraintOk = false;
			}
		}
		checkOkButton();
	}
	
	/**
	 * Gap counterpart of checkLatencyInput, with the same parse, error-display and flag rules.
	 */
	private void checkGapInput(Text input, Text error) {
		try{
			String s = input.getText();
			settings.setGapConstraint(Double.parseDouble(s));
			gapConstraintOk = true;
			error.setEnabled(false);
			error.setVisible(false);
		}catch(NumberFormatException e){
			if(!error.isDisposed()){
				error.setText("Not a real");
				error.setEnabled(true);
				error.setVisible(true);
				error.getParent().update();
				gapConstraintOk = false;
			}
		}
		checkOkButton();
	}

	private void addFilterCheckbox(Group gr) {
		final Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Apply to filtered view");
		final Button filterCheckBox = new Button(gr, SWT.CHECK);

		// Two empty cells fill columns three and four of the four-column grid so the next label
		// starts a new row.
		new Label(gr, SWT.HORIZONTAL);	// Align to grid
		new Label(gr, SWT.HORIZONTAL);
		filterCheckBox.setSelection(settings.applyFilter());
		filterCheckBox.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				settings.setApplyFilter(filterCheckBox.getSelection());
			}});
	}
	
	private void addFilterZoomCheckbox(Group gr) {
		final Label lb = new Label(gr, SWT.HORIZONTAL);
		lb.setText("Filter by time interval");
		
		final Button filterCheckBox = new Button(gr, SWT.CHECK);
		filterCheckBox.setEnabled(intervalDefined);
		// Without a defined interval, a value left from an earlier opening is reset, so
		// filterByZoom() returns false.
		if (!intervalDefined) {
			settings.setFilterByZoom(false);
		}
		
		new Label(gr, SWT.HORIZONTAL);	// Align to grid
		new Label(gr, SWT.HORIZONTAL);
		filterCheckBox.setSelection(settings.filterByZoom());

		filterCheckBox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				settings.setFilterByZoom(filterCheckBox.getSelection());
			}
		});
	}

	/**
	 * Requires an active workbench page whose active editor is a TraceEditor; the cast fails
	 * otherwise.
	 */
	private void addGroupSelection(final Composite parent) {

		// Get the input that will be used to populate the table
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		final IEditorPart editor = page.getActiveEditor();
		final Project project = ((TraceEditor)editor).getEditorFactory().getProject();
		// The table starts with nothing checked, so clearing here keeps settings matching it, and
		// OK stays disabled until an attribute is checked.
		settings.clearGroupBy();

		// The set holds no duplicates; it is copied to a list so it can be pruned and sorted.
		HashSet<Attribute> effectiveInput = ModelQuery.selectClaimFilteredAttributes(project, 0);
		List<Attribute> attributes = new ArrayList<Attribute>();
		attributes.addAll(effectiveInput);
		
		// Drop the attributes with reserved ids
		Iterator<Attribute> it = attributes.iterator();
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// list.
		while(it.hasNext()) {
			int id = it.next().getAttributeID();
			if ((id == LatencyThroughputHandler.LATENCY_ATTRIBUTE_ID)||(id == LatencyThroughputHandler.JITTER_ATTRIBUTE_ID)||(id == LatencyThroughputHandler.GAP_ATTRIBUTE_ID)) {
				it.remove();
			}
		}

		//Make input list appear sorted
		Collections.sort(attributes, new Comparator<Attribute>() {
			@Override
			public int compare(Attribute o1, Attribute o2) {
				return o1.getAttributeName().compareTo(o2.getAttributeName());
			}
		});

		// Create a group that will hold our table viewer
		Group gr = new Group(parent, SWT.SHADOW_IN);
		gr.setText("Select object identifier");
		gr.setLayout(new GridLayout(1, true));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		gr.setLayoutData(data);

		final CheckboxTableViewer cbtv = CheckboxTableViewer.newCheckList(gr, SWT.BORDER);
		cbtv.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		cbtv.setContentProvider(new ArrayContentProvider());
		cbtv.setInput(attributes);
		cbtv.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((Attribute) element).getAttributeName();
			}
		});
		
		// Rebuilds the whole group-by list from the checked elements on each event, then
		// re-evaluates OK.
		cbtv.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				final CheckboxTableViewer source = (CheckboxTableViewer) event.getSource();
				settings.clearGroupBy();
				for (final Object o : source.getCheckedElements()) {
					settings.addGroupBy((Attribute) o);
				}
				checkOkButton();
			}});
		
		addSelectionButtons(parent, cbtv);
	}
	
	private void addSelectionButtons(Composite composite, final CheckboxTableViewer cbtv) {
		Composite buttonComposite = new Composite(composite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		// Spacing is given in dialog units and converted to pixels from the dialog font.
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(
				IDialogConstants.HORIZONTAL_SPACING);
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, true, false));
				
		Button selectButton = new Button(buttonComposite, SWT.NONE);
		selectButton.setText("Select all");
		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// setAllChecked changes only check marks. Reapplying the current selection makes
				// the viewer fire a selection-changed event, so the listener copies the new
				// checked set into settings and updates OK.
				cbtv.setAllChecked(true);
				cbtv.setSelection(cbtv.getSelection(), true);
			}
		});

		Button deselectButton = new Button(buttonComposite, SWT.NONE);
		deselectButton.setText("Deselect all");
		deselectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Same event trick as Select all, leaving groupBy empty and OK disabled.
				cbtv.setAllChecked(false);
				cbtv.setSelection(cbtv.getSelection(), true);
			}
		});
		
	}

	/**
	 * getButton returns null until the button bar exists, so calls made while building the dialog
	 * area are skipped. OK needs all three constraints parsed and at least one group-by attribute.
	 */
	private void checkOkButton() {
		final Control button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(
					latencyConstraintOk &&
					jitterConstraintOk &&
					gapConstraintOk &&
					!settings.getGroupBy().isEmpty());
		}
	}

	/**
	 * Defaults: filter on, zoom off, all three neutral colors on their defaults with constraints
	 * at 0. Every accessor is synchronized on the instance.
	 */
	private static class Settings {
		private boolean applyFilter = true;
		private boolean filterByZoom = false;
		private boolean colorByMeanLatency = true;
		private boolean colorBy0Jitter = true;
		private boolean colorByMeanGap = true;
		private double latencyConstraint = 0;
		private double jitterConstraint = 0;
		private double gapConstraint = 0;
		private final List<Attribute> groupBy = new ArrayList<Attribute>();
		
		public synchronized boolean applyFilter() {
			return applyFilter;
		}
		
		public synchronized boolean filterByZoom() {
			return filterByZoom;
		}

		public synchronized void setFilterByZoom(boolean filterByZoom) {
			this.filterByZoom = filterByZoom;
		}

		public synchronized boolean colorByMeanLatency() {
			return colorByMeanLatency;
		}
		
		public synchronized void setColorByMeanLatency(boolean colorByMeanLatency) {
			this.colorByMeanLatency = colorByMeanLatency;
		}
		
		public synchronized double getLatencyConstraint() {
			return latencyConstraint;
		}
		
		public synchronized void setLatencyConstraint(double latencyConstraint) {
			this.latencyConstraint = latencyConstraint;
		}
		
		public synchronized boolean colorBy0Jitter() {
			return colorBy0Jitter;
		}
		
		public synchronized void setColorBy0Jitter(boolean colorBy0Jitter) {
			this.colorBy0Jitter = colorBy0Jitter;
		}
		
		public synchronized double getJitterConstraint() {
			return jitterConstraint;
		}
		
		public synchronized void setJitterConstraint(double jitterConstraint) {
			this.jitterConstraint = jitterConstraint;
		}
		
		public synchronized boolean colorByMeanGap() {
			return colorByMeanGap;
		}
		
		public synchronized void setColorByMeanGap(boolean colorByMeanGap) {
			this.colorByMeanGap = colorByMeanGap;
		}
		
		public synchronized double getGapConstraint() {
			return gapConstraint;
		}
		
		public synchronized void setGapConstraint(double gapConstraint) {
			this.gapConstraint = gapConstraint;
		}
		
		public synchronized void setApplyFilter(boolean applyFilter) {
			this.applyFilter = applyFilter;
		}

		public synchronized void clearGroupBy() {
			this.groupBy.clear();
		}
		
		public synchronized void addGroupBy(Attribute s) {
			this.groupBy.add(s);
		}
		
		/**
		 * Returns the internal list itself, so holders see later clearGroupBy and addGroupBy
		 * calls.
		 */
		public synchronized List<Attribute> getGroupBy() {
			return groupBy;
		}
	}
}
