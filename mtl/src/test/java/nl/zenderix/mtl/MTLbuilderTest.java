/*
 * Tests MTLbuilder's text syntax. Parsing should follow a fixed precedence. Printing should give
 * normalised text that parses back to the same print. Comment lines and integer properties placed
 * before a formula should be read. Malformed input should raise MTLException, while an unknown
 * character should raise TokenMgrError.
 */
package nl.zenderix.mtl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import nl.zenderix.mtl.parser.TokenMgrError;

/** Parsing and printing of the MTL text syntax. */
class MTLbuilderTest {

	/**
	 * MTLcheckerTest also uses this helper. Each call builds a new
	 * DefaultAtomicPropositionFactory, and the list holds one formula per ';'-separated entry.
	 */
	static List<MTLformula> parse(final String text) throws MTLException {
		return MTLbuilder.from(text, new DefaultAtomicPropositionFactory());
	}

	@Test
	void precedenceAndPrinting() throws MTLException {
		// The parenthesised twin shows the precedence: ! binds before &&, && before ||, F and G
		// before U, and U before ||, while -> groups to the right. A bare G equals G[0,inf).
		final MTLformula f = parse("!{p=a} && {p=b} || F[0,2] {p=c} U {p=d} -> G {p=e} -> true").get(0);
		assertEquals(parse("(((!{p=a}) && {p=b}) || ((F[0,2] {p=c}) U {p=d})) -> ((G[0,inf) {p=e}) -> true)").get(0), f);
		// Printing drops redundant parentheses, puts spaces around '=' and after ',', and prints
		// an unbounded G without an interval.
		assertEquals("!{p = a} && {p = b} || F[0, 2] {p = c} U {p = d} -> G {p = e} -> true", f.toString());
		// Parentheses that precedence needs are kept, and half-open and fractional intervals print
		// as written.
		assertEquals("({p = a} || {p = b}) && !(F[1, inf) {p = c} U[0, 0.5] {p = d})",
				parse("({p=a} || {p=b}) && !(F[1,inf) {p=c} U[0,0.5] {p=d})").get(0).toString());
		// Printing, reparsing and printing again must give the same text.
		assertEquals(List.of(f.toString()), List.of(parse(f.toString()).get(0).toString()));
	}

	@Test
	void commentsPropertiesAndPropositions() throws MTLException {
		final List<MTLformula> phis = parse("# a comment line\n"
				+ "VALUE = 3, K = -2 : F[0, 1.5] {mtl = start, \"task name\" = \"a \\\"b\\\"\"}; # trailing\n"
				+ "  # indented comment\n{x=1} U {x=1}");
		assertEquals(2, phis.size());
		assertEquals(3L, phis.get(0).getProperty("VALUE"));
		assertEquals(-2L, phis.get(0).getProperty("K"));
		assertNull(phis.get(1).getProperty("VALUE"));
		assertEquals("VALUE = 3, K = -2 : F[0, 1.5] {mtl = start, \"task name\" = \"a \\\"b\\\"\"}", phis.get(0).toString());
		final DefaultAtomicProposition ap = (DefaultAtomicProposition) Util.getAtomicPropositions(phis.get(0)).iterator().next();
		assertEquals(Map.of("mtl", "start", "task name", "a \"b\""), ap.getProperties());
		assertEquals(2, Util.getSubformulas(phis.get(1)).size());
	}

	@Test
	void errors() {
		for (final String bad : new String[] { "", "# only a comment", "F[0,2]", "{a=1} &&", "{mtl = middle}",
				"F[3,2] {a=1}", "VALUE = 1.5 : true", "{a=1, a=2}" })
			assertThrows(MTLException.class, () -> parse(bad), bad);
		assertThrows(TokenMgrError.class, () -> parse("{a=1} $ {b=2}"));
	}
}
