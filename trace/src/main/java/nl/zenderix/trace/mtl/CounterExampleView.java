/*
 * Lists MTL checker results as a tree in an Eclipse view and projects a selected result or
 * subformula onto the trace chart of the linked SingleTraceEditor. Results sit at the root and
 * their subformulas, wrapped with their result, are the children. Context-menu actions call back
 * into showExplanation, which adds a chart overlay, or into highlightTrace, which tags overlapping
 * claims with an MTL attribute and recolours them. Selection changes, new results and closing the
 * linked editor undo both effects through clearExplanation and clearHighlight, which rely on the
 * editor and project fields set by setProjectAndEditor.
 */
package nl.zenderix.trace.mtl;

import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.zenderix.mtl.AtomicProposition;
import nl.zenderix.mtl.DefaultAtomicProposition;
import nl.zenderix.mtl.ExplanationTable;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLbuilder;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.mtl.Util;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.controller.parsers.ESIFormatTraceParser;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.panel.Overlay;
import org.jfree.chart.plot.XYPlot;
import org.osgi.framework.Bundle;

public final class CounterExampleView extends ViewPart implements IPartListener {
	private static final int MTL_ATTRIBUTE_ID = 0xe8a6c;
	private static final String MTL_ATTRIBUTE_NAME = "MTL_ID";
	private static final String MTL_NOT_SAT = "MTL";
	// Made once (no device, nothing to dispose), so repeated highlights allocate no colours.
	private static final Color MTL_NOT_SAT_COLOR = new Color(220, 0, 200);
	private static final Color MTL_UNDEFINED_COLOR = new Color(180, 180, 180);
	
	private List<MTLcheckerResult> mtlResult;
	private Project project;
	private TreeViewer viewer;
	private final MenuManager menuMgr = new MenuManager();
	private ClearExplanationAction clearAction;
	private HighlightAction highlightAction;
	private ClearHighlightAction clearHighlightAction;
	private ExplainFormulaAction explainAction;
	
	private IEditorPart editor;
	private Object selectedElement = null;
	private boolean hasHighlight = false;
	
	private Overlay currentOverlay = null;
	
	/**
	 * Tolerance in chart time units, so a claim endpoint that lies just outside a scaled region
	 * boundary still counts as overlapping.
	 */
	private static final double HIGHLIGHT_DELTA = 1e-4;
	
	@Override
	public void dispose() {
		// Remove the part listener
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.removePartListener(this);
		super.dispose();
	}

	/**
	 * Clears the explanation and highlight before nulling editor, because both clear methods read
	 * editor to reach the chart.
	 */
	public void clear() {
		clearExplanation();
		clearHighlight();
		clearMenu();
		mtlResult = null;
		viewer.setInput(null);
		editor = null;
	}
	
	public void setProjectAndEditor(Project project, IEditorPart editor) {
		// Cleanup runs against the previous editor, before the fields are replaced.
		if (this.editor != null) {
			setFocus();
			clearExplanation();
			clearHighlight();
		}
		this.project = project;
		this.editor = editor;
		setFocus();
	}

	public void setResult(List<MTLcheckerResult> res) {
		// Sorts the caller's list in place by formula text, so the tree order is alphabetical and
		// stable across runs.
		Collections.sort(res, new Comparator<MTLcheckerResult>(){
			@Override
			public int compare(MTLcheckerResult o1, MTLcheckerResult o2) {
				return o1.getPhi().toString().compareTo(o2.getPhi().toString());
			}});
		mtlResult = res;
		clearExplanation();
		clearHighlight();
		selectedElement = null;
		viewer.setInput(mtlResult);
		if (res.isEmpty()) {
			clearMenu();
		} else {
			fillMenu();
		}
		menuMgr.update(true);
		
		// Forgets the old targets so the actions cannot run on results from the previous list.
		highlightAction.clear();
		explainAction.clear();
	}

	public void setFocus() {
		if (editor != null) {
			editor.setFocus();
		}
	}
	
	public void createPartControl(Composite composite) {
		// Add the part listener
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.addPartListener(this);
		composite.setLayout(new GridLayout(1, false));
		viewer = new TreeViewer(composite, SWT.SINGLE);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		// Both providers read the view's own fields, so setInput only triggers a refresh; the
		// input object itself is unused.
		viewer.setContentProvider(new MtlTreeContentProvider());
		viewer.setLabelProvider(new MtlTreeLabelProvider());
		
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
		
		// The actions are created here but only enter the menu through fillMenu, once setResult
		// receives a non-empty list.
		highlightAction = new HighlightAction(this);		
		explainAction = new ExplainFormulaAction(this);
		clearAction = new ClearExplanationAction(this);
		clearHighlightAction = new ClearHighlightAction(this);
		
		
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent e) {
				StructuredSelection s = (StructuredSelection) e.getSelection();
				Object o = s.getFirstElement(); 
				// Compared by identity, so any different tree item, including an empty selection,
				// drops the current overlay and highlight.
				if (selectedElement != o) {
					// if selection changes remove any explanations / highlights
					selectedElement = o;
					clearExplanation();
					clearHighlight();
				}
				
				// Store the currently selected object
				if (o instanceof MTLformulaWrapper) {
					MTLformulaWrapper w = (MTLformulaWrapper)o;
					explainAction.set(w);
					highlightAction.set(w);					
				} else if (o instanceof MTLcheckerResult) {
					MTLcheckerResult r = (MTLcheckerResult)o;
					explainAction.set(r);
					highlightAction.set(r);					
				}
				
				// update menu manager
				menuMgr.update(true);
			}
		});
		
	}

	
	private void fillMenu() {
		menuMgr.removeAll();
		menuMgr.add(highlightAction);
		menuMgr.add(clearHighlightAction);
		menuMgr.add(explainAction);
		menuMgr.add(clearAction);
		// The two clear actions stay disabled until an explanation or highlight is actually shown.
		clearAction.setEnabled(false);
		clearHighlightAction.setEnabled(false);
	}

	private void clearMenu() {
		menuMgr.removeAll();	
		clearAction.setEnabled(false);
		clearHighlightAction.setEnabled(false);
		
	}
	
	/**
	 * Does nothing unless the linked editor is a SingleTraceEditor; otherwise it swaps in one new
	 * overlay, so the chart holds at most one explanation at a time.
	 */
	void showExplanation(MTLformulaWrapper w) {
		if (editor instanceof SingleTraceEditor) {
			ChartPanel panel = ((SingleTraceEditor)editor).getChartPanel();
			
			// remove old overlay if it is still present!
			if (currentOverlay != null) {
				panel.removeOverlay(currentOverlay);
			}
			
			// The multiplier converts the checker's time values into the chart's time scale.
			double factor = ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration());
			currentOverlay = new MTLOverlay(w, factor);
			panel.addOverlay(currentOverlay);
			clearAction.setEnabled(true);	
			menuMgr.update(true);
		}
	}
	
	/**
	 * Same as the wrapper overload but explains the whole result formula.
	 */
	void showExplanation(MTLcheckerResult r) {
		if (editor instanceof SingleTraceEditor) {
			ChartPanel panel = ((SingleTraceEditor)editor).getChartPanel();

			// remove old overlay if it is still present!
			if (currentOverlay != null) {
				panel.removeOverlay(currentOverlay);
			}
			
			double factor = ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration());
			currentOverlay = new MTLOverlay(r, factor);
			panel.addOverlay(currentOverlay);
			clearAction.setEnabled(true);	
			menuMgr.update(true);
		}
	}
	
	/**
	 * Also resets the plot's fixed axis spaces that the overlay may have set, and disables the
	 * clear action whatever the editor type.
	 */
	void clearExplanation() {
		if (editor instanceof SingleTraceEditor) {
			ChartPanel panel = ((SingleTraceEditor)editor).getChartPanel();

			if (currentOverlay != null) {
				panel.removeOverlay(currentOverlay);
				currentOverlay = null;
			}
			
			// If the explanation is shown then the axes have been fixed
			// we need to release them
			JFreeChart chart = panel.getChart();
			XYPlot plot = ((XYPlot)chart.getPlot()); 
			plot.setFixedRangeAxisSpace(null);
			plot.setFixedDomainAxisSpace(null);
		}
		
		// disable menu option
		clearAction.setEnabled(false);	
		menuMgr.update(true);
	}

	void clearHighlight() {
		// Annotations and colours are only removed when this view applied them, leaving the
		// project untouched otherwise.
		if (project != null && hasHighlight) {
			TraceAnnotationUtil.removeAnnotation(project, MTL_ATTRIBUTE_ID);
			TraceAnnotationUtil.resetColoring(project);
			TraceAnnotationUtil.updateView((SingleTraceEditor)editor);
		}
		clearHighlightAction.setEnabled(false);
		menuMgr.update(true);
		hasHighlight = false;
	}
	
	/**
	 * Highlights using the result formula and all of its subformulas.
	 */
	void highlightTrace(MTLcheckerResult r) {
		highlightTrace(r, Util.getSubformulas(r.getPhi()));
		TraceAnnotationUtil.updateView((SingleTraceEditor)editor);
		clearHighlightAction.setEnabled(true);	
		menuMgr.update(true);
		hasHighlight = true;
	}
	
	/**
	 * Uses only the chosen subformula and its subformulas, but regions and atomic propositions
	 * still come from the parent result.
	 */
	void highlightTrace(MTLformulaWrapper w) {
		List<MTLformula> subs = Util.getSubformulas(w.phi);
		highlightTrace(w.r, subs);
		TraceAnnotationUtil.updateView((SingleTraceEditor)editor);
		clearHighlightAction.setEnabled(true);
		menuMgr.update(true);
		hasHighlight = true;
	}

	/**
	 * Switches claim colouring to the single MTL attribute: value MTL gets the magenta colour, all
	 * other claims the grey, and the user's previous colouring attributes are replaced. Only the
	 * first trace of the project is annotated.
	 */
	private void highlightTrace(MTLcheckerResult mtlCheckerResult, List<MTLformula> phis) {		
		Attribute attribute = TraceAnnotationUtil.initAttribute(project, MTL_ATTRIBUTE_ID, MTL_ATTRIBUTE_NAME);
		UserSettings us = project.getUserSettings();
		us.getClaimDefinedColors().put(MTL_NOT_SAT, MTL_NOT_SAT_COLOR);
		us.getClaimColoringAttributes().clear();
		us.getClaimColoringAttributes().add(attribute);
		us.setClaimRandomColoring(false);
		us.setClaimUndefinedColor(MTL_UNDEFINED_COLOR);
		
		Trace trace = project.getTraces().get(0);
		// Propositions come from the whole result formula, not from phis, so every subformula
		// tests claims against the same set.
		Set<AtomicProposition> aps = Util.getAtomicPropositions(mtlCheckerResult.getPhi());
		for (MTLformula phi : phis) {
			highlightForPhi(mtlCheckerResult, phi, aps, trace, attribute);
		}
	}

	/**
	 * Walks the explanation regions of phi and annotates claims that overlap each region.
	 * startIndex lets later regions skip claims already passed. Example with factor 1: region
	 * [0,10] and claims starting at 2, 5 and 12 check claims 0 and 1, break on claim 2, and delta
	 * is 2, so the next region starts scanning at index 2. Regions valued NOT_COMPUTED add 0 and
	 * do not move startIndex.
	 */
	private void highlightForPhi(MTLcheckerResult mtlCheckerResult,
			MTLformula phi, Set<AtomicProposition> aps, Trace trace, Attribute attribute) {
		int startIndex = 0;
		double factor = ESIFormatTraceParser.getTimeMultiplier(project.getConfiguration());
		for (ExplanationTable.Region region : mtlCheckerResult.getExplanation().getRegions(phi)) {
			int delta = 0;
			if (region.getValue() != InformativePrefix.NOT_COMPUTED) {
				double start = region.getStartTime() * factor;
				double end = region.getEndTime() * factor;
				for (int i=startIndex; i<trace.getClaims().size(); i++) {
					Claim c = trace.getClaims().get(i);
					if (overlap(c, start, end)) {
						annotateIfAPsat(attribute, c, aps);
					}
					// The breaking claim is not counted in delta, so the next region rescans it.
					if (c.getStart() > end) { break; } 
					++delta;
				}
			}	
			startIndex += delta;
		}
	}

	/**
	 * True when either endpoint of the claim falls inside the widened region. A claim that starts
	 * before and ends after the region has neither endpoint inside, so it returns false; for
	 * example region [5,6] and claim [4,7].
	 */
	private boolean overlap(Claim c, double start, double end) {
		if (	(c.getStart() >= start-HIGHLIGHT_DELTA && c.getStart() <= end+HIGHLIGHT_DELTA) ||
				(c.getEnd() >= start-HIGHLIGHT_DELTA && c.getEnd() <= end+HIGHLIGHT_DELTA)) {
			return true;
		}
		return false;
	}

	private void annotateIfAPsat(Attribute attribute, Claim c,
			Set<AtomicProposition> aps) {
		// A claim is marked if any one proposition holds for it; the first match stops the loop.
		for (AtomicProposition ap : aps) {
			if (satisfies(c, ap)) {
				c.getAttValMap().put(attribute, MTL_NOT_SAT.toCharArray());
				return;
			}
		}
	}

	/**
	 * Every key/value pair of the proposition must match an attribute of the claim. A proposition
	 * with no properties matches every claim, and any other proposition type matches none.
	 */
	private boolean satisfies(Claim c, AtomicProposition ap) {
		if (ap instanceof DefaultAtomicProposition) {
			DefaultAtomicProposition dap = (DefaultAtomicProposition)ap;
			for (Map.Entry<String, String> entry : dap.getProperties().entrySet()) {
				String apKey = entry.getKey();
				String apValue = entry.getValue();
				if (!findMatch(c, apKey, apValue)) {
					return false;
				}
			}
			return true;
		} else {
			// We only support default aps at the moment
			return false;
		}
	}

	private boolean findMatch(Claim c, String apKey, String apValue) {
		// Special case where we look for mtl attribute
		if ("mtl".equals(apKey)) {
			return true;
		}
		for (Map.Entry<Attribute, char[]> entry : c.getAttValMap().entrySet()) {
			String attrName = entry.getKey().getAttributeName(); 
			// Attribute values are stored as char arrays, so each one is turned into a String for
			// the equality check.
			String attrvalue = new String(entry.getValue());
			if (apKey.equals(attrName) && apValue.equals(attrvalue)) {
				return true;
			}
		}
		return false;
	}

	public void partOpened(IWorkbenchPart p) {}

	public void partDeactivated(IWorkbenchPart p) {}

	/**
	 * Closing the linked editor resets the view, because its chart and claims no longer exist.
	 */
	public void partClosed(IWorkbenchPart p) {
		if (p.equals(editor)) {
			clear();
		}
	}

	public void partBroughtToTop(IWorkbenchPart p) {}

	public void partActivated(IWorkbenchPart p) {}
	
	
	/**
	 * Two-level tree: results from the mtlResult field are roots, wrapped subformulas are leaves,
	 * and getParent always answers null.
	 */
	private final class MtlTreeContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

		@Override
		public Object[] getChildren(Object o) {
			// Builds new wrapper objects on every call, so each child carries its result for the
			// explain and highlight actions.
			if (o instanceof MTLcheckerResult) {
				MTLformula phi = ((MTLcheckerResult) o).getPhi();
				List<MTLformula> forms = getSubforms(phi);
				MTLformulaWrapper[] wraps = new MTLformulaWrapper[forms.size()];
				for (int i=0; i<forms.size(); i++) {
					wraps[i] = new MTLformulaWrapper((MTLcheckerResult) o, forms.get(i));
				}
				return wraps;
			}
			return new Object[0];
		}

		@Override
		public Object[] getElements(Object inputElement) {
			if (mtlResult != null) {
				return mtlResult.toArray();
			}
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object o) {
			// Computes the children just to count them, so leaf wrappers report none.
			if (getChildren(o).length > 0) {
				return true;
			} 
			return false;
		}
	}

	/**
	 * Returns the list of sub formulas of a given formula. This
	 * list is the result of getSubformulas minus the "mtrue" formula. 
	 * 
	 * @param phi MTL Formula
	 * @return List of sub formulas of the given MTL formula phi
	 */
	public static List<MTLformula> getSubforms(MTLformula phi) {
		List<MTLformula> forms = Util.getSubformulas(phi);
		forms.remove(MTLbuilder.mtrue());
		return forms;
	}
	
	/**
	 * Picks the icon by verdict: GOOD, BAD, and neutral for any other verdict. Icons load from the
	 * nl.zenderix.trace bundle.
	 */
	private static final class MtlTreeLabelProvider implements ILabelProvider {
		  /**
		   * Created once in the constructor and released in dispose, which the viewer calls when
		   * it is disposed.
		   */
		  private Image good;
		  private Image bad;
		  private Image neutral;
	      public MtlTreeLabelProvider() {
	    	 Bundle bundle = Platform.getBundle("nl.zenderix.trace");
	         URL iconUrl = FileLocator.find(bundle, new Path("icons/good.png"), null);  
	         ImageDescriptor imageDesc = ImageDescriptor.createFromURL(iconUrl);
	         good = imageDesc.createImage();
	         
	         iconUrl = FileLocator.find(bundle, new Path("icons/bad.png"), null);  
	         imageDesc = ImageDescriptor.createFromURL(iconUrl);
	         bad = imageDesc.createImage();
	         
	         iconUrl = FileLocator.find(bundle, new Path("icons/neutral.png"), null);  
	         imageDesc = ImageDescriptor.createFromURL(iconUrl);
	         neutral = imageDesc.createImage();
	      }

		@Override
		public void addListener(ILabelProviderListener listener) {}

		@Override
		public void dispose() {
			good.dispose();
			bad.dispose();
			neutral.dispose();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {}

		@Override
		public Image getImage(Object o) {
			if (o instanceof MTLcheckerResult) {
				MTLcheckerResult r = (MTLcheckerResult)o;
				if (r.informative() == InformativePrefix.GOOD) {
					return good;
				} else if (r.informative() == InformativePrefix.BAD) {
					return bad;
				} else {
					return neutral;
				}
			}
			return null;
		}

		@Override
		public String getText(Object o) {
			if (o instanceof MTLcheckerResult) {
				MTLcheckerResult r = (MTLcheckerResult)o;
				return r.getPhi().toString();
			} else if (o instanceof MTLformulaWrapper) {
				MTLformulaWrapper w = (MTLformulaWrapper)o;
				return w.phi.toString();
			}
			// Any other element falls back to its own toString.
			return o.toString();
		}
		
	}

	/**
	 * Pairs a subformula with the result that holds its explanation table, since the table is
	 * looked up per subformula through the result.
	 */
	static final class MTLformulaWrapper {
		final MTLcheckerResult r;
		final MTLformula phi;
		
		public MTLformulaWrapper(MTLcheckerResult r, MTLformula phi) {
			this.r = r;
			this.phi = phi;
		}
	}

}
