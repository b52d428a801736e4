/*
 * Checked exception that carries an optional message and cause through the four standard Exception
 * constructors, adding no state.
 */
package nl.zenderix.dset.trace.analysis;

public class DependencyParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DependencyParseException() {
		super();
	}

	public DependencyParseException(String message) {
		super(message);
	}

	public DependencyParseException(Throwable cause) {
		super(cause);
	}

	public DependencyParseException(String message, Throwable cause) {
		super(message, cause);
	}

}
