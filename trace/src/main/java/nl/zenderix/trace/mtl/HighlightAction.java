/*
 * Context-menu push action that asks the view to highlight claims relevant to the tree item set
 * last: a checker result or a subformula wrapper. Each set method nulls the other field, so only
 * one target is ever held at a time.
 */
package nl.zenderix.trace.mtl;

import nl.zenderix.mtl.MTLcheckerResult;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Event;

public class HighlightAction extends Action {
	private final CounterExampleView view;
	private MTLcheckerResult r;
	private CounterExampleView.MTLformulaWrapper w;
	
	public HighlightAction(CounterExampleView view) {
		this.view = view;
	}
	
	public void clear() {
		r = null;
		w = null;
	}
	
	public void set(MTLcheckerResult r) {
		this.r = r;
		w = null;
	}
	
	public void set(CounterExampleView.MTLformulaWrapper w) {
		this.w = w;
		r = null;
	}
	
	@Override
	public void runWithEvent(Event event) {
		if (r != null) {
			view.highlightTrace(r);
		} else if (w != null) {
			view.highlightTrace(w);
		}
	}
	
	@Override
	public String getText() {
		return "Highlight relevant claims";
	}
	
	@Override
	public String getToolTipText() {
		return "Highlights the relevant claims in the viewer";
	}
	
	@Override
	public int getStyle() {
		return AS_PUSH_BUTTON;
	}

}
