package nl.zenderix.trace.mtl;

import org.eclipse.jface.action.Action;

/**
 * Removes the highlight of the relevant claims from the chart.
 */
public class ClearHighlightAction extends Action {
	private final CounterExampleView view;

	public ClearHighlightAction(CounterExampleView view) {
		super("Clear highlight");
		this.view = view;
	}

	@Override
	public void run() {
		view.clearHighlight();
	}
}
