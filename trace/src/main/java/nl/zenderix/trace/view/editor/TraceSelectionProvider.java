/*
 * Keeps the editor's last selection and tells every registered listener about it later on the SWT
 * display thread. setSelection returns before any listener runs, and each listener gets its own
 * queued call carrying the same event.
 */
package nl.zenderix.trace.view.editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;

public class TraceSelectionProvider implements ISelectionProvider
{
	/**
	 * Null until setSelection is first called.
	 */
	private ISelection selected = null;
	/**
	 * Copy-on-write lets listeners be added or removed while setSelection is looping over them.
	 */
	private List<ISelectionChangedListener> listeners = new CopyOnWriteArrayList<ISelectionChangedListener>();
	
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) 
	{
		listeners.add(listener);
	}

	@Override
	public ISelection getSelection() 
	{
		return selected;
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) 
	{
		listeners.remove(listener);
	}

	@Override
	public void setSelection(ISelection selection) 
	{
		selected = selection;
		final SelectionChangedEvent changeEvent = new SelectionChangedEvent(this, selected);
		for (final ISelectionChangedListener l : listeners)
		{
			// asyncExec moves each notification onto the SWT UI thread, so the caller may be an
			// AWT thread.
			Display.getDefault().asyncExec(new Runnable() 
			{
				@Override
				public void run() {
					l.selectionChanged(changeEvent);		
				}
			});
		}
	}
}
