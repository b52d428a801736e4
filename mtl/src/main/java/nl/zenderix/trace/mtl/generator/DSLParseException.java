package nl.zenderix.trace.mtl.generator;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A StreamDSL file that could not be read or parsed: its URI and its errors, each with a line.
 */
public class DSLParseException extends Exception {

	private static final long serialVersionUID = 1L;

	private final URI uri;
	private final List<Resource.Diagnostic> errors;

	/**
	 * @param uri the file
	 * @param errors its syntax errors (or the read error)
	 */
	public DSLParseException(final URI uri, final List<Resource.Diagnostic> errors) {
		super(uri + errors.stream().map(d -> "\nLine " + d.getLine() + " : " + d.getMessage()).reduce("", String::concat));
		this.uri = uri;
		this.errors = List.copyOf(errors);
	}

	/**
	 * @return the file
	 */
	public URI getURI() {
		return uri;
	}

	/**
	 * @return the errors, in file order
	 */
	public List<Resource.Diagnostic> getErrors() {
		return errors;
	}
}
