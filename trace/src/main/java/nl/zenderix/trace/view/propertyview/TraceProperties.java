/*
 * Backs a property sheet with a map from property id to value: setPropertyValue stores or replaces
 * an entry, resetPropertyValue removes it, and isPropertySet reports whether the id is a key.
 * getPropertyDescriptors builds descriptors from the current keys, so the rows shown follow the
 * map's contents.
 */
package nl.zenderix.trace.view.propertyview;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Connects the custom property descriptor with the data (of events) to be presented
 * 
 */
public class TraceProperties implements IPropertySource {

	private HashMap<Object, Object> properties;
	
	public TraceProperties() {
		properties = new HashMap<Object, Object>();
	}
	
	@Override
	public Object getEditableValue() {
		return this;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The array is sized to the map before the loop and filled in HashMap iteration order,
		// which is unspecified; each key's toString becomes its display name.
		IPropertyDescriptor[] propertyDescriptor = new IPropertyDescriptor[properties.size()];
		int i = 0;
	    for(Map.Entry<Object, Object> entry : properties.entrySet()) {
	        propertyDescriptor[i] = new CustomPropertyDescriptor(entry.getKey(), entry.getKey().toString());
	        i++;
	    }
		return propertyDescriptor;
	}

	@Override
	public Object getPropertyValue(Object id) {
		return properties.get(id);
	}

	@Override
	public boolean isPropertySet(Object id) {
		if (properties.containsKey(id)) 
			return true;
		else
			return false;
	}

	@Override
	public void resetPropertyValue(Object id) {
		properties.remove(id);
		
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		properties.put(id, value);

	}
	
	@Override
	public String toString (){
		return "";		
	}

}
