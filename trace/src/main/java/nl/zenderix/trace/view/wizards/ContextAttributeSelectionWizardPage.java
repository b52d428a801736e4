package nl.zenderix.trace.view.wizards;

import java.util.ArrayList;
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
import org.eclipse.swt.widgets.Label;

/**
 * The {@link WizardPage} to select {@link Attribute}s to filter on.
 *
 */
public class ContextAttributeSelectionWizardPage extends WizardPage {
	
	/**
	 * The {@link TraceFilterWizard} to which this {@link WizardPage} belongs.
	 */
	private TraceFilterWizard wizard = null;
	
	/**
	 * The viewer containing all checkboxes of this {@link WizardPage}.
	 */
	private CheckboxTableViewer listViewer;
	
	/**
	 * The {@link TraceEditor} to get the {@link Project} from.
	 */
	private TraceEditor view;
	
	/**
	 * Constructor for the {@link ContextAttributeSelectionWizardPage} class.
	 * 
	 * @param wizard The {@link TraceFilterWizard} to which this {@link WizardPage} belongs.
	 */
	protected ContextAttributeSelectionWizardPage(TraceFilterWizard wizard) {
		// TraceFilterWizard.getNextPage finds the current value page by comparing page names with
		// attribute names. When no attribute carries this name, the next page is the value page of
		// the first checked attribute.
		super("TRACE Context Attribute Filter");
		this.wizard = wizard;
		this.setPageComplete(true);
	}

	@Override
	public void createControl(Composite parent) {
		
		// The title is built from the filter parameter, so "claim" gives "Claim Attribute Filter".
		setTitle(TraceUtils.capitalizeFirstLetter(wizard.getFilterParameter()) + " Attribute Filter");
		setMessage("Select the " + TraceUtils.capitalizeFirstLetter(wizard.getFilterParameter()) + " attributes to filter on.");
		
		// Get the current TRACE editor and its project
		view = CastHandler.castToRelevantView();
		Project project = view.getEditorFactory().getProject();
		
		// Get the right list of attributes and the list of already selected attributes
		ArrayList<Attribute> input = null;
		ArrayList<Attribute> initialSelection = null;
		HashSet<Attribute> effectiveInput = null;
		
		// Select based on the filter parameter what to show in here
		switch (wizard.getFilterParameter()) {
		// Each case fills three collections of the same kind: all attributes of the model, those
		// checked last time, and those that currently affect the model. An unknown parameter
		// leaves all three null, and the page then shows only the notice below.
		case "claim":
			input = project.getUserSettings().getClaimModelAttributes();
			initialSelection = project.getUserSettings().getClaimFilteringAttributes();
			//Get all attributes that affect the claim model (not the selected claims)
			effectiveInput = ModelQuery.selectClaimFilteredAttributes(project, 0);
			break;
		case "resource":
			input = project.getUserSettings().getResourceModelAttributes();
			initialSelection = project.getUserSettings().getResourceFilteringAttributes();
			//Get all attributes that affect the resource model (not the selected resources)
			effectiveInput = ModelQuery.selectResourceFilteredAttributes(project, 0);
			break;
		case "dependency":
			input = project.getUserSettings().getDependencyModelAttributes();
			initialSelection = project.getUserSettings().getDependencyFilteringAttributes();
			//Get all attributes that affect the dependency model (not the selected dependencies)
			effectiveInput = ModelQuery.selectDependencyFilteredAttributes(project, 0);
			break;
		default:
			System.err.println("No proper input parameter given: " + wizard.getFilterParameter());
			break;
			
		}
	
		Composite contents = new Composite(parent, SWT.NONE);

		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The checkbox list and the buttons are built only when there is at least one attribute.
		// Otherwise a label is shown and listViewer stays null, which getSelection handles.
		if ((input != null) && (input.size() > 0)) {
			
			// Create the primary list of possibilities
			listViewer = CheckboxTableViewer.newCheckList(contents, SWT.BORDER);
			listViewer.getTable().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
			
			// Add a selectionChangedListener to veryfy the selections
			listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				
				@Override
				public void selectionChanged(final SelectionChangedEvent event) {
					// Get the viewer of the event
					CheckboxTableViewer source = (CheckboxTableViewer) event.getSource();
					
					if(source.getCheckedElements().length > 0) {
						setPageComplete(true);
					}
					else {
						setPageComplete(true);
					}
					
				}
			});
			
			// Create the labelprovider
			listViewer.setLabelProvider(new LabelProvider() {
				//Set the way to display the item correctly
	    		@Override
	    		public String getText(final Object element) {
	    			final Attribute att = (Attribute) element;
	    			return att.getAttributeName();
				}
	    	});
			
			// Use a new class to also display the attributes that have no claims attached in gray letters
	        listViewer.setLabelProvider(new myLabelProvider(effectiveInput));
	        	        
	        listViewer.setContentProvider(new ArrayContentProvider());
			listViewer.setInput(input);
			// initialSelection is set in the same case as input, so it is non-null whenever the
			// list is shown. The viewer matches checked elements with equals, so the stored
			// attributes must equal entries of input to appear checked.
			listViewer.setCheckedElements( initialSelection.toArray() );
			// Re-applying the current selection makes the viewer notify its selection listeners
			// after the programmatic checks.
			listViewer.setSelection(listViewer.getSelection(), true);
			
			addSelectionButtons(contents);
		}
		else {
			Label l = new Label(contents, SWT.NONE);
			l.setText("There are no " + TraceUtils.capitalizeFirstLetter(wizard.getFilterParameter()) + " attributes to filter on.");
		}

		setControl(contents);
		setPageComplete(true);
	}
	
	/**
	 * Label provider that grays out attributes not in the effective set. The set must be non-null,
	 * because getForeground calls contains on it for every row. That holds here, since the list is
	 * only built when a known parameter also filled effectiveInput.
	 */
	public class myLabelProvider extends LabelProvider implements ITableLabelProvider, IColorProvider {

		/**
		 * The attributes that actually have values that are selected and will affect the filtering.
		 */
		private HashSet<Attribute> effectiveValues;

		/** The gray of the rows outside the effective set, disposed with this provider. */
		private final Color gray = new Color(Display.getCurrent(),127,127,127);
		
		/**
		 * Constructor for the {@link myLabelProvider} class.
		 * 
		 * @param effectiveInput The attributes that actually have values that are selected and will affect the filtering.
		 */
		public myLabelProvider(final HashSet<Attribute> effectiveInput) {
			effectiveValues = effectiveInput;
		}

		@Override
		public Color getForeground(final Object element) {
			//Gray foreground for those attributes that exist but have no values in the selection
			if(effectiveValues.contains(element)) {
				return null;
			}
			else {
				// Mid gray, 127 of 255 on each channel.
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
			return ((Attribute) element).getAttributeName();
		}
		
	}
	
	/**
	 * adds the two buttons to the dialog.
	 * 
	 * @param composite The {@link Composite} on which to draw the buttons.
	 */
	private void addSelectionButtons(final Composite composite) {
		// A two-column grid puts Select All and Deselect All side by side, and a zero margin
		// aligns them with the table's left edge.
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
				// Re-applying the selection notifies the selection listeners after all boxes were
				// checked, as is also done after the initial checks.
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
	 * Returns the selected {@link Attribute}s in here.
	 * 
	 * @return The selected {@link Attribute}s.
	 */
	public Object[] getSelection() {
        // Returns an empty array, not null, when no list was built, so the wizard can loop over
        // the result directly.
        return (this.listViewer == null) ? new Object[0] : this.listViewer.getCheckedElements();
    }
}
