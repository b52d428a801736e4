package nl.zenderix.trace.controller.listeners;

import nl.zenderix.trace.view.envisioncygraph.Graph;

/**
 * This listeners allows for the registration of watchers to the Envisioncy
 * diagram, so individual interactions can be detected.
 **/
public interface EnvisioncyListener {

	/** Register the listener to a diagram **/
	void register(Graph graph);

	/** Remove all the listeners from the component it used to listen at **/
	void dispose();
}
