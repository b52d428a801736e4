package nl.zenderix.trace.view.propertyview;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Custom property descriptor for view "ESI Trace Properties"
 * 
 */
public class CustomPropertyDescriptor extends PropertyDescriptor {

	/**
	 * Read-only descriptor: no cell editor is set, so the value cannot be edited in the sheet.
	 */
	public CustomPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
		
	}

}
