package nl.zenderix.trace.controller.parsers;

/**
 * A syntax or consistency error in a configuration, trace or quantity file, with the number of
 * the line it was found on (0 when the error belongs to no line, e.g. a missing required tag).
 */
public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;

	/** The line number, counting from 1; 0 for none. */
	private final int linenr;

	public ParserException(String msg) {
		this(msg, 0);
	}

	public ParserException(String msg, int linenr) {
		super(msg);
		this.linenr = linenr;
	}

	/**
	 * @param msg
	 *            the error.
	 * @param source
	 *            the path of the file, added to the message.
	 * @param linenr
	 *            the line number.
	 */
	public ParserException(String msg, String source, int linenr) {
		this(msg + " (" + source + ")", linenr);
	}

	/**
	 * @return the number of the line of the error, or 0.
	 */
	public int getLinenr() {
		return linenr;
	}
}
