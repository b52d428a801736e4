package nl.zenderix.trace.mtl.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.xtext.service.AbstractGenericModule;

import com.google.inject.Binder;

/**
 * The bindings of StreamDSL in the workbench. Only the plug-in is bound: the Xtext editor
 * components are not available.
 */
public abstract class AbstractStreamDSLUiModule extends AbstractGenericModule {

	private final AbstractUIPlugin plugin;

	public AbstractStreamDSLUiModule(AbstractUIPlugin plugin) {
		this.plugin = plugin;
	}

	public void configurePlugin(Binder binder) {
		binder.bind(AbstractUIPlugin.class).toInstance(plugin);
	}
}
