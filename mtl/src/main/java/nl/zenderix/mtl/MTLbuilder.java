package nl.zenderix.mtl;

import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.zenderix.mtl.MTLformula.Op;
import nl.zenderix.mtl.parser.MTLParser;
import nl.zenderix.mtl.parser.ParseException;

/**
 * Builds MTL formulas: from text ({@link #from}) or one operator at a time (used by the parser).
 * <p>
 * <b>Syntax.</b> A text holds one or more formulas, each optionally followed by {@code ;}.
 * Whitespace is insignificant; {@code #} starts a comment that runs to the end of the line (so
 * lines starting with {@code #} are skipped). From loosest to tightest binding:
 * <pre>
 * text     ::= ( tagged [";"] )+
 * tagged   ::= [ NAME "=" ["-"] INT ( "," NAME "=" ["-"] INT )* ":" ] formula
 * formula  ::= f "-&gt;" f                  implication (right associative)
 *            | f "||" f                   or
 *            | f "&amp;&amp;" f                   and
 *            | f "U" [interval] f         until (right associative)
 *            | "!" f | "F" [interval] f | "G" [interval] f    not, eventually, globally
 *            | "true" | "(" f ")" | "{" pair ( "," pair )* "}"
 * pair     ::= s "=" s      s is a word (no blank and none of { } = , " #) or a "quoted string" (\" and \\ escaped)
 * interval ::= "[" NUM "," NUM "]" | "[" NUM "," "inf" ")"      absent means [0, inf)
 * </pre>
 * NUM is a decimal number (e.g. {@code 40} or {@code 0.5}) in the trace's time unit; bounds are
 * inclusive. The tags are integer properties of the formula, read by
 * {@link MTLformula#getProperty(String)} as a Long; {@code F}, {@code G}, {@code U}, {@code true}
 * and {@code inf} cannot be property names. A pair set {@code {key = value, ...}} is an atomic
 * proposition ({@link DefaultAtomicProposition}); the key {@code mtl} is reserved for the claim event
 * ({@code start} or {@code end}).
 * <p>
 * <b>Meaning</b> at state i of a timed state sequence (t<sub>i</sub> its time):
 * {@code F[a,b] f} holds when f holds at some state j &gt;= i with a &lt;= t<sub>j</sub>-t<sub>i</sub> &lt;= b;
 * {@code G[a,b] f} when f holds at all such states; {@code f U[a,b] g} when g holds at such a state
 * j and f holds at every state from i up to (not including) j. A formula is checked at the first
 * state (see {@link MTLchecker}).
 * <p>
 * Examples:
 * <pre>
 * # each start of A for frame 3 is followed by an end of B for frame 3 within 10 to 40 time units
 * VALUE = 3 : G ({mtl = start, name = A, frame = 3} -&gt; F[10, 40] {mtl = end, name = B, frame = 3});
 * !{name = B} U[0, 5] {"task name" = "decode frame"}
 * G[0, inf) ({resource = cpu0} || {resource = cpu1})
 * </pre>
 */
public final class MTLbuilder {

	/** the constant true */
	private static final MTLformula TRUE = new MTLformula(Op.TRUE, null, null, null, 0, 0);

	private MTLbuilder() {
	}

	/**
	 * Parses a text of formulas.
	 * @param text the text (see the class comment)
	 * @param factory creates the atomic propositions
	 * @return the formulas, in text order
	 * @throws MTLException on a syntax error, or when the text holds no formula
	 * @throws nl.zenderix.mtl.parser.TokenMgrError on a lexical error (a character that starts no token)
	 */
	public static List<MTLformula> from(final String text, final DefaultAtomicPropositionFactory factory) throws MTLException {
		try {
			return new MTLParser(new StringReader(text)).parse(factory);
		} catch (final ParseException e) {
			throw new MTLException(e.getMessage(), e);
		}
	}

	/**
	 * @return the constant true
	 */
	public static MTLformula mtrue() {
		return TRUE;
	}

	/**
	 * @param ap a proposition
	 * @return the formula holding where ap holds
	 */
	public static MTLformula ap(final AtomicProposition ap) {
		return new MTLformula(Op.AP, ap, null, null, 0, 0);
	}

	/**
	 * @param f a formula
	 * @return !f
	 */
	public static MTLformula not(final MTLformula f) {
		return new MTLformula(Op.NOT, null, f, null, 0, 0);
	}

	/**
	 * @param f a formula
	 * @param g a formula
	 * @return f &amp;&amp; g
	 */
	public static MTLformula and(final MTLformula f, final MTLformula g) {
		return new MTLformula(Op.AND, null, f, g, 0, 0);
	}

	/**
	 * @param f a formula
	 * @param g a formula
	 * @return f || g
	 */
	public static MTLformula or(final MTLformula f, final MTLformula g) {
		return new MTLformula(Op.OR, null, f, g, 0, 0);
	}

	/**
	 * @param f a formula
	 * @param g a formula
	 * @return f -&gt; g
	 */
	public static MTLformula implies(final MTLformula f, final MTLformula g) {
		return new MTLformula(Op.IMPLIES, null, f, g, 0, 0);
	}

	/**
	 * @param lb lower bound, &gt;= 0
	 * @param ub upper bound, &gt;= lb, possibly infinite
	 * @param f a formula
	 * @return F[lb, ub] f
	 */
	public static MTLformula eventually(final double lb, final double ub, final MTLformula f) {
		return new MTLformula(Op.EVENTUALLY, null, f, null, check(lb, ub), ub);
	}

	/**
	 * @param lb lower bound, &gt;= 0
	 * @param ub upper bound, &gt;= lb, possibly infinite
	 * @param f a formula
	 * @return G[lb, ub] f
	 */
	public static MTLformula globally(final double lb, final double ub, final MTLformula f) {
		return new MTLformula(Op.GLOBALLY, null, f, null, check(lb, ub), ub);
	}

	/**
	 * @param f a formula
	 * @param lb lower bound, &gt;= 0
	 * @param ub upper bound, &gt;= lb, possibly infinite
	 * @param g a formula
	 * @return f U[lb, ub] g
	 */
	public static MTLformula until(final MTLformula f, final double lb, final double ub, final MTLformula g) {
		return new MTLformula(Op.UNTIL, null, f, g, check(lb, ub), ub);
	}

	/**
	 * @param f a formula
	 * @param properties integer properties such as VALUE
	 * @return f tagged with the properties (replacing those it had)
	 */
	public static MTLformula withProperties(final MTLformula f, final Map<String, Long> properties) {
		return f.with(Collections.unmodifiableMap(new LinkedHashMap<>(properties)));
	}

	private static double check(final double lb, final double ub) {
		if (!(0 <= lb && lb <= ub))
			throw new IllegalArgumentException("bad interval [" + lb + ", " + ub + "]");
		return lb;
	}
}
