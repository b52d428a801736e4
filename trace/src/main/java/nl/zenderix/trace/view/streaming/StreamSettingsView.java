/*
 * Shows a scale and a spinner for the view range and for the refresh rate, both editing the
 * settings held by the factory of the active streaming trace editor. A part listener watches which
 * editor is active and calls initPart to rebuild the controls, or to leave the container empty
 * when the new editor is not a streaming one. Moving a control writes the value to the factory,
 * and the factory's change events move both controls of that row on the UI thread. initPart needs
 * createPartControl to have set the container first.
 */
package nl.zenderix.trace.view.streaming;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import nl.zenderix.trace.controller.editorfactory.StreamTraceEditorFactory;
import nl.zenderix.trace.view.editor.StreamingTraceEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View for updating streaming editor settings such as refresh rate and view range
 * 
 */
public class StreamSettingsView extends ViewPart {
	
	public static final String ID = "nl.zenderix.trace.view.streaming.StreamSettingsView";
	
	/**
	 * Editor and factory the controls currently edit; both are null while the active editor is not
	 * a streaming trace editor.
	 */
	private StreamingTraceEditor mEditor;
	private StreamTraceEditorFactory mEditorFactory;
	private Scale msliderViewRange;
	private Scale msliderRefreshRate;
	private Spinner mRefreshSpinner;
	private Spinner mViewRangeSpinner;
	
	private Composite container;
	/**
	 * Compared by identity in partActivated so that reactivating the same editor does not rebuild
	 * the controls.
	 */
	private IEditorPart activeEditor;
	
	/** The factory that the listeners below are registered with, so they can be removed. */
	private StreamTraceEditorFactory mBoundFactory;
	private PropertyChangeListener mFixedRangeListener;
	private PropertyChangeListener mUpdateIntervalListener;
	/** The part listener added in init, removed in dispose. */
	private IPartListener2 mPartListener;
	
	@Override
	public void init(IViewSite site) throws PartInitException {
		// Read when the view is created, so a view opened over a streaming editor starts bound to
		// it; otherwise the fields stay null and createPartControl builds no controls.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		
		if(editor instanceof StreamingTraceEditor){
			mEditor = (StreamingTraceEditor) editor;
			mEditorFactory = mEditor.getEditorFactory();
			this.activeEditor = editor;
		}
		
		final IPartService service= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPartService();
		service.addPartListener(mPartListener = new IPartListener2() {
			
			@Override
			public void partHidden(IWorkbenchPartReference part) {
				
				
			}
			
			@Override
			public void partDeactivated(IWorkbenchPartReference part) {
			
				
			}
			
			@Override
			public void partClosed(IWorkbenchPartReference part) {
				
				
			}
			
			@Override
			public void partBroughtToTop(IWorkbenchPartReference part) {
				
				
			}
			
			@Override
			public void partActivated(IWorkbenchPartReference part) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IEditorPart editor = page.getActiveEditor();
				// Activation of any part lands here; only a change to a different non-null active
				// editor rebuilds, so activating a view while no editor is active keeps the
				// current controls.
				if(editor != null && editor != activeEditor){
					
					if(editor instanceof StreamingTraceEditor){
						mEditor = (StreamingTraceEditor) editor;
						mEditorFactory = mEditor.getEditorFactory();
						activeEditor = editor;
						initPart();
					}else{
						// A non-streaming editor clears the binding, and initPart then disposes
						// the old controls without adding new ones.
						mEditor = null;
						mEditorFactory = null;
						activeEditor = null;
						initPart();
					}
					
					
				}
			}
			
			@Override
			public void partVisible(IWorkbenchPartReference part) {
			
				
			}
			
			@Override
			public void partOpened(IWorkbenchPartReference part) {
			
				
			}
			
			@Override
			public void partInputChanged(IWorkbenchPartReference part) {
			
				
			}
		});
		
		super.init(site);
	}

	@Override
	public void createPartControl(Composite parent) {
		
		container = new Composite(parent, SWT.NONE);
		
		initPart();
		
		
		
	}
	
	private void initPart(){
		if(container.isDisposed()){
			return;
		}
		
		// Old controls are disposed first so repeated calls do not stack widgets, and their
		// listeners leave the factory they were bound to.
		unbindFactory();
		// A control that SWT still takes as focused would, while being disposed, hand the focus
		// to its disposed siblings, so the container takes it first.
		Control focus = container.getDisplay().getFocusControl();
		if (focus != null && focus.getParent() == container)
			container.forceFocus();
		for(Control control : container.getChildren()){
			control.dispose();
		}
		
		if(mEditorFactory != null)
		{
		
			GridLayout layout = new GridLayout();
			layout.marginHeight = 10;
			layout.marginWidth = 10;
			layout.makeColumnsEqualWidth = false;
			// Three columns give each setting one row: label, scale, spinner.
			layout.numColumns=3;
			layout.verticalSpacing = 15;
			container.setLayout(layout);
		
			//Scale view range
			
			Label viewRangeLabel = new Label(container, SWT.LEFT);
			viewRangeLabel.setText("View range");
			msliderViewRange = new Scale (container, SWT.HORIZONTAL);
			
			msliderViewRange.setMinimum(0);
			msliderViewRange.setMaximum(100);
			// The scale runs 0 to 100, so each step stands for maxFixedRange/100 units, rounded
			// down: a maximum of 5000 gives a step of 50, and a range of 1200 shows as 24. The
			// maximum must be at least 100, or the step is 0 and the next division throws
			// ArithmeticException.
			int rangeMultiplier = mEditorFactory.getMaxFixedRange()/msliderViewRange.getMaximum();		
			msliderViewRange.setSelection(mEditorFactory.getFixedRange() / rangeMultiplier);
			
			mViewRangeSpinner = new Spinner(container, SWT.BORDER);
			// The spinner holds the exact value with no decimal digits, arrow steps of 1 and page
			// steps of 100, bounded by the factory's minimum and maximum.
			mViewRangeSpinner.setValues(mEditorFactory.getFixedRange(), mEditorFactory.getMinFixedRange(), mEditorFactory.getMaxFixedRange(), 0, 1, 100);			
			
			//Scale refresh rate
			
			Label refreshRateLabel = new Label(container, SWT.LEFT);
			refreshRateLabel.setText("Refresh rate");
			
			msliderRefreshRate = new Scale (container, SWT.HORIZONTAL);
			// With minimum 1, the lowest slider position maps to one step of the interval; step
			// and rounding work as for the view range scale.
			msliderRefreshRate.setMinimum(1);
			msliderRefreshRate.setMaximum(100);
			int refreshMultiplier = mEditorFactory.getMaxUpdateInterval()/msliderRefreshRate.getMaximum();		
			msliderRefreshRate.setSelection( mEditorFactory.getUpdateInterval() / refreshMultiplier);
			
			mRefreshSpinner = new Spinner(container, SWT.BORDER);
			mRefreshSpinner.setValues(mEditorFactory.getUpdateInterval(), mEditorFactory.getMinUpdateInterval(), mEditorFactory.getMaxUpdateInterval(), 0, 1, 100);				
			
			initDataBindings();
			
		}
		
		
		
		container.pack();
		container.update();
		container.setVisible(true);
	}

	@Override
	public void setFocus() {
		
	}
	
	@Override
	public void dispose() {
		// The listener was added to the window's part service, which outlives this view, so it is
		// removed here together with the factory listeners.
		getSite().getWorkbenchWindow().getPartService().removePartListener(mPartListener);
		unbindFactory();
		super.dispose();
	}
	
	/**
	 * Detaches from mBoundFactory, not mEditorFactory, because after an editor switch
	 * mEditorFactory already names the new editor's factory when initPart runs. Clearing the field
	 * makes a second call do nothing.
	 */
	private void unbindFactory() {
		if (mBoundFactory != null) {
			mBoundFactory.removePropertyChangeListener(StreamTraceEditorFactory.EVENT_FIXED_RANGE_CHANGED, mFixedRangeListener);
			mBoundFactory.removePropertyChangeListener(StreamTraceEditorFactory.EVENT_UPDATE_INTERVAL_CHANGED, mUpdateIntervalListener);
			mBoundFactory = null;
		}
	}
	

	/**
	 * Requires mEditorFactory and all four controls to be set; it runs once per rebuild, after
	 * initPart has disposed the old controls and unbound the old listeners.
	 */
	protected void initDataBindings() {
		msliderViewRange.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event event) {
				Scale scale = (Scale) event.widget;
				int selectionValue = scale.getSelection();
				// Position 30 with a step of 50 gives a range of 1500; values between steps can
				// only be reached with the spinner.
				int multiplier = mEditorFactory.getMaxFixedRange()/scale.getMaximum();
				int newRange = selectionValue * multiplier;
				mEditorFactory.setFixedRange(newRange);
				
			}
			
		});
		
		// Recorded before the listeners are added, so unbindFactory knows which factory to detach
		// them from.
		mBoundFactory = mEditorFactory;
		mEditorFactory.addPropertyChangeListener(StreamTraceEditorFactory.EVENT_FIXED_RANGE_CHANGED, mFixedRangeListener = new PropertyChangeListener(){

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				
				// Widget updates are queued onto the UI thread with asyncExec, because SWT widgets
				// may only be touched from that thread and the event's thread is not checked here.
				Display.getDefault().asyncExec(new Runnable() {
						
						@Override
						public void run() {
							int newValue = (Integer) evt.getNewValue();
							int multiplier = mEditorFactory.getMaxFixedRange() / msliderViewRange.getMaximum();
							// A value of 1525 with a step of 50 shows as 30 on the scale, while
							// the spinner gets the exact 1525.
							int newScaleRange = newValue / multiplier;
							msliderViewRange.setSelection(newScaleRange);
							msliderViewRange.update();
							msliderViewRange.setVisible(true);
							
							// A programmatic setSelection fires no SWT Selection event, so
							// updating the controls here sends nothing back to the factory.
							mViewRangeSpinner.setSelection(newValue);
							mViewRangeSpinner.update();
							mViewRangeSpinner.setVisible(true);							
						}
					});			
			}
			
		});
		
		msliderRefreshRate.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event event) {
				Scale scale = (Scale) event.widget;
				int selectionValue = scale.getSelection();
				int multiplier = mEditorFactory.getMaxUpdateInterval()/scale.getMaximum();
				int newValue = selectionValue * multiplier;
				mEditorFactory.setUpdateInterval(newValue);
				
			}
			
		});
		
		mEditorFactory.addPropertyChangeListener(StreamTraceEditorFactory.EVENT_UPDATE_INTERVAL_CHANGED, mUpdateIntervalListener = new PropertyChangeListener(){

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				Display.getDefault().asyncExec(new Runnable() {
					
					@Override
					public void run() {
						int newValue = (Integer) evt.getNewValue();
						int multiplier = mEditorFactory.getMaxUpdateInterval() / msliderRefreshRate.getMaximum();
						int newInterval = newValue/ multiplier;
						msliderRefreshRate.setSelection(newInterval);
						msliderRefreshRate.update();
						msliderRefreshRate.setVisible(true);
						
						mRefreshSpinner.setSelection(newValue);
						mRefreshSpinner.update();
						mRefreshSpinner.setVisible(true);						
					}
				});
				
			}
			
		});
		
		// The spinner writes its exact value, unlike the scale, whose value is a whole number of
		// steps; any resulting factory event then moves the scale to match.
		mRefreshSpinner.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event event) {
				Spinner spinner = (Spinner) event.widget;
				int value = spinner.getSelection();
				mEditorFactory.setUpdateInterval(value);
			}
			
		});
		
		mViewRangeSpinner.addListener(SWT.Selection, new Listener(){

			@Override
			public void handleEvent(Event event) {
				Spinner spinner = (Spinner) event.widget;
				int value = spinner.getSelection();
				mEditorFactory.setFixedRange(value);
			}
			
		});
	}

}
