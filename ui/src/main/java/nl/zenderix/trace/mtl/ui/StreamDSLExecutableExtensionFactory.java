package nl.zenderix.trace.mtl.ui;

import com.google.inject.Injector;

import nl.zenderix.trace.mtl.stream.ui.internal.StreamActivator;

import org.eclipse.xtext.ui.guice.AbstractGuiceAwareExecutableExtensionFactory;
import org.osgi.framework.Bundle;

/**
 * Creates executable extensions using the StreamDSL injector.
 */
public class StreamDSLExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

	/**
	 * @return the bundle containing the plugin.xml
	 */
	@Override
	protected Bundle getBundle() {
		// The bundle holding plugin.xml, from StreamActivator.
		return StreamActivator.getInstance().getBundle();
	}

	/**
	 * @return the injector of StreamDSL
	 */
	@Override
	protected Injector getInjector() {
		return StreamActivator.getInstance().getInjector(StreamActivator.NL_ZENDERIX_TRACE_MTL_STREAMDSL);
	}
}
