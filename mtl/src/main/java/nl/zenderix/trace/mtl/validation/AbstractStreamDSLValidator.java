/*
 * Limits the declarative validator to the StreamDSL model package by naming it as the only package
 * whose objects get checked.
 */
package nl.zenderix.trace.mtl.validation;

import java.util.ArrayList;
import java.util.List;

import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;

public abstract class AbstractStreamDSLValidator extends AbstractDeclarativeValidator {
	@Override
	protected List<EPackage> getEPackages() {
		// Each call builds a new list holding that single package.
		final List<EPackage> result = new ArrayList<>();
		result.add(StreamDSLPackage.eINSTANCE);
		return result;
	}
}
