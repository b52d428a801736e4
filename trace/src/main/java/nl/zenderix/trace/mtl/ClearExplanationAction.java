package nl.zenderix.trace.mtl;

import org.eclipse.jface.action.Action;

/**
 * Removes the explanation of a formula from the chart.
 */
public class ClearExplanationAction extends Action {
	private final CounterExampleView view;

	public ClearExplanationAction(CounterExampleView view) {
		super("Clear explanation");
		this.view = view;
	}

	@Override
	public void run() {
		view.clearExplanation();
	}
}
