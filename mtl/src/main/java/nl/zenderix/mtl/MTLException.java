package nl.zenderix.mtl;

/**
 * A syntax or semantic error in an MTL text; lexical errors are raised as
 * {@link nl.zenderix.mtl.parser.TokenMgrError} instead.
 */
public class MTLException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what is wrong, and where
	 */
	public MTLException(final String message) {
		super(message);
	}

	/**
	 * @param message what is wrong, and where
	 * @param cause the parser's exception
	 */
	public MTLException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
