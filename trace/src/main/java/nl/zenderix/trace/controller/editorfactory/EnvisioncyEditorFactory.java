package nl.zenderix.trace.controller.editorfactory;

import java.io.IOException;

import nl.zenderix.trace.controller.parsers.ESIFormatEnvisioncyParser;
import nl.zenderix.trace.controller.parsers.ParserException;
import nl.zenderix.trace.controller.query.ModelTranslate;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * The factory of the design space editor: one project holding the quantity files (.eqf) of one
 * configuration, each under its own id.
 */
public class EnvisioncyEditorFactory extends EditorFactory {

	private final ESIFormatEnvisioncyParser statisticParser = new ESIFormatEnvisioncyParser();

	/**
	 * Reads a quantity file into the project (created for the file's workspace project on first
	 * use) under a new id. A parse error becomes a problem marker on the file.
	 * 
	 * @return the id of the file's envisioncy.
	 */
	public int initSingleStatisticFile(IFile aFile) {
		file = aFile;
		folderPath = getFolderPath(aFile.getFullPath().toString());
		String projectName = getProjectName(aFile.getProject().toString());
		if (!checkProjectName(projectName)) {
			initCurrentProject(projectName);
		}
		int id = getProject().getMapIdEnvisioncy().size();
		try {
			initConfiguration(aFile);
			TraceEnvisioncy envisioncy = statisticParser.ParseEnvisioncyFile(aFile, getProject(), id);
			getProject().getEnvisioncies().add(envisioncy);
			getProject().getMapIdEnvisioncy().put(id, envisioncy);
			initialized = true;
		} catch (ParserException e) {
			try {
				IMarker marker = aFile.createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
				marker.setAttribute(IMarker.MESSAGE, e.getMessage());
				marker.setAttribute(IMarker.LINE_NUMBER, e.getLinenr());
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (getProject().getConfiguration() != null) {
			ModelTranslate.mapStatisticSettings(getProject());
		}
		return id;
	}
}
