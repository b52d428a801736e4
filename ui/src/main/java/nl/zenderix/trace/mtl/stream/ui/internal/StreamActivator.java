package nl.zenderix.trace.mtl.stream.ui.internal;

import java.util.HashMap;
import java.util.Map;

import nl.zenderix.trace.mtl.StreamDSLRuntimeModule;
import nl.zenderix.trace.mtl.ui.StreamDSLUiModule;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.xtext.util.Modules2;
import org.osgi.framework.BundleContext;

import com.google.inject.Guice;
import com.google.inject.Injector;

/**
 * The activator of bundle nl.zenderix.trace.mtl.stream.ui: it keeps one injector per language,
 * made of the language's runtime module and its UI module.
 */
public class StreamActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "nl.zenderix.trace.mtl.stream.ui";

	public static final String NL_ZENDERIX_TRACE_MTL_STREAMDSL = "nl.zenderix.trace.mtl.StreamDSL";

	private static StreamActivator INSTANCE;

	private final Map<String, Injector> injectors = new HashMap<String, Injector>();

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		INSTANCE = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		injectors.clear();
		INSTANCE = null;
		super.stop(context);
	}

	public static StreamActivator getInstance() {
		return INSTANCE;
	}

	/**
	 * @param language
	 *            the language's name.
	 * @return its injector, created on first use.
	 */
	public synchronized Injector getInjector(String language) {
		if (!injectors.containsKey(language)) {
			if (!NL_ZENDERIX_TRACE_MTL_STREAMDSL.equals(language)) {
				throw new IllegalArgumentException("Unknown language " + language);
			}
			injectors.put(language, Guice.createInjector(Modules2.mixin(new StreamDSLRuntimeModule(), new StreamDSLUiModule(this))));
		}
		return injectors.get(language);
	}
}
