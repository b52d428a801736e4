/*
 * Context-menu push action that shows an explanation overlay for whichever tree item was set last,
 * a subformula wrapper or a whole checker result. Each set method nulls the other field, so at
 * most one target is held.
 */
package nl.zenderix.trace.mtl;

import nl.zenderix.mtl.MTLcheckerResult;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Event;

public class ExplainFormulaAction extends Action {
	
	private final CounterExampleView view;
	private CounterExampleView.MTLformulaWrapper w;
	private MTLcheckerResult r;
	
	public ExplainFormulaAction(CounterExampleView view) {
		this.view = view;
	}
	
	public void clear() {
		w = null;
		r = null;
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
		if (w != null) {
			view.showExplanation(w);
		} else if (r != null) {
			view.showExplanation(r);
		}
	}
	
	@Override
	public String getText() {
		return "Explain formula";
	}
	
	@Override
	public int getStyle() {
		return AS_PUSH_BUTTON;
	}
}
