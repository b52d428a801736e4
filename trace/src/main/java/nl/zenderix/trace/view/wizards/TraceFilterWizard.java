package nl.zenderix.trace.view.wizards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import nl.zenderix.trace.Activator;
import nl.zenderix.trace.controller.handler.CastHandler;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * Class that represents the wizard through which the claims, resources and dependencies have to be filtered based on their {@link Attribute}s and their values.
 *
 */
public class TraceFilterWizard extends Wizard {
	
	/**
	 * The {@link Project} in which all filtered appearances will be changed if needed.
	 */
	private Project project = null;
	
	/**
	 * The {@link TraceEditor} needed to do things to the view that is displaying the claims, resources and dependencies.
	 */
	private TraceEditor view = null;
	
	/**
	 * The {@link HashMap} that relates every {@link Attribute} to the dynamically created {@link IWizardPage}s.
	 */
	private HashMap<Attribute, IWizardPage> idPageMap = new HashMap<Attribute, IWizardPage>();
	
	/**
	 * This parameter provides information about the kind of {@link Object} (claim, resource or dependency) on which the filtering is applied.
	 */
	private String filterParameter;
	
	/**
	 * The attribute-selection page. getNextPage and performFinish read its checked attributes, so
	 * both rely on addPages having created it.
	 */
	private ContextAttributeSelectionWizardPage page1;
	
	/**
	 * The {@link Comparator} to compare {@link Attribute}s with.
	 */
	private static final Comparator<Attribute> CMP = new Comparator<Attribute>() {
		@Override
		public int compare(final Attribute o1, final Attribute o2) {
			return o1.getAttributeName().compareTo(o2.getAttributeName());
		}
	};
	
	/**
	 * Constructor for the {@link TraceFilterWizard} class.
	 * 
	 * @param parameter This parameter provides information about the kind of {@link Object} (claim, resource or dependency) on which the filtering is applied.
	 */
	public TraceFilterWizard(final String parameter) {
		filterParameter = parameter;
		setWindowTitle(TraceUtils.capitalizeFirstLetter(parameter) + " Filter Settings");
		setNeedsProgressMonitor(false);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/business-charts-128.png"));
		TrayDialog.setDialogHelpAvailable(true);
		
		// Get the current TRACE editor and its project
		view = CastHandler.castToRelevantView();
		project = view.getEditorFactory().getProject();
	}

	@Override
	public void addPages() {
		// Get the list of attributes on which the method will filter
		ArrayList<Attribute> input = null;
		
		// Select based on the filter parameter what to show in here
		switch (getFilterParameter()) {
		case "claim":
			input = project.getUserSettings().getClaimModelAttributes();
			break;
		case "resource":
			input = project.getUserSettings().getResourceModelAttributes();
			break;
		case "dependency":
			input = project.getUserSettings().getDependencyModelAttributes();
			break;
		default:
			System.err.println("No proper input parameter given: " + getFilterParameter());
			break;		
		}
		
		// An unknown filter parameter adds no pages at all.
		if(input != null) {
			//Sort the input on character/alphabetical order (low to high)
			Collections.sort(input, CMP);
			
			// add the first page
			page1 = new ContextAttributeSelectionWizardPage(this);
			addPage(page1);
			
			// iterate over all attributes and add a value page for every attribute.
			for(final Attribute att : input) {
				IWizardPage tempPage = new ContextAttributeValueSelectionWizardPage(this, att);
				addPage(tempPage);
				
				// add the page with the attribute as key value
	            idPageMap.put(att, tempPage);
			}
		}
	}
	
	@Override
	public IWizardPage getNextPage(final IWizardPage page) {
		//Returns the page that has to be shown hereafter.
		IWizardPage returnPage = null;
		
		ArrayList<Attribute> selection = new ArrayList<Attribute>();
		for (Object att : page1.getSelection()) {
			selection.add((Attribute) att);
		}
		
		// Stays -1 when page is not the value page of a checked attribute, as for the first page,
		// so the next page is the first checked attribute.
		int currentAtt = -1;
		for (Attribute attribute : selection) {
			if(page.getName().equals(attribute.getAttributeName())) {
				currentAtt = selection.indexOf(attribute);
			}
		}
		
		// With checked [A, C]: from A the index is 0, which leads to C. From C the index is 1, and
		// 2 is not below 2, so the result is null and there is no further Next.
		if((currentAtt + 1) < selection.size()) {
			returnPage = idPageMap.get(selection.get(currentAtt + 1));
		}
		
		return returnPage;
	}

	@Override
    public boolean performFinish() {
		//Need to be careful, due to the fact there are three lists of Attributes
		//The performFinish method is used for storing the information of all three lists
		ArrayList<Attribute> filterSelection = null;
		HashMap<Attribute, ArrayList<char[]>> filterSelectionValues = null;
		
		// Select based on the filter parameter what to show in here
		switch (filterParameter) {
		case "claim":
			filterSelection = project.getUserSettings().getClaimFilteringAttributes();
			filterSelectionValues = project.getUserSettings().getClaimFilteringAttributeValues();
			break;
		case "resource":
			filterSelection = project.getUserSettings().getResourceFilteringAttributes();
			filterSelectionValues = project.getUserSettings().getResourceFilteringAttributeValues();
			break;
		case "dependency":
			filterSelection = project.getUserSettings().getDependencyFilteringAttributes();
			filterSelectionValues = project.getUserSettings().getDependencyFilteringAttributeValues();
			break;
		default:
			return true;		
		}
		
		// The list is cleared and refilled in place, so the object returned by the user settings
		// itself holds the new selection.
		filterSelection.clear();
		
		for (final Object att : page1.getSelection()) {
			filterSelection.add((Attribute) att);
			//For every attribute check if there is a selection of values defined in the corresponding page
			ContextAttributeValueSelectionWizardPage tempPage = ((ContextAttributeValueSelectionWizardPage) idPageMap.get( att ));
			// Stored values are replaced only for attributes whose page recorded a selection; all
			// others keep their earlier values.
			if(tempPage.getSelection() != null) {
				filterSelectionValues.put((Attribute) att, new ArrayList<char[]>());
				for(final Object val : tempPage.getSelection()) {
					filterSelectionValues.get(att).add((char[]) val);
				}
			}
		}
		
		// Select based on the filter parameter what to do in here
		switch (filterParameter) {
		case "claim":
		case "resource":
		case "dependency":
			// After the redraw, execution falls through to the default return.
			view.fillFrame(false);
		default:
			return true;
		}
    }

	public String getFilterParameter() {
		return filterParameter;
	}
	public void setFilterParameter(final String filterParameter) {
		this.filterParameter = filterParameter;
	}
}
