/*
 * Reads .strm specification files with Util.generate into OpNode trees and compares them by shape.
 * parse writes the given text to t.strm in a directory and is shared with ASTnodeTest. shape
 * renders a tree as operator names with leaf kinds in child order. The tests cover the bundled
 * example, a syntax error and its line, a missing file, and the nesting of operators.
 */
package nl.zenderix.trace.mtl.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading .strm files into OpNode trees. */
class UtilTest {

	/** the tree of a file with the given text */
	static OpNode parse(final Path dir, final String text) throws Exception {
		// The file name is fixed, so each call overwrites the previous text in that directory.
		final Path f = dir.resolve("t.strm");
		Files.writeString(f, text);
		return Util.generate(URI.createFileURI(f.toString()));
	}

	/** the tree's operators, leaves by kind, e.g. AND(LATENCY,NOT(GAP)) */
	static String shape(final OpNode n) {
		if (n.getBop() == OpNode.Op.LEAF)
			return n.getLeaf().getKind().name();
		final StringBuilder b = new StringBuilder(n.getBop().name()).append('(');
		// Puts a comma before every child but the first, recognised by the '(' just appended; a
		// child's own shape never ends in '('. Example: AND(LATENCY,GAP).
		n.getChildren().forEach(c -> b.append(b.charAt(b.length() - 1) == '(' ? "" : ",").append(shape(c)));
		return b.append(')').toString();
	}

	@Test
	void example() throws Exception {
		// The relative path resolves against the working directory's parent, so the test relies on
		// being run from a directory that has examples next to it.
		final OpNode root = Util.generate(URI.createFileURI(new File("../examples/spec.strm").getAbsolutePath()));
		assertEquals("AND(AND(LATENCY,GAP),AND(OR(THROUGHPUT_JITTER,THROUGHPUT),IMPLY(PIPELINE_DEPTH,NOT(BUFFER_OCCUPATION))))", shape(root));
		// AND → first AND → first child reaches the LATENCY leaf of the shape above.
		final ASTnode latency = root.getChildren().get(0).getChildren().get(0).getLeaf();
		assertEquals("frame", latency.getObjectIdKey());
		assertEquals("Latency from {\"task\" = \"capture\"} to {\"task\" = \"display\"} is at most 10.0 ms", latency.toString());
	}

	@Test
	void syntaxError(@TempDir final Path dir) {
		final DSLParseException e = assertThrows(DSLParseException.class,
				() -> parse(dir, "Object Identifier \"frame\"\n( Gap between consecutive {\"task\" = \"a\"} is at most 40 ms\n  And NOT Gap between consecutive {\"task\" = \"a\"} is at most 4.0 ms )"));
		assertEquals(2, e.getErrors().get(0).getLine(), e.getMessage());
		// A file that does not exist also ends in DSLParseException.
		assertThrows(DSLParseException.class, () -> Util.generate(URI.createFileURI(dir.resolve("none.strm").toString())));
	}

	@Test
	void operators(@TempDir final Path dir) throws Exception {
		final String g = "Gap between consecutive {\"t\" = \"a\", \"u\" = \"b\"} is at most 4.0 ms";
		// Keywords are accepted in the mixed case written here (NOT, Or, imply). The outer NOT
		// covers the whole parenthesised group, and "imply NOT g" nests as IMPLY(GAP,NOT(GAP)).
		assertEquals("NOT(OR(GAP,IMPLY(GAP,NOT(GAP))))", shape(parse(dir, "Object Identifier \"id\" NOT (" + g + " Or (" + g + " imply NOT " + g + "))")));
		// binary operators need their own parentheses
		assertThrows(DSLParseException.class, () -> parse(dir, "Object Identifier \"id\" (" + g + " And " + g + " Or " + g + ")"));
	}
}
