/*
 * Concrete validator that adds no checks of its own, only inheriting the package registration.
 */
package nl.zenderix.trace.mtl.validation;

public class StreamDSLValidator extends AbstractStreamDSLValidator {
}
