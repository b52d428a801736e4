/*
 * Stand-in for the Xtext UI class of this name (Xtext UI is not served by Maven Central): own code
 * written from the project's caller, StreamDSLExecutableExtensionFactory, and the contract of
 * IExecutableExtensionFactory.
 */
package org.eclipse.xtext.ui.guice;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

import com.google.inject.Injector;

/**
 * Creates the class named after the colon of a plugin.xml class attribute
 * (<code>factory:className</code>) through a Guice injector, loading it from a bundle.
 */
public abstract class AbstractGuiceAwareExecutableExtensionFactory implements IExecutableExtension, IExecutableExtensionFactory {

	private IConfigurationElement config;
	private String propertyName;
	private String className;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.config = config;
		this.propertyName = propertyName;
		this.className = (String) data;
	}

	@Override
	public Object create() throws CoreException {
		try {
			Object result = getInjector().getInstance(getBundle().loadClass(className));
			if (result instanceof IExecutableExtension) {
				((IExecutableExtension) result).setInitializationData(config, propertyName, null);
			}
			return result;
		} catch (ClassNotFoundException | RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, getBundle().getSymbolicName(), e.getMessage(), e));
		}
	}

	/**
	 * @return the bundle that holds the classes to create.
	 */
	protected abstract Bundle getBundle();

	/**
	 * @return the injector that creates them.
	 */
	protected abstract Injector getInjector();
}
