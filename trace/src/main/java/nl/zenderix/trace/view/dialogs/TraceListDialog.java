/*
 * A checkbox list dialog for picking trace files, with two radio buttons that choose between
 * opening one trace and opening a comparison of several. The radio listener and the check-state
 * listener keep the checked set in line with the mode: single mode allows at most one checked
 * entry, while comparison mode checks every entry and enables Select All. On OK, each checked
 * element is read as an Attribute whose name is a path relative to the folder given at
 * construction. That path is resolved to a workspace file and opened in a trace editor or in the
 * comparison editor. The dialog closes only when the checked count fits the chosen mode.
 */
package nl.zenderix.trace.view.dialogs;

import java.util.ArrayList;

import nl.zenderix.trace.controller.editorfactory.EditorFactory;
import nl.zenderix.trace.controller.editorfactory.EmptyEditorInput;
import nl.zenderix.trace.controller.handler.CastExceptionHandler;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.view.editor.MultipleTraceEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.part.FileEditorInput;

public class TraceListDialog extends ListSelectionDialog{
	private CheckboxTableViewer listViewer;
	private Button singleTraceButton;
	private Button multiTraceButton;
	/**
	 * Base folder against which each checked entry's relative path is resolved through
	 * EditorFactory.getFileViaReferenceFolder.
	 */
	private String envisioncyFolderPath;
	private Button selectAllButton;

	public TraceListDialog(Shell parentShell, Object input,
			IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String message, String title, String envisioncyFolderPath) {
		super(parentShell, input, contentProvider, labelProvider, message);
		setTitle(title);
		this.envisioncyFolderPath = envisioncyFolderPath;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The parent area holds the checkbox viewer and the select buttons, so getViewer and
		// getButton below return live widgets only after this call.
		final Composite container = (Composite) super.createDialogArea(parent);

		final Composite context = new Composite(container, SWT.NONE);
		context.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_BOTH));

		// Two columns so the two radio buttons sit side by side.
		GridLayout layout = new GridLayout(2, false);
		context.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		context.setLayout(layout);

		// Checkbox list viewer
		listViewer = getViewer();
		
		selectAllButton = getButton(IDialogConstants.SELECT_ALL_ID);
		selectAllButton.setEnabled(false);
		
		// Shared by both radio buttons: it deselects every other radio child of context, selects
		// the source button, then applies the new mode's check rule.
		Listener listener  = new Listener() {
		      public void handleEvent(Event e) {
		        Control[] children = context.getChildren();

		        for (int i = 0; i < children.length; i++) {
		          Control child = children[i];

		          if (e.widget == child)
		            continue;
		          if (child instanceof Button && ((child.getStyle() & SWT.RADIO) != 0)) {
		            ((Button) child).setSelection(false);
		          }
		        }

		        ((Button) e.widget).setSelection(true);
		        
		        // When single mode is entered with more than one entry checked, all are cleared
		        // and the first row is checked, whether or not it was checked before; with rows A,
		        // B, C and only B and C checked, only A stays checked.
		        if(singleTraceButton.getSelection()) {
		        	if(listViewer.getCheckedElements().length > 1) {
		        		listViewer.setAllChecked(false);
		        		listViewer.setChecked(listViewer.getElementAt(0), true);
		        	}
		        	
		        	selectAllButton.setEnabled(false);
		        }
		        
		        else {
		        	selectAllButton.setEnabled(true);
		        	// Comparison mode checks every entry at once and the user unchecks the ones
		        	// not wanted.
		        	listViewer.setAllChecked(true);
		        }
		      }
		    };
		
		singleTraceButton = new Button(context, SWT.RADIO);
		singleTraceButton.setText("Open Single Trace");
		singleTraceButton.addListener(SWT.Selection, listener);
		singleTraceButton.setSelection(true);
	    
		multiTraceButton = new Button(context, SWT.RADIO);
		multiTraceButton.setText("Open Trace Comparison");
		multiTraceButton.addListener(SWT.Selection, listener);
		
		addListViewerListener();

		return container;
	}
	
	@Override
	protected void okPressed() {
		// super.okPressed, which closes the dialog, runs only after an open was attempted; a wrong
		// count shows a notification and keeps the dialog open.
		Object[] children = listViewer.getCheckedElements();
		
		int n = children.length;
		
		if (n == 0) {
			CastExceptionHandler.showNoElementCheckedNotification("Trace File(s)");
		}
		
		else if (singleTraceButton.getSelection()) {
			// The true argument tells the notification that single mode was active.
			if(n != 1)
				CastExceptionHandler.showIncorrectTraceFileNumberNotification(true);
			else {
				// Each element must be an Attribute whose attribute name holds the path relative
				// to envisioncyFolderPath.
				Attribute singleTrace = (Attribute) children[0];
				this.openSingleTraceFile(singleTrace.getAttributeName());
				super.okPressed();
			}
		}
		
		else {
			// A comparison needs at least two traces; exactly one checked entry falls to the
			// notification with false.
			if (n >= 2){
				ArrayList<String> tracePaths = new ArrayList<String>();
				
				for(Object element : children) {
					Attribute tracePath = (Attribute) element;
					tracePaths.add(tracePath.getAttributeName());
				}
				
				openTraceComparison(tracePaths);
				super.okPressed();
			}
			
			else {
				CastExceptionHandler.showIncorrectTraceFileNumberNotification(false);
			}
		}
	}
	
	
	/**
	 * A PartInitException is shown in an error dialog; the dialog still closes after a failed open.
	 */
	private void openSingleTraceFile(String relativeTracePath) {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile file = EditorFactory.getFileViaReferenceFolder(this.envisioncyFolderPath, relativeTracePath);
		FileEditorInput inputFile = new FileEditorInput(file);
		try {
			page.openEditor(inputFile, "nl.zenderix.trace.viewer");
		} catch (PartInitException e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), "Open trace", e.getMessage());
		}
	}
	
	
	/**
	 * Resolves each relative path in list order and wraps the files in an EmptyEditorInput. It
	 * then relies on the newly opened editor being the active part, since that part is cast to
	 * MultipleTraceEditor.
	 */
	private void openTraceComparison(ArrayList<String> relativeTracePaths) {
		IFile[] files = new IFile[relativeTracePaths.size()];
		
		for(int i = 0; i < files.length;i++)
			files[i] = EditorFactory.getFileViaReferenceFolder(this.envisioncyFolderPath, relativeTracePaths.get(i));
		
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			EmptyEditorInput eei = new EmptyEditorInput(files);
			page.openEditor(eei, "nl.zenderix.trace.comparison.editor");
			MultipleTraceEditor multiView = (MultipleTraceEditor) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActivePart();
			// Called after openEditor so that the editor's createPartControl has already built the
			// AWT frame that fillFrameComparison draws into.
			multiView.fillFrameComparison(files);
		} catch (PartInitException e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), "Open traces", e.getMessage());
		}
	}

	/**
	 * In single mode, checking an entry unchecks every other checked entry. Unchecking is left
	 * alone, and comparison mode has no limit.
	 */
	private void addListViewerListener() {
		listViewer.addCheckStateListener(new ICheckStateListener() {

			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				Object element = event.getElement();
				
				if(singleTraceButton.getSelection() && listViewer.getChecked(element)) {
					for(Object o : listViewer.getCheckedElements()) {
						if(o.equals(element))
							continue;
						listViewer.setChecked(o, false);
					}
				}
			}
		});
	}
}
