package nl.zenderix.trace.mtl.ui;

/**
 * A StreamDSL specification could not be checked on the trace.
 */
public class DSLcheckException extends Exception {

	private static final long serialVersionUID = 1L;

	public DSLcheckException(String message) {
		super(message);
	}

	public DSLcheckException(String message, Throwable cause) {
		super(message, cause);
	}
}
