/*
 * Parses Etl text with an injector from EtlStandaloneSetup and walks the resulting model. load
 * creates a named resource in an XtextResourceSet and reads the text as UTF-8 bytes. Syntax
 * problems land in the resource's error list, and load does not throw them. parse first checks
 * which grammar access is bound. It then walks a model of three elements (a signal, a
 * parameterised definition and a check) after resolving cross-references, and ends with one
 * malformed input.
 */
package nl.zenderix.trace.tl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.resource.XtextSyntaxDiagnostic;
import org.junit.jupiter.api.Test;

import com.google.inject.Injector;

import nl.zenderix.trace.tl.etl.*;
import nl.zenderix.trace.tl.services.EtlGrammarAccess;

/** Parses Etl text through the generated standalone setup and the checked-in EtlGrammarAccess. */
class EtlParseTest {

	/**
	 * Built once for the class. createInjectorAndDoEMFRegistration also registers the language
	 * with EMF.
	 */
	static final Injector INJECTOR = new EtlStandaloneSetup().createInjectorAndDoEMFRegistration();

	static Resource load(final String name, final String text) throws Exception {
		final XtextResourceSet set = INJECTOR.getInstance(XtextResourceSet.class);
		final Resource r = set.createResource(URI.createURI(name));
		// The options map is empty, and the bytes are decoded with the same UTF-8 used by
		// getBytes.
		r.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), Map.of());
		return r;
	}

	@Test
	void parse() throws Exception {
		// the checked-in class under src/main/java is the bound grammar access; its constructor cast every element by index
		final EtlGrammarAccess ga = assertInstanceOf(EtlGrammarAccess.class, INJECTOR.getInstance(IGrammarAccess.class));
		// Keyword_4_1 must be the resource-amount keyword of the Signal rule, so an index mismatch
		// shows up here.
		assertEquals("resource-amount", ga.getSignalAccess().getResourceAmountKeyword_4_1().getValue());

		// A resource-amount signal over a 10 ms window, a def whose task filter joins "t" with its
		// parameter i, and a check that ranges i over 0 to 3.
		final Resource r = load("ok.etl", "signal load: resource-amount {\"resource\" = \"cpu\"} over 10.0 ms\n"
				+ "def busy(i): during [0.0, 5.0] ms (start {\"task\" = \"t\" + i} and load <= 0.5)\n"
				+ "check all: forall (i : 0 ... 3) globally busy(i + 1)\n");
		// Resolves the references from busy to load and from the check to busy, so the assertSame
		// checks below see the model objects.
		EcoreUtil.resolveAll(r);
		assertTrue(r.getErrors().isEmpty(), r.getErrors().toString());
		final EtlModel m = (EtlModel) r.getContents().get(0);
		assertEquals(3, m.getElements().size());

		final SignalDef load = (SignalDef) m.getElements().get(0);
		final ResourceAmountSignal amount = (ResourceAmountSignal) load.getSignal();
		assertEquals("cpu", amount.getFilter().getKeyVals().get(0).getVal().getLeft());
		assertEquals(10.0, amount.getConvSpec().getWindowWidth());
		assertEquals(TimeUnitEnum.MS, amount.getConvSpec().getWindowUnit());

		final Def busy = (Def) m.getElements().get(1);
		assertEquals("i", busy.getParam());
		// during [0.0, 5.0] ms parses as a GloballyFormula with a timed interval.
		final GloballyFormula during = (GloballyFormula) busy.getFormula();
		assertEquals(5.0, during.getInterval().getInn().getUb());
		final AndOrFormula and = (AndOrFormula) during.getFormula();
		assertEquals(AndOr.AND, and.getOp());
		// A filter value is an IdString with a literal left part and an identifier part, here "t"
		// and i.
		final IdString task = ((ApFormula) and.getLeft()).getMtlAP().getFilter().getKeyVals().get(0).getVal();
		assertEquals("t+i", task.getLeft() + "+" + task.getId());
		final StlAp le = ((ApFormula) and.getRight()).getStlAP();
		// The comparison's reference is the SignalDef element itself.
		assertSame(load, le.getRef());
		assertEquals(CompOp.LE, le.getCompOp());

		final Check all = (Check) m.getElements().get(2);
		// forall (i : 0 ... 3) stores the variable and the two bounds as separate attributes.
		assertEquals("i 0 3", all.getVar() + " " + all.getLb() + " " + all.getUb());
		// Untimed globally wraps the call busy(i + 1), whose stored value is the offset 1.
		final ReferenceFormula ref = (ReferenceFormula) ((GloballyUntimedFormula) all.getFormula()).getFormula();
		assertSame(busy, ref.getDef());
		assertEquals(1, ref.getVal());

		// a digit-only number is an INT_T, so it cannot stand where a DOUBLE_T is due
		final Resource bad = load("bad.etl", "signal w: wip of job over 10 ms");
		assertFalse(bad.getErrors().isEmpty());
		// The first error is a syntax diagnostic from the parser, not a linking error.
		final Resource.Diagnostic e = assertInstanceOf(XtextSyntaxDiagnostic.class, bad.getErrors().get(0));
		assertTrue(e.getMessage().contains("expecting RULE_DOUBLE_T"), e.getMessage());
	}
}
