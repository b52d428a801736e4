/*
 * Tracks which trace editor is active, lists the .strm files of the workspace project holding that
 * editor's trace, and runs and shows checks of them. Workbench part events go to onUiChange and
 * workspace changes to recomputeMspecs, which rescans and resets shared state: the file list, the
 * accumulated result trees and the current highlight. runCheck parses a chosen file and runs a
 * DSLleafChecker, appending the annotated tree to the view; highlight colours the claims of a
 * chosen id list through an extra annotation attribute, which clearHighlight removes. init must
 * run before events arrive, and dispose removes both listeners.
 */
package nl.zenderix.trace.mtl.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.mtl.generator.DSLParseException;
import nl.zenderix.trace.mtl.generator.OpNode;
import nl.zenderix.trace.mtl.generator.Util;
import nl.zenderix.trace.mtl.ui.DSLcheckView.IdListWrapper;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/** 
 * The purpose of this class is to manage the state of the view, 
 * in particular the enablement of its buttons based on what is selected
 * in the workbench. 
 * 
 * In addition, it executes (checks) the .strm files of the project
 * of the active trace.
 *
 */
public class DSLviewStateManager implements IPartListener, IResourceChangeListener {
	
	private final DSLcheckView view;	
	
	/**
	 * Kept in the same order as the name list given to setMSPECfiles, so a selection index from
	 * the view picks the matching file here.
	 */
	private List<IFile> mspecFiles = new ArrayList<>();
	/**
	 * Grows by one tree per successful check and is cleared only by a rescan, so the view shows
	 * every result since the last rescan.
	 */
	private List<OpNode> propertyAndResult = new ArrayList<>();
	
	
	private SingleTraceEditor activeEditor;
	
	// editor for which the specification files were last collected
	private SingleTraceEditor selectionEditor;
	
	/**
	 * The id list currently coloured in the editor, or null when none; compared with equals so the
	 * same list is not applied twice.
	 */
	private IdListWrapper highlight = null;
	
	public DSLviewStateManager(DSLcheckView view) {
		this.view = view;
	}
	
	
	
	/**
	 * On init this adds listeners for events that may change the state of the view.
	 */
	public void init() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.addPartListener(this);			
		
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	

	public void dispose() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.removePartListener(this);
		
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	
	
	@Override
	public void partActivated(IWorkbenchPart part) {
		onUiChange();		
	}
	@Override
	public void partBroughtToTop(IWorkbenchPart part) {
		onUiChange();	
	}
	@Override
	public void partClosed(IWorkbenchPart part) {
		onUiChange();	
	}
	@Override
	public void partDeactivated(IWorkbenchPart part) {
		onUiChange();	
	}
	@Override
	public void partOpened(IWorkbenchPart part) {
		onUiChange();
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		// Any workspace change triggers a full rescan, posted through the view's UI-thread runner.
		view.runOnUIthread(new Runnable() {
		    @Override
			public void run() {
		    	recomputeMspecs();		
		    }
		});
	}
	
	
	/**
	 * Rescans only when a different, non-null trace editor becomes active and it was not the last
	 * one scanned. Losing the editor keeps the files but disables the view. The highlight is
	 * removed from the editor that is left.
	 */
	private void onUiChange() {			
		SingleTraceEditor newEditor = computeActiveEditor();
		if (newEditor != activeEditor) {
			// Cleared before activeEditor is replaced, so the annotation is removed from the
			// project of the editor being left.
			clearHighlight();
			activeEditor = newEditor;
			if (activeEditor != null && activeEditor != selectionEditor) {
				view.runOnUIthread(new Runnable() {
				    @Override
					public void run() {
				    	recomputeMspecs();		
				    }
				});
			}
		}
		
		checkViewEnabled();
	}
	
	
	
	
	/**
	 * Any other kind of active editor, or none, counts as null, which disables the view.
	 */
	private SingleTraceEditor computeActiveEditor() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart activeEditor = page.getActiveEditor();
		
		if (activeEditor instanceof SingleTraceEditor) {
			return (SingleTraceEditor) activeEditor;
		}	
		return null;
	}

	
	
	public void checkViewEnabled() {
		// only when an active editor is present and there are .strm files on the project!		
		boolean enabled = false;
		if (activeEditor != null && !mspecFiles.isEmpty()) {
			enabled = true;
		}
		
		view.setEnabled(enabled);
	}
	
	
	
	/**
	 * selectionIndex must be a valid index into mspecFiles. Parse errors are shown with one line
	 * per diagnostic; a failed check shows its message and adds no tree.
	 */
	public void runCheck(int selectionIndex, boolean filter, boolean interpretAsPrefix) {
		try {
			IFile file = mspecFiles.get(selectionIndex);
			String URIstring = file.getLocationURI().toString();										
			
			OpNode n = Util.generate(URI.createURI(URIstring, true));
			
			DSLleafChecker checker = new DSLleafChecker(activeEditor, filter, interpretAsPrefix);
			checker.checkAndAnnotate(n);
			checker.dispose();
			
			propertyAndResult.add(n);
			view.setTreeContent(propertyAndResult);
			
		} catch (DSLcheckException e) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog.openError(shell, "Failed to check stream DSL specification", e.getMessage());			
			
		} catch (DSLParseException e) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			StringBuilder b = new StringBuilder();
			b.append(e.getURI()).append("\n");
			for (Resource.Diagnostic d : e.getErrors()) {
				b.append("\n").append("Line ").append(d.getLine()).append(" : ").append(d.getMessage());
			}
			
			MessageDialog.openError(shell, "Failed to check stream DSL specification", b.toString());
		}
	}
	

	
	
	/**
	 * Identifies the highlight attribute so clearHighlight removes exactly the attribute that
	 * highlight created.
	 */
	private final static int ATTRIBUTE_ID = 926492;
	private final static String ATTRIBUTE_NAME = "StreamDSL";
	private final static String ATTRIBUTE_VAL = "H"; // highlight
	
	
	/**
	 * Does nothing when no editor is active or nothing is highlighted; otherwise removes the
	 * highlight attribute, resets claim colouring and redraws before forgetting the highlight.
	 */
	public void clearHighlight() {
		if (activeEditor == null || highlight == null) {
			return;
		}
		
		final Project project = activeEditor.getEditorFactory().getProject();		
		
		TraceAnnotationUtil.removeAnnotation(project, ATTRIBUTE_ID);
		TraceAnnotationUtil.resetColoring(project);
		
		TraceAnnotationUtil.updateView(activeEditor);
		
		highlight = null;
	}
		
	
	public void highlight(IdListWrapper w, boolean filter) throws DSLcheckException {		
		if (activeEditor == null) {
			return;
		}
		
		if (w.equals(highlight)) {
			// already highlighted
			return;
		}
		
		highlight = w;
		
		Project project = activeEditor.getEditorFactory().getProject();		
		Attribute a = TraceAnnotationUtil.initAttribute(project, ATTRIBUTE_ID, ATTRIBUTE_NAME);
		UserSettings us = project.getUserSettings();
		// Claims are then coloured only by the highlight attribute: value H gets the highlight
		// colour, any claim without it falls back to grey, and random colouring is turned off.
		us.getClaimDefinedColors().put(ATTRIBUTE_VAL, new Color(null, 220, 0, 200)); // highlight color
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(a);
		us.setClaimRandomColoring(false);
		us.setClaimUndefinedColor(new Color(null, 180, 180, 180)); // grey
		
		
		
		Set<Integer> highlightIds = new HashSet<>();
		highlightIds.addAll(w.getObjectIds());		
		
		
		// now iterate over all claims...
		Trace trace = project.getTraces().get(0); 
		List<Claim> claims = TraceAnnotationUtil.getFilteredClaims(project.getUserSettings(), trace, filter);
		Attribute att = getAttribute(project.getConfiguration(), w.getIdKey());
	
		// Marks only claims whose integer id is in the list, e.g. with ids {4, 9} a claim valued
		// "9" gets H while one valued "5" stays unmarked and grey.
		for (Claim c : claims) {
			// claims without an object identifier belong to no object
			if (c.getAttValMap().get(att) == null) {
				continue;
			}
			String stringVal = new String(c.getAttValMap().get(att));
			try {
				Integer val = Integer.parseInt(stringVal);
				if (highlightIds.contains(val)) {
					c.getAttValMap().put(a, ATTRIBUTE_VAL.toCharArray());
				}
			} catch (NumberFormatException e) {
				throw new DSLcheckException("Object identifier is not an integer: " + stringVal + ", " + c);
			}
		}		
		
		TraceAnnotationUtil.updateView(activeEditor);
	}
	
	
	private Attribute getAttribute(Configuration config, String objectIdAttributeName) throws DSLcheckException {
		for (Attribute att : config.getAttributes()) {
			if (att.getAttributeName().equals(objectIdAttributeName)) {
				return att;
			}
		}		
		throw new DSLcheckException("Trace has no attribute with name \"" + objectIdAttributeName + "\"");
	}
	
	
	
	
	/**
	 * Resets files, tree, results and highlight, and records the editor as scanned even when it is
	 * null, so onUiChange rescans once a trace editor appears.
	 */
	private void recomputeMspecs() {
		// clear the highlight
		clearHighlight();
		
		mspecFiles.clear();
		view.setTreeContent(null);
		propertyAndResult.clear();
		
		selectionEditor = activeEditor;
		if (activeEditor == null) {					
			return;
		}
		
		Trace trace = activeEditor.getEditorFactory().getProject().getTraces().get(0);
		String traceFile = trace.getTraceSource();		
		
		IProject traceProject = null;
		// The first project whose location is a prefix of the trace source wins. For example,
		// "/ws/p/t.etf" matches a project at "/ws/p", "/ws/p2/t.etf" does not.
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			IPath projectLocation = project.getLocation();
			if (projectLocation.isPrefixOf(new Path(traceFile))) {
				traceProject = project;
				break;
			}
		}
		
		
		
		if (traceProject != null) {
			try {
				// The visitor returns true for every resource so folders are descended and .strm
				// files at any depth are collected.
				traceProject.accept(new IResourceVisitor() {
					@Override
					public boolean visit(IResource resource) throws CoreException {
						
						if(resource instanceof IFile){
							IFile file = (IFile) resource;
							// add .strm file
							if ("strm".equals(file.getFileExtension())) {
								mspecFiles.add(file);
							}
						}
						return true;
					}
				});
			} catch (CoreException e) {
				// ignored
			}
		}
				
		// Names are added in the same order as mspecFiles so the view's indices stay aligned with
		// it.
		List<String> items = new ArrayList<>();
		for (IFile f : mspecFiles) {
			items.add(f.getName());
		}
		
		view.setMSPECfiles(items);
	}

}
