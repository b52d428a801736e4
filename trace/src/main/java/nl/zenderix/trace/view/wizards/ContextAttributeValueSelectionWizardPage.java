package nl.zenderix.trace.view.wizards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import nl.zenderix.trace.controller.handler.CastHandler;
import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Class which is able to show the sequence of {@link WizardPage}s that corresponds with the
 * a sequence of multiple {@link Attribute}'s and each of their possible values.
 *
 */
public class ContextAttributeValueSelectionWizardPage extends WizardPage {
	
	/**
	 * The {@link TraceFilterWizard} to which this {@link WizardPage} belongs.
	 */
	private TraceFilterWizard wizard = null;
	
	/**
	 * The {@link CheckboxTableViewer} in which all values can be selected of a certain {@link Attribute}. 
	 */
	private CheckboxTableViewer listViewer;
	
	/**
	 * The {@link Attribute} which has to be filtered on with this {@link WizardPage}.
	 */
	private Attribute att = null;
	
	/**
	 * The selected {@link Attribute}s.
	 */
	private Object[] selection = null;
	
	/**
	 * The {@link Comparator} to compare {@code char[]}'s with.
	 */
	private static final Comparator<char[]> CMP = new Comparator<char[]>() {
    	@Override
    	public int compare(final char[] o1, final char[] o2) {
    		// char[] has no natural order, so values are compared as Strings. The order is
    		// lexicographic by UTF-16 code, so "Z" sorts before "a" and "ab" before "b".
    		return new String(o1).compareTo(new String(o2));
    	}
	};
	
	/**
	 * Constructor for the {@link ContextAttributeValueSelectionWizardPage} class.
	 * 
	 * @param wizard The {@link TraceFilterWizard} on which this {@link WizardPage} is based.
	 * @param att The {@link Attribute} which has to be filtered on with this {@link WizardPage}.
	 */
	protected ContextAttributeValueSelectionWizardPage(final TraceFilterWizard wizard, final Attribute att) {
		// The page name is the attribute name, and TraceFilterWizard.getNextPage locates this page
		// by that name.
		super(att.getAttributeName());
		
		setTitle(TraceUtils.capitalizeFirstLetter(att.getAttributeName()) + " Value Filter");
		setMessage("Select the attribute values for " + TraceUtils.capitalizeFirstLetter(att.getAttributeName()) + " to display.");
		this.setPageComplete(true);
		
		this.wizard = wizard;
		this.att = att;
	}

	@Override
	public void createControl(final Composite parent) {
		// This is only an empty placeholder. The content is built in setVisible each time the page
		// is shown, so it reflects the current settings.
		Composite contents = new Composite(parent, SWT.NONE);
		setControl(contents);
		this.setPageComplete(true);
	}
	
	@Override
	public void setVisible(final boolean visible) {
		//Mind: this is called every time the page is set visible, even when it was visible before!
		super.setVisible(visible);
		
		// Each show fills the composite that createControl made. The hide branch below swaps in a
		// fresh empty one, so showing the page again never stacks a second table and button row.
		if(visible) {
			//Fill the page
			Composite contents = (Composite) getControl();
			contents.setLayout(new GridLayout());
			contents.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			// Get the current TRACE editor and its project
			TraceEditor view = CastHandler.castToRelevantView();
			Project project = view.getEditorFactory().getProject();
			
			// Get the right list of values of the attribute and the list of already selected values
			ArrayList<char[]> input = null;
			ArrayList<char[]> initialSelection = null;
			HashSet<String> effectiveInput = null;
			
			// Select based on the filter parameter what to show in here
			switch (wizard.getFilterParameter()) {
			// Values are looked up per attribute. An attribute with no stored selection yields a
			// null initialSelection, which is handled below.
			case "claim":
				input = project.getUserSettings().getClaimModelFilteringAttributeValues().get(att);
				initialSelection = project.getUserSettings().getClaimFilteringAttributeValues().get(att);
				//Get all attributes, their values that affect the claim model (not the selected claims)
				effectiveInput = ModelQuery.selectClaimFilteredAttributeValues(project, 0, att);
				break;
			case "resource":
				input = project.getUserSettings().getResourceModelFilteringAttributeValues().get(att);
				initialSelection = project.getUserSettings().getResourceFilteringAttributeValues().get(att);
				//Get all attributes, their values that affect the resource model (not the selected claims)
				effectiveInput = ModelQuery.selectResourceFilteredAttributeValues(project, 0, att);
				break;
    		case "dependency":
    			input = project.getUserSettings().getDependencyModelFilteringAttributeValues().get(att);
    			initialSelection = project.getUserSettings().getDependencyFilteringAttributeValues().get(att);
    			//Get all attributes, their values that affect the dependency model (not the selected claims)
    			effectiveInput = ModelQuery.selectDependencyFilteredAttributeValues(project, 0, att);
				break;
			default:
				break;
			}
			//Sort the input on character/alphabetical order (low to high)
			Collections.sort(input, CMP);
			
			// Create the primary list of possibilities
			listViewer = CheckboxTableViewer.newCheckList(contents, SWT.BORDER);
			final GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			listViewer.getTable().setLayoutData(data);
			
			// Add a selectionChangedListener to verify the selections
			listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				
				// This listener is the only writer of selection, so getSelection returns null
				// until it has fired.
				@Override
				public void selectionChanged(final SelectionChangedEvent event) {
					// Get the viewer of the event
					CheckboxTableViewer source = (CheckboxTableViewer) event.getSource();
					
					//Sets the final Objects[] as selection of this page.
					selection = source.getCheckedElements();
				}
			});
			
			// Create the labelprovider
			listViewer.setLabelProvider(new LabelProvider() {
				//Set the way to display the item correctly
	    		@Override
	    		public String getText(final Object element) {
					return String.valueOf((char[]) element);
				}
	    	});
			
			//Set the content provider to an array Content provider
	        listViewer.setContentProvider(new ArrayContentProvider());
	        
	        //Set the input
	        listViewer.setInput(input);
			// Arrays compare by identity, so only entries that are the same char[] objects as in
			// input get checked.
			if (initialSelection != null) {
				listViewer.setCheckedElements(initialSelection.toArray());
			}
			
			// Use a new class to also display the attributes that have no claims attached in gray letters
	        listViewer.setLabelProvider(new myLabelProvider(effectiveInput));
			// Re-applying the selection notifies the listener above, so selection holds the
			// initial checks even if the user changes nothing.
			listViewer.setSelection(listViewer.getSelection(), true);
			
			addSelectionButtons(contents);
			
			//Set all new parts of the page correctly
			contents.getParent().layout();
			contents.layout();
		}
		else {
			// Disposing drops the table, the buttons and their listeners. The selection field is
			// kept, so the checks made on this visit still reach performFinish.
			Composite contents = (Composite) getControl();
			Composite parent = contents.getParent();
			contents.dispose();
			createControl(parent);
		}
	}
	
	/**
	 * Label provider that grays out values missing from the effective set. That set must be
	 * non-null, because getForeground calls contains on it for every row.
	 */
	public class myLabelProvider extends LabelProvider implements ITableLabelProvider, IColorProvider {

		/**
		 * The values that actually have claims providing a value selected and will affect the filtering.
		 */
		private HashSet<String> effectiveValues;

		/** The gray of the rows outside the effective set, disposed with this provider. */
		private final Color gray = new Color(Display.getCurrent(),127,127,127);
		
		/**
		 * Constructor for the {@link myLabelProvider} class.
		 * 
		 * @param effectiveInput The values that actually have claims providing a value selected and will affect the filtering.
		 */
		public myLabelProvider(final HashSet<String> effectiveInput) {
			effectiveValues = effectiveInput;
		}

		@Override
		public Color getForeground(final Object element) {
			// The effective set holds Strings, while rows are char[], whose equals is identity.
			// The row is therefore converted before the lookup.
			String tempElement = String.valueOf((char[]) element);
			//Gray foreground for those attributes that exist but have no values in the selection
			if(effectiveValues.contains(tempElement)) {
				return null;
			}
			else {
				return gray;
			}
		}

		@Override
		public Color getBackground(final Object element) {
			return null;
		}

		@Override
		public void dispose() {
			gray.dispose();
			super.dispose();
		}

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			return String.valueOf((char[]) element);
		}
		
	}
	
	/**
	 * adds the two buttons to the dialog.
	 * 
	 * @param composite The {@link Composite} on which to draw the buttons.
	 */
	private void addSelectionButtons(final Composite composite) {
		final Composite buttonComposite = new Composite(composite, SWT.NONE);
		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, true, false));

		final Button selectButton = new Button(buttonComposite, SWT.NONE);
		selectButton.setText("Select All");
		SelectionListener listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				listViewer.setAllChecked(true);
				listViewer.setSelection(listViewer.getSelection(), true);
			}
		};
		selectButton.addSelectionListener(listener);

		final Button deselectButton = new Button(buttonComposite, SWT.NONE);
		deselectButton.setText("Deselect All");
		listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				listViewer.setAllChecked(false);
				listViewer.setSelection(listViewer.getSelection(), true);
			}
		};
		deselectButton.addSelectionListener(listener);
	}
	
	/**
	 * Returns the selected {@link Object}s in here
	 * 
	 * @return The selected {@link Object}s
	 */
	public Object[] getSelection() {
		// Returns null if the page was never shown or its listener never fired.
		// TraceFilterWizard.performFinish then leaves the stored values for this attribute as they
		// were.
		return this.selection;
	}
}
