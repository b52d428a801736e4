package nl.zenderix.trace.controller.listeners;

import java.io.File;

import nl.zenderix.trace.model.envisioncy.AxisData;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;

/**
 * This listeners allows for the registration of watchers to the dashboard
 * view, so individual actions can be detected.
 **/

public interface EnvisioncyViewListener {

	/** Triggers when new input is provided **/
	void onInput();

	/** Triggers when Envisioncy generation is requested **/
	void onGenerate(GraphOptions options, AxisData[] data);

	/** Triggers when settings file is to be loaded **/
	void onLoadSettings(File settings);

}
