package nl.zenderix.trace.model.ganttchart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.graphics.Color;

/**
 * A representation of the model object '<em><b>User Settings</b></em>': how the traces of a
 * project are shown (view type, dependencies, the attributes used for grouping, colouring,
 * describing, filtering and labelling, the filter values and the claim colours).
 * <p>
 * The lists and maps are never <code>null</code>: callers change them in place. The model
 * attributes are the attributes found in the traces; the properties are internal attributes named
 * after {@link ClaimProperties}, {@link ResourceProperties} and {@link DependencyProperties}.
 * </p>
 */
public class UserSettings {

	protected ViewType viewType = ViewType.RESOURCE_VIEW;

	protected DependencyShowingType dependencyShowingType = DependencyShowingType.ALL;

	protected final ArrayList<Attribute> claimModelAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> resourceModelAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> dependencyModelAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> claimColoringAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> dependencyColoringAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> claimGroupingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> resourceGroupingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> claimDescribingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> resourceDescribingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> dependencyDescribingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> claimFilteringAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> resourceFilteringAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> dependencyFilteringAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> claimLabelingAttributes = new ArrayList<Attribute>();
	protected final ArrayList<Attribute> quantityAttributes = new ArrayList<Attribute>();

	/** The chosen filter values per filtering attribute. */
	protected final HashMap<Attribute, ArrayList<char[]>> claimFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();
	protected final HashMap<Attribute, ArrayList<char[]>> resourceFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();
	protected final HashMap<Attribute, ArrayList<char[]>> dependencyFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();

	/** All values found in the traces per filtering attribute. */
	protected final HashMap<Attribute, ArrayList<char[]>> claimModelFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();
	protected final HashMap<Attribute, ArrayList<char[]>> resourceModelFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();
	protected final HashMap<Attribute, ArrayList<char[]>> dependencyModelFilteringAttributeValues = new HashMap<Attribute, ArrayList<char[]>>();

	protected ArrayList<Attribute> claimProperties;
	protected ArrayList<Attribute> resourceProperties;
	protected ArrayList<Attribute> dependencyProperties;

	/** The colour per colouring id chosen by the user or given by the configuration. */
	protected final HashMap<String, Color> claimDefinedColors = new HashMap<String, Color>();

	/** The colour of claims whose colouring id has no colour when random colouring is off. */
	protected Color claimUndefinedColor = new Color(180, 180, 180);

	/** Whether claims whose colouring id has no defined colour get a random colour. */
	protected boolean claimRandomColoring = true;

	protected UserSettings() {
	}

	public ViewType getViewType() {
		return viewType;
	}

	public void setViewType(ViewType newViewType) {
		viewType = newViewType;
	}

	public DependencyShowingType getDependencyShowingType() {
		return dependencyShowingType;
	}

	public void setDependencyShowingType(DependencyShowingType newDependencyShowingType) {
		dependencyShowingType = newDependencyShowingType;
	}

	public ArrayList<Attribute> getClaimModelAttributes() {
		return claimModelAttributes;
	}

	public ArrayList<Attribute> getResourceModelAttributes() {
		return resourceModelAttributes;
	}

	public ArrayList<Attribute> getDependencyModelAttributes() {
		return dependencyModelAttributes;
	}

	public ArrayList<Attribute> getClaimColoringAttributes() {
		return claimColoringAttributes;
	}

	public ArrayList<Attribute> getDependencyColoringAttributes() {
		return dependencyColoringAttributes;
	}

	public ArrayList<Attribute> getClaimGroupingAttributes() {
		return claimGroupingAttributes;
	}

	public ArrayList<Attribute> getResourceGroupingAttributes() {
		return resourceGroupingAttributes;
	}

	public ArrayList<Attribute> getClaimDescribingAttributes() {
		return claimDescribingAttributes;
	}

	public ArrayList<Attribute> getResourceDescribingAttributes() {
		return resourceDescribingAttributes;
	}

	public ArrayList<Attribute> getDependencyDescribingAttributes() {
		return dependencyDescribingAttributes;
	}

	public ArrayList<Attribute> getClaimFilteringAttributes() {
		return claimFilteringAttributes;
	}

	public ArrayList<Attribute> getResourceFilteringAttributes() {
		return resourceFilteringAttributes;
	}

	public ArrayList<Attribute> getDependencyFilteringAttributes() {
		return dependencyFilteringAttributes;
	}

	public ArrayList<Attribute> getClaimLabelingAttributes() {
		return claimLabelingAttributes;
	}

	public List<Attribute> getQuantityAttributes() {
		return quantityAttributes;
	}

	public HashMap<Attribute, ArrayList<char[]>> getClaimFilteringAttributeValues() {
		return claimFilteringAttributeValues;
	}

	public HashMap<Attribute, ArrayList<char[]>> getResourceFilteringAttributeValues() {
		return resourceFilteringAttributeValues;
	}

	public HashMap<Attribute, ArrayList<char[]>> getDependencyFilteringAttributeValues() {
		return dependencyFilteringAttributeValues;
	}

	public HashMap<Attribute, ArrayList<char[]>> getClaimModelFilteringAttributeValues() {
		return claimModelFilteringAttributeValues;
	}

	public HashMap<Attribute, ArrayList<char[]>> getResourceModelFilteringAttributeValues() {
		return resourceModelFilteringAttributeValues;
	}

	public HashMap<Attribute, ArrayList<char[]>> getDependencyModelFilteringAttributeValues() {
		return dependencyModelFilteringAttributeValues;
	}

	/**
	 * @return one internal attribute per {@link ClaimProperties} literal, the same ones on every
	 *         call.
	 */
	public Collection<Attribute> getClaimProperties() {
		if (claimProperties == null) {
			claimProperties = internalAttributes(ClaimProperties.VALUES);
		}
		return claimProperties;
	}

	/**
	 * @return one internal attribute per {@link ResourceProperties} literal, the same ones on
	 *         every call.
	 */
	public Collection<Attribute> getResourceProperties() {
		if (resourceProperties == null) {
			resourceProperties = internalAttributes(ResourceProperties.VALUES);
		}
		return resourceProperties;
	}

	/**
	 * @return one internal attribute per {@link DependencyProperties} literal, the same ones on
	 *         every call.
	 */
	public Collection<Attribute> getDependencyProperties() {
		if (dependencyProperties == null) {
			dependencyProperties = internalAttributes(DependencyProperties.VALUES);
		}
		return dependencyProperties;
	}

	private static ArrayList<Attribute> internalAttributes(List<?> literals) {
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		for (Object literal : literals) {
			Attribute att = new Attribute();
			att.setAttributeName(literal.toString());
			att.setAttributeInternal(true);
			attributes.add(att);
		}
		return attributes;
	}

	public HashMap<String, Color> getClaimDefinedColors() {
		return claimDefinedColors;
	}

	public Color getClaimUndefinedColor() {
		return claimUndefinedColor;
	}

	public void setClaimUndefinedColor(Color newClaimUndefinedColor) {
		claimUndefinedColor = newClaimUndefinedColor;
	}

	public boolean getClaimRandomColoring() {
		return claimRandomColoring;
	}

	public void setClaimRandomColoring(boolean newClaimRandomColoring) {
		claimRandomColoring = newClaimRandomColoring;
	}

	@Override
	public String toString() {
		return "UserSettings [view: " + viewType + ", dependencies: " + dependencyShowingType + ", coloring: "
				+ names(claimColoringAttributes) + ", claim grouping: " + names(claimGroupingAttributes)
				+ ", resource grouping: " + names(resourceGroupingAttributes) + "]\n";
	}

	private static String names(List<Attribute> attributes) {
		ArrayList<String> names = new ArrayList<String>();
		for (Attribute att : attributes) {
			names.add(att.getAttributeName());
		}
		return names.toString();
	}
} // UserSettings
