package nl.zenderix.trace.controller.handler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.team.internal.ui.actions.TeamAction;

/**
 * Base class for all menu popup actions
 */
public abstract class MenuPopupAction extends TeamAction {

	/**
	 * Array list of all required files to invoke the "execute" command of
	 * sub-classes
	 */
	ArrayList<IFile> fileList = new ArrayList<IFile>();

	/**
	 * Required files to invoke the "execute" command of sub-classes
	 */
	IFile[] files = null;

	/**
	 * Does nothing by default; sub-classes override it
	 */
	@Override
	protected void execute(IAction action) throws InvocationTargetException, InterruptedException {
	}

	/**
	 * Extracts all required file from the IResource and returns it, if fewer
	 * than two input files have been found a failure notification will be
	 * shown and null is returned
	 * 
	 * @param selectedResources
	 *            selected resources from the explorerview
	 * @param extension
	 *            required extension
	 * @return array of all input trace files
	 */
	protected IFile[] getAllRequiredFiles(IResource[] selectedResources, String extension) {
		// clear the fileList
		fileList.clear();

		// iterate over all selected iresources
		for (IResource resource : selectedResources) {
			// Only direct members of a project are scanned here; nested folders are walked by
			// traverseFolder.
			if (resource instanceof IProject) {
				try {

					IResource[] resourcesOfProject = ((IProject) resource).members();
					for (IResource resourceOfProject : resourcesOfProject) {
						if (resourceOfProject instanceof IFolder) {
							traverseFolder((IFolder) resourceOfProject, extension);
						} else if (resourceOfProject instanceof IFile) {
							checkFile(resourceOfProject, extension);
						}
					}

				} catch (CoreException e) {
					// A project whose members cannot be read is skipped, and the remaining
					// selected resources are still processed.
					e.printStackTrace();
				}
			} else if (resource instanceof IFolder) {
				traverseFolder((IFolder) resource, extension);
			} else if (resource instanceof IFile) {
				checkFile(resource, extension);
			}
		}
		// At least two matching files are required. A file inside a selected folder that is also
		// selected itself is counted once.
		if (fileList.size() == 0) {
			CastExceptionHandler.showNoInputFileNotification(extension);
			return null;
		}
		else if(fileList.size() == 1) {
			CastExceptionHandler.showOneInputFileNotification(extension);
			return null;
		}
		else {
			// Files appear in selection order, each folder in the order members() returns them.
			return fileList.toArray(new IFile[fileList.size()]);
		}
	}
	
	/**
	 * Method to traverse a folder and find all the nested files
	 * 
	 * @param folder
	 *            selected folder to check for input files
	 * @param extension
	 *            required extension of the file
	 * 
	 */
	protected void traverseFolder(IFolder folder, String extension) {
		// Walks subfolders depth first. A folder that cannot be read is skipped without stopping
		// the rest of the walk.
		try {
			// Get each file of folder
			IResource[] fileResources = folder.members();
			for (IResource fileResource : fileResources) {
				// If the file is a folder, traverse it recursivly
				if (fileResource instanceof IFolder) {
					traverseFolder((IFolder) fileResource, extension);
				}
				// Else check if file is input file
				else if (fileResource instanceof IFile) {
					checkFile(fileResource, extension);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check if the given resource is an input file and add it to fileList if it
	 * is
	 * 
	 * @param resource
	 *            selected resource for input file check
	 * @param extension
	 *            required extension of the file
	 */
	protected void checkFile(IResource resource, String extension) {
		// When the extension of a file is equal to the required "input" file
		// extension
		if (resource.getFileExtension() != null && resource.getFileExtension().equals(extension)
				&& !fileList.contains(resource)) {
			// Add the input file to the array list, once when it is also in a selected folder
			fileList.add((IFile) resource);
		}
	}
}
