package nl.zenderix.trace.analysis.handlers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.zenderix.dset.trace.analysis.DependencyParseException;
import nl.zenderix.dset.trace.analysis.DependencyProvider;
import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Data dependencies for the critical path analysis, read from an XML file that names pairs of
 * claims by attribute values:
 *
 * <pre>
 * &lt;dependencies&gt;
 *   &lt;dependency&gt;
 *     &lt;source&gt;&lt;attribute name="task" value="capture"/&gt;&lt;/source&gt;
 *     &lt;sink&gt;&lt;attribute name="task" value="transfer"/&gt;&lt;/sink&gt;
 *   &lt;/dependency&gt;
 * &lt;/dependencies&gt;
 * </pre>
 *
 * The root is <code>dependencies</code> with any number of <code>dependency</code> elements; each
 * has exactly one <code>source</code> and one <code>sink</code>, each holding one or more
 * <code>attribute</code> elements with a <code>name</code> and a <code>value</code>. A claim matches
 * a source or sink when, for every listed attribute, it has a claim attribute of that name with
 * that value (other attributes of the claim do not matter). {@link #isDependency(Task, Task)} is
 * true iff some dependency has a source matching the predecessor and a sink matching the
 * successor. Other elements are ignored.
 */
public final class XMLDependencyProvider implements DependencyProvider<Claim> {

	/** Per dependency: the source pattern (index 0) and the sink pattern (index 1). */
	private final List<Map<String, String>[]> pairs;

	private XMLDependencyProvider(List<Map<String, String>[]> pairs) {
		this.pairs = pairs;
	}

	/**
	 * Reads the file with the JDK's DOM parser.
	 *
	 * @throws DependencyParseException if the file cannot be read, is not well-formed XML or does
	 *             not have the structure described above.
	 */
	@SuppressWarnings("unchecked")
	public static DependencyProvider<Claim> from(File xml) throws DependencyParseException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Reports errors by exceptions only (the default handler also prints them).
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(xml).getDocumentElement();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new DependencyParseException(xml.getName() + ": " + e.getMessage(), e);
		}
		if (!"dependencies".equals(root.getTagName())) {
			throw new DependencyParseException(xml.getName() + ": the root element must be <dependencies>, not <" + root.getTagName() + ">");
		}
		List<Map<String, String>[]> pairs = new ArrayList<Map<String, String>[]>();
		for (Element dependency : children(root, "dependency")) {
			pairs.add(new Map[] { pattern(xml, dependency, "source"), pattern(xml, dependency, "sink") });
		}
		return new XMLDependencyProvider(pairs);
	}

	/**
	 * The attribute name/value pairs of the only child element <code>tag</code> of the dependency.
	 */
	private static Map<String, String> pattern(File xml, Element dependency, String tag) throws DependencyParseException {
		List<Element> elements = children(dependency, tag);
		if (elements.size() != 1) {
			throw new DependencyParseException(xml.getName() + ": each <dependency> needs exactly one <" + tag + ">");
		}
		Map<String, String> pattern = new HashMap<String, String>();
		for (Element attribute : children(elements.get(0), "attribute")) {
			if (!attribute.hasAttribute("name") || !attribute.hasAttribute("value")) {
				throw new DependencyParseException(xml.getName() + ": each <attribute> needs a name and a value");
			}
			pattern.put(attribute.getAttribute("name"), attribute.getAttribute("value"));
		}
		if (pattern.isEmpty()) {
			throw new DependencyParseException(xml.getName() + ": each <" + tag + "> needs at least one <attribute>");
		}
		return pattern;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
				result.add((Element) n);
			}
		}
		return result;
	}

	@Override
	public boolean isDependency(Task<Claim> predecessor, Task<Claim> successor) {
		Map<String, String> pred = values(predecessor.getWrapped());
		Map<String, String> succ = values(successor.getWrapped());
		for (Map<String, String>[] pair : pairs) {
			if (pred.entrySet().containsAll(pair[0].entrySet()) && succ.entrySet().containsAll(pair[1].entrySet())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The claim's attribute values by attribute name.
	 */
	private static Map<String, String> values(Claim c) {
		Map<String, String> values = new HashMap<String, String>();
		for (Map.Entry<Attribute, char[]> e : c.getAttValMap().entrySet()) {
			values.put(e.getKey().getAttributeName(), new String(e.getValue()));
		}
		return values;
	}
}
