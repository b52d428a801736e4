package nl.zenderix.trace.controller.editorfactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import nl.zenderix.trace.controller.handler.CastExceptionHandler;
import nl.zenderix.trace.controller.parsers.ESIFormatConfigurationParser;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.DependencyShowingType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.TraceEnvisioncyFactory;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.model.ganttchart.ViewType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Color;

/**
 * Base of the editor factories: each editor holds one factory, which holds the project (model) of
 * the files the editor shows, and reads their configuration.
 */
public abstract class EditorFactory {

	/** Whether a file has been loaded into the project. */
	public boolean initialized = false;

	/** The file the factory was last initialised with. */
	protected IFile file;

	/** The workspace folder of that file. */
	protected String folderPath;

	protected ESIFormatTraceParser traceParser = new ESIFormatTraceParser();

	protected Project project;

	public Project getProject() {
		return project;
	}

	/**
	 * Tells whether the files can be shown together: they must name the same configuration.
	 */
	public boolean checkConfiguration(IFile[] files) throws IOException, ParserException {
		// An empty array counts as compatible. Every file must report the same configuration ID as
		// the first; the first mismatch warns the user and returns false.
		String configID = null;
		for (IFile file : files) {
			String fullPath = file.getLocation().toString();// get the whole path
			if (configID == null) {
				configID = traceParser.getConfigurationID(fullPath);
			} else {
				String newConfigID = traceParser.getConfigurationID(fullPath);
				if (!configID.equals(newConfigID)) {
					// Report to the user that the files refer to different configurations
					CastExceptionHandler.showConfigIncompatible();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Reads the configuration the file refers to (its ConfigurationSource, else its ConfigurationID
	 * taken as a path, relative to the file's folder) into the project, with its colour
	 * definitions as the defined claim colours. Does nothing when the project has a configuration.
	 */
	protected void initConfiguration(IFile aFile) throws IOException, ParserException {
		if (project.getConfiguration() == null) {
			String fullPath = aFile.getLocation().toString();
			String configPath = traceParser.getConfigurationPath(fullPath);
			if (configPath != null) {
				configPath = getFullPathViaReferenceFolder(getFolderPath(fullPath), configPath);
				Configuration config = new ESIFormatConfigurationParser().ParseFile(configPath);
				project.setConfiguration(config);
				putDefinedColors(config, project.getUserSettings());
			}
		}
	}

	/**
	 * Puts the colour definitions of the configuration into the defined claim colours.
	 */
	public static void putDefinedColors(Configuration config, UserSettings settings) {
		for (Map.Entry<String, java.awt.Color> entry : config.getColorDefinitionMap().entrySet()) {
			java.awt.Color c = entry.getValue();
			settings.getClaimDefinedColors().put(entry.getKey(), new Color(c.getRed(), c.getGreen(), c.getBlue()));
		}
	}

	/**
	 * @param projectPath
	 *            an IProject's string, "P/name".
	 * @return the project name.
	 */
	protected String getProjectName(String projectPath) {
		return projectPath.substring(projectPath.indexOf('/') + 1);
	}

	/**
	 * @return whether the current project has this name.
	 */
	protected boolean checkProjectName(String projectName) {
		return project != null && projectName.equals(project.getName());
	}

	/**
	 * Starts a new, empty project with default user settings.
	 */
	protected void initCurrentProject(String projectName) {
		TraceEnvisioncyFactory factory = TraceEnvisioncyFactory.eINSTANCE;
		project = factory.createProject();
		UserSettings settings = factory.createUserSettings();
		settings.setViewType(ViewType.RESOURCE_VIEW);
		settings.setDependencyShowingType(DependencyShowingType.ALL);
		project.setUserSettings(settings);
		project.setName(projectName);
	}

	/**
	 * @return the folder part of a workspace or file system path ("" if there is none).
	 */
	public static String getFolderPath(String path) {
		int end = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return end < 0 ? "" : path.substring(0, end);
	}

	/**
	 * @return the last segment of a path.
	 */
	public static String getLastName(String path) {
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}

	/**
	 * @return the separator the path uses: a backslash if it has one, else a slash.
	 */
	public static String getProperSlash(String path) {
		return path.contains("\\") ? "\\" : "/";
	}

	/**
	 * @return the workspace file at a path relative to a workspace folder.
	 */
	public static IFile getFileViaReferenceFolder(String folder, String relativePath) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(folder).append(relativePath));
	}

	/**
	 * @return the file system path of a path relative to a folder; an absolute path is kept.
	 */
	public static String getFullPathViaReferenceFolder(String folder, String relativePath) {
		File file = new File(relativePath);
		if (!file.isAbsolute()) {
			file = new File(folder, relativePath);
		}
		return file.getPath();
	}
}
