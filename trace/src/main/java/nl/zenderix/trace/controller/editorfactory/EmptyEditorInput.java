package nl.zenderix.trace.controller.editorfactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of an editor that shows several files (or none of them directly): the trace
 * comparison and the design space editors. Each input has its own id, the key under which its
 * editor is kept in Editor.Id_Editor_Map.
 */
public class EmptyEditorInput implements IEditorInput {

	private static int nextId = 0;

	private final int id = nextId++;

	private final IFile[] files;

	private String toolTipText = "";

	public EmptyEditorInput() {
		this(new IFile[0]);
	}

	public EmptyEditorInput(IFile[] files) {
		this.files = files;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * @return the names of the files, or "" for none.
	 */
	@Override
	public String getName() {
		StringBuilder name = new StringBuilder();
		for (IFile file : files) {
			name.append(name.length() > 0 ? ", " : "").append(file.getName());
		}
		return name.toString();
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return toolTipText;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
