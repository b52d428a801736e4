package nl.zenderix.trace.mtl.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.xtend.lib.annotations.FinalFieldsConstructor;

/**
 * Use this class to register components to be used within the IDE.
 */
@FinalFieldsConstructor
public class StreamDSLUiModule extends AbstractStreamDSLUiModule {

	/**
	 * Only forwards the plugin to AbstractStreamDSLUiModule. IDE bindings go in this class.
	 */
	public StreamDSLUiModule(AbstractUIPlugin plugin) {
		super(plugin);
	}

	
}
