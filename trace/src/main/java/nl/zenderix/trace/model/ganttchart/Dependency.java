package nl.zenderix.trace.model.ganttchart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A representation of the model object '<em><b>Dependency</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Dependency#getDependencyType
 * <em>Dependency Type</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Dependency#getContext
 * <em>Context</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Dependency#getAttValMap
 * <em>Attribute Values</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Dependency#getSource
 * <em>Source</em>}</li>
 * <li>{@link nl.zenderix.trace.model.ganttchart.Dependency#getSink <em>Sink</em>}</li>
 * </ul>
 * </p>
 */
public class Dependency {

	/**
	 * A new dependency, or one whose type is set to null, uses SOURCE_STOP2_SINK_START.
	 */
	protected static final DependencyType DEPENDENCY_TYPE_DEFAULT = DependencyType.SOURCE_STOP2_SINK_START;

	protected DependencyType dependencyType = DEPENDENCY_TYPE_DEFAULT;

	protected Context context;

	/**
	 * The cached value of the '{@link #getAttValMap() <em>Attribute
	 * Values</em>}' map.
	 */
	protected HashMap<Attribute, char[]> attributeValueMap = null;

	protected Claim source;

	protected Claim sink;

	protected Dependency() {
	}

	/**
	 * Returns the value of the '<em><b>Dependency Type</b></em>' attribute.
	 * The default value is {@link DependencyType#SOURCE_STOP2_SINK_START}.
	 * 
	 * @return the value of the '<em>Dependency Type</em>' attribute.
	 * @see nl.zenderix.trace.model.ganttchart.DependencyType
	 */
	public DependencyType getDependencyType() {
		return dependencyType;
	}

	/**
	 * Sets the value of the '{@link Dependency#getDependencyType
	 * <em>Dependency Type</em>}' attribute; <code>null</code> restores the
	 * default.
	 * 
	 * @param newDependencyType
	 *            the new value of the '<em>Dependency Type</em>' attribute.
	 * @see nl.zenderix.trace.model.ganttchart.DependencyType
	 */
	public void setDependencyType(DependencyType newDependencyType) {
		// Because null maps to the default, this setter never stores null in the type.
		dependencyType = (newDependencyType == null ? DEPENDENCY_TYPE_DEFAULT
				: newDependencyType);
	}

	/**
	 * Returns the value of the '<em><b>Context</b></em>' reference.
	 * 
	 * @return the value of the '<em>Context</em>' reference.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Sets the value of the '{@link Dependency#getContext <em>Context</em>}'
	 * reference.
	 * 
	 * @param newContext
	 *            the new value of the '<em>Context</em>' reference.
	 */
	public void setContext(Context newContext) {
		context = newContext;
	}

	/**
	 * Replaces the attribute value map by a new, empty one.
	 *
	 * @param aCapacity is the initial capacity of the new map.
	 */
	public void newAttValMap(int aCapacity) {
		// This discards any existing entries. Load factor 1 lets the table fill before it grows: a
		// capacity of 3 rounds up to a table of 4, which rehashes only on the 5th entry.
		attributeValueMap = new HashMap<Attribute, char[]>(aCapacity, 1);
	}

	public HashMap<Attribute, char[]> getAttValMap() {
		// The fallback capacity is 1. Callers that know the attribute count should call
		// newAttValMap first so the map does not grow repeatedly.
		if (attributeValueMap == null) {
			newAttValMap(1);
		}
		return attributeValueMap;
	}

	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * 
	 * @return the value of the '<em>Source</em>' reference.
	 */
	public Claim getSource() {
		return source;
	}

	/**
	 * Sets the value of the '{@link Dependency#getSource <em>Source</em>}'
	 * reference.
	 * 
	 * @param newSource
	 *            the new value of the '<em>Source</em>' reference.
	 */
	public void setSource(Claim newSource) {
		source = newSource;
	}

	/**
	 * Returns the value of the '<em><b>Sink</b></em>' reference.
	 * 
	 * @return the value of the '<em>Sink</em>' reference.
	 */
	public Claim getSink() {
		return sink;
	}

	/**
	 * Sets the value of the '{@link Dependency#getSink <em>Sink</em>}'
	 * reference.
	 * 
	 * @param newSink
	 *            the new value of the '<em>Sink</em>' reference.
	 */
	public void setSink(Claim newSink) {
		sink = newSink;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("Dependency:\n");
		// The hash code identifies this object in the output, since source and sink below are also
		// printed only by hash code.
		result.append("   hashcode : " + hashCode() + "\n");
		result.append("   context  : "
				+ ((context == null) ? "null" : context.getContextName()) + "\n");
		// HashMap iteration order is unspecified, so attribute lines can appear in any order.
		if (attributeValueMap != null) {
			for (Iterator<Map.Entry<Attribute, char[]>> ia = attributeValueMap.entrySet().iterator(); ia
					.hasNext();) {
				Map.Entry<Attribute, char[]> entry = ia.next();
				result.append("   attribute: " + entry.getKey().getAttributeName()
						+ " = " + String.valueOf(entry.getValue()) + "\n");
			}
		} else {
			result.append("   no attributes\n");
		}
		result.append("   Type     : " + dependencyType + "\n");
		// Source and sink are dereferenced directly, so both must be set before printing.
		result.append("   Source   : " + source.hashCode()  + "\n");
		result.append("   Sink     : " + sink.hashCode()  + "\n");
		return result.toString();
	}
} // Dependency
