package nl.zenderix.trace.mtl.generator;

import java.io.IOException;
import java.util.List;

import nl.zenderix.trace.mtl.StreamDSLStandaloneSetup;
import nl.zenderix.trace.mtl.generator.OpNode.Op;
import nl.zenderix.trace.mtl.streamDSL.BExp;
import nl.zenderix.trace.mtl.streamDSL.Root;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.diagnostics.ExceptionDiagnostic;
import org.eclipse.xtext.resource.IResourceFactory;
import org.eclipse.xtext.resource.XtextResourceSet;

import com.google.inject.Injector;

/**
 * Reads StreamDSL files into checking trees, outside any editor (also inside the OSGi bundle): the
 * language is set up once through {@link StreamDSLStandaloneSetup}.
 */
public final class Util {

	private static Injector injector;

	private Util() {
	}

	/**
	 * @return the StreamDSL injector, created (and the language registered with EMF) on first use
	 */
	public static synchronized Injector getInjector() {
		if (injector == null)
			injector = new StreamDSLStandaloneSetup().createInjectorAndDoEMFRegistration();
		return injector;
	}

	/**
	 * Loads a StreamDSL file and maps it to a tree: a spec becomes a LEAF, {@code NOT b} a NOT node,
	 * {@code ( l And r )}, {@code ( l Or r )} and {@code ( l imply r )} AND, OR and IMPLY nodes with
	 * children [l, r]. Every leaf gets the file's object identifier.
	 * @param uri the file, e.g. {@code file:/.../spec.strm}
	 * @return the root of the tree
	 * @throws DSLParseException when the file cannot be read or has syntax errors
	 */
	public static OpNode generate(final URI uri) throws DSLParseException {
		final Injector in = getInjector();
		final XtextResourceSet set = in.getInstance(XtextResourceSet.class);
		final Resource resource = in.getInstance(IResourceFactory.class).createResource(uri);
		set.getResources().add(resource);
		try {
			resource.load(set.getLoadOptions());
		} catch (final IOException e) {
			throw new DSLParseException(uri, List.of(new ExceptionDiagnostic(e)));
		}
		if (!resource.getErrors().isEmpty() || resource.getContents().isEmpty())
			throw new DSLParseException(uri, resource.getErrors());
		final Root root = (Root) resource.getContents().get(0);
		return map(root.getB(), root.getId().getId());
	}

	private static OpNode map(final BExp b, final String objectIdKey) {
		if (b.getS1() != null)
			return new OpNode(new ASTnode(b.getS1().getV(), objectIdKey));
		if (b.getS2() != null)
			return new OpNode(Op.NOT, map(b.getS2(), objectIdKey));
		final OpNode l = map(b.getL(), objectIdKey);
		if (b.getAl() != null)
			return new OpNode(Op.AND, l, map(b.getAl().getAl(), objectIdKey));
		if (b.getOl() != null)
			return new OpNode(Op.OR, l, map(b.getOl().getOl().get(0), objectIdKey));
		return new OpNode(Op.IMPLY, l, map(b.getIl().getIl(), objectIdKey));
	}
}
