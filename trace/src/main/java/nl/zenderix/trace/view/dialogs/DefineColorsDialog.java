/*
 * Edits a table of colouring ids and colours, plus a random-colouring flag and a fallback colour.
 * The setters must run before the dialog opens: createDialogArea reads randomColoring and
 * undefinedColor for the initial widget states, and the id cell editor takes autoCompleteValues
 * when it is built. The table, buttons and editors all write straight into the rows list and the
 * fields, so the getters read the user's final state after the dialog closes.
 */
package nl.zenderix.trace.view.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColorCellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits the predefined claim colours: a table of colouring id (the joined values of the colouring
 * attributes, with auto-completion from the ids present in the trace) to colour, whether ids
 * without a colour get random colours, and the colour of the others. The dialog works on a copy;
 * {@link #getResults()} gives the table after OK (rows with an empty id are dropped; of equal ids
 * the upper row wins).
 */
public class DefineColorsDialog extends Dialog {

	private static final String TITLE = "Predefined Coloring";

	/** One table row. */
	private static final class Row {
		/**
		 * Mutable, because the two editing supports change a row in place and then refresh only
		 * that element.
		 */
		private String id;
		private Color color;

		private Row(String id, Color color) {
			this.id = id;
			this.color = color;
		}
	}

	/**
	 * This list is the viewer's input, not a copy; Add and Remove change it and then refresh. Its
	 * order is the table order, which decides which duplicate id wins in getResults.
	 */
	private final List<Row> rows = new ArrayList<Row>();
	private String[] autoCompleteValues = new String[0];
	private boolean randomColoring;
	/**
	 * Default grey, kept unless setUndefinedColor is given a non-null colour.
	 */
	private Color undefinedColor = new Color(null, 180, 180, 180);
	private TableViewer viewer;

	public DefineColorsDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * The rows to start with, sorted by id (the map itself is not changed).
	 */
	public void setInput(HashMap<String, Color> colors) {
		rows.clear();
		// Sorting goes by String natural order, so uppercase comes before lowercase: "B" sorts
		// before "a".
		for (Map.Entry<String, Color> e : new TreeMap<String, Color>(colors).entrySet()) {
			rows.add(new Row(e.getKey(), e.getValue()));
		}
	}

	public void setRandomColoring(boolean randomColoring) {
		this.randomColoring = randomColoring;
	}

	public void setUndefinedColor(Color undefinedColor) {
		// A null argument is ignored, so the previous colour stays.
		if (undefinedColor != null) {
			this.undefinedColor = undefinedColor;
		}
	}

	/**
	 * The colouring ids offered while an id is typed.
	 */
	public void setAutoCompleteValues(String[] values) {
		// Read only when IdCellEditor is constructed in createDialogArea, so a later call does not
		// affect an open dialog.
		this.autoCompleteValues = values;
	}

	public Map<String, Color> getResults() {
		Map<String, Color> results = new HashMap<String, Color>();
		// Walking from the bottom lets upper rows overwrite lower ones: with rows ("a", red) then
		// ("a", blue), i=1 puts blue and i=0 replaces it with red. Ids left empty, including
		// whitespace-only ones that setValue trimmed, are skipped.
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (!rows.get(i).id.isEmpty()) {
				results.put(rows.get(i).id, rows.get(i).color);
			}
		}
		return results;
	}

	public boolean isRandomColoring() {
		return randomColoring;
	}

	public Color getUndefinedColor() {
		return undefinedColor;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(TITLE);
		composite.setLayout(new GridLayout(2, false));

		// MULTI selection lets Remove delete several rows at once.
		viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableData.heightHint = 250;
		viewer.getTable().setLayoutData(tableData);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setContentProvider(new ArrayContentProvider());
		addIdColumn();
		addColorColumn();
		viewer.setInput(rows);

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		Button add = new Button(buttons, SWT.PUSH);
		add.setText("Add");
		add.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		add.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A new row starts with an empty id and white; if its id stays empty, getResults
				// drops it. The refresh must come before editElement so the row already exists in
				// the table when its id cell opens for editing.
				Row row = new Row("", new Color(null, 255, 255, 255));
				rows.add(row);
				viewer.refresh();
				viewer.editElement(row, 0);
			}
		});
		Button remove = new Button(buttons, SWT.PUSH);
		remove.setText("Remove");
		remove.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		remove.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Row does not override equals, so the selected rows are removed by identity, and
				// rows with equal ids stay separate.
				rows.removeAll(((IStructuredSelection) viewer.getSelection()).toList());
				viewer.refresh();
			}
		});

		addUndefinedColor(composite);
		applyDialogFont(composite);
		return composite;
	}

	private void addIdColumn() {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText("Coloring id");
		column.getColumn().setWidth(220);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((Row) element).id;
			}
		});
		// One editor instance serves every row of the column.
		final CellEditor editor = new IdCellEditor(viewer.getTable());
		column.setEditingSupport(new EditingSupport(viewer) {
			@Override
			protected CellEditor getCellEditor(Object element) {
				return editor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				return ((Row) element).id;
			}

			@Override
			protected void setValue(Object element, Object value) {
				((Row) element).id = ((String) value).trim();
				viewer.update(element, null);
			}
		});
	}

	private void addColorColumn() {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText("Color");
		column.getColumn().setWidth(100);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				RGB rgb = ((Row) element).color.getRGB();
				// Shows the colour as hex, for example RGB(255, 128, 0) as "#FF8000".
				return String.format("#%02X%02X%02X", rgb.red, rgb.green, rgb.blue);
			}

			@Override
			public Color getBackground(Object element) {
				return ((Row) element).color;
			}
		});
		// The cell editor's button opens a ColorDialog.
		final CellEditor editor = new ColorCellEditor(viewer.getTable());
		column.setEditingSupport(new EditingSupport(viewer) {
			@Override
			protected CellEditor getCellEditor(Object element) {
				return editor;
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected Object getValue(Object element) {
				// ColorCellEditor works on RGB values, so a new Color is built from the chosen RGB
				// in setValue.
				return ((Row) element).color.getRGB();
			}

			@Override
			protected void setValue(Object element, Object value) {
				((Row) element).color = new Color(null, (RGB) value);
				viewer.update(element, null);
			}
		});
	}

	/**
	 * The random colouring check box and the undefined colour button; the colour applies only
	 * without random colouring.
	 */
	private void addUndefinedColor(Composite composite) {
		final Button random = new Button(composite, SWT.CHECK);
		random.setText("Random colors for ids without a defined color");
		random.setSelection(randomColoring);
		random.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		Composite line = new Composite(composite, SWT.NONE);
		line.setLayout(new GridLayout(2, false));
		line.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		final Button button = new Button(line, SWT.PUSH);
		button.setText("Undefined color...");
		final Label swatch = new Label(line, SWT.BORDER);
		swatch.setLayoutData(new GridData(40, 16));
		swatch.setBackground(undefinedColor);
		// The colour button is enabled only while random colouring is off; the check box listener
		// below keeps this in step.
		button.setEnabled(!randomColoring);

		random.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				randomColoring = random.getSelection();
				button.setEnabled(!randomColoring);
			}
		});
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ColorDialog dialog = new ColorDialog(getShell());
				dialog.setRGB(undefinedColor.getRGB());
				// open returns null when the colour dialog is cancelled, which leaves the colour
				// and swatch unchanged.
				RGB rgb = dialog.open();
				if (rgb != null) {
					undefinedColor = new Color(null, rgb);
					swatch.setBackground(undefinedColor);
				}
			}
		});
	}

	/**
	 * A text cell editor that proposes the colouring ids of the trace while typing. It stays open
	 * while the proposal popup has the focus.
	 */
	private final class IdCellEditor extends TextCellEditor {
		private final ContentProposalAdapter proposals;

		private IdCellEditor(Composite parent) {
			super(parent);
			SimpleContentProposalProvider provider = new SimpleContentProposalProvider(autoCompleteValues);
			provider.setFiltering(true);
			// No key stroke and no activation characters: any typed character opens the proposals.
			proposals = new ContentProposalAdapter(text, new TextContentAdapter(), provider, null, null);
			// Accepting a proposal replaces the whole text with the chosen id instead of inserting
			// it at the cursor.
			proposals.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		}

		@Override
		protected void focusLost() {
			// While the proposal popup has the focus, the text loses focus; skipping
			// super.focusLost then keeps the editor from applying the partial text and closing
			// before a proposal can be accepted.
			if (!proposals.isProposalPopupOpen()) {
				super.focusLost();
			}
		}

		@Override
		protected boolean dependsOnExternalFocusListener() {
			// Returning false makes the editor listen for its own focus loss, so the focusLost
			// override above is the one that runs.
			return false;
		}
	}
}
