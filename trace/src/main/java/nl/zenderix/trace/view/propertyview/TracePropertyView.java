package nl.zenderix.trace.view.propertyview;

import java.util.ArrayList;

import nl.zenderix.trace.controller.handler.ConnectionHandler;
import nl.zenderix.trace.model.envisioncy.TraceEnvisioncy;
import nl.zenderix.trace.view.editor.Editor;
import nl.zenderix.trace.view.editor.EnvisioncyEditor;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * This class controls presentation of certain entities in the view "ESI Trace Properties"
 */
public class TracePropertyView extends ViewPart {

	/**
	 * Static so the static update methods can reach the widgets; each createPartControl call
	 * replaces them, so the latest view instance is the one updated.
	 */
	private static TableViewer viewer;
	private  static Table table;
	/**
	 * True while the table holds the Property/Value columns of updateTraceBasicFrame; decides
	 * which column layout the next update must rebuild.
	 */
	private static boolean isGanttChart = false;
    /**
	 * The id of the editor input currently shown
	 */
	private static int inputId = -1;

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		
		  viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		  getSite().setSelectionProvider(viewer); //to allow interaction with the view
		  table = viewer.getTable();
		  table.setHeaderVisible(true);
	      table.setLinesVisible(true);
	      viewer.setContentProvider(new ArrayContentProvider());
	      final GridData gridData = new GridData(   );
	      gridData.verticalAlignment = SWT.FILL;
          gridData.horizontalSpan = 2;
          gridData.grabExcessHorizontalSpace = true;
          gridData.grabExcessVerticalSpace = true;
          gridData.horizontalAlignment = SWT.FILL;
	      viewer.getControl().setLayoutData (gridData);

	      addDoubleClickListener(); 
	}
	
	/* UPDATING THE VIEW CONTENTS 
	 **********************************************************************************************/
	/**
	 * This function creates/resets the general structure of the table shown in "ESI Trace Properties"
	 * the view. It will only change the table content if an envisioncy has been selected or metric values are available.
	 * NOTE: this does not work for Gantt Chart view. Gantt Chart has separate functions for updating
	 * information in "ESI Trace Properties" view
 	 * 
	 */
	private static void updateEnvisioncyBasicFrame() {
		
		table.clearAll();
		
		// Columns are disposed one by one from the front until none remain, so the frame is always
		// rebuilt from scratch.
		while (table.getColumnCount() > 0) {
			table.getColumns()[0].dispose();
		}
		
		TableViewerColumn col = createTableViewerColumn("Name", 200);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				TraceEnvisioncy p = (TraceEnvisioncy) element;
				return p.getEnvisioncyName();
			}
		});
		
		col = createTableViewerColumn("ID", 30);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				TraceEnvisioncy p = (TraceEnvisioncy) element;
				int id =  p.getEnvisioncyID();
				return id + ""; 
			}
		});
		
		col = createTableViewerColumn("Location", 100);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				TraceEnvisioncy p = (TraceEnvisioncy) element;
				return p.getEnvisioncySource();
			}
		});	
		
		col = createTableViewerColumn("Configuration File", 100);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				TraceEnvisioncy p = (TraceEnvisioncy) element;
				return p.getConfigurationID();
			}
		});	
		
		col = createTableViewerColumn("Relevant Traces", 200);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				TraceEnvisioncy p = (TraceEnvisioncy) element;
				return p.getTraceReferences().toString();
			}
		});	
	}
	
	/**
	 * Resets the table and adds a column for each metric to the view
	 * 
	 * NOTE: this function is only for the editors that are driven from 4DIAC Envisioncy
	 * @param 		metricsNames 	- the metric names of the loaded editor
	 */
	public static void updateEnvisioncyProperty(ArrayList<String> metricsNames) {
	
		// Does nothing unless a view titled "ESI Trace Properties" is open.
		if (isESIViewOpen()){
			
			updateEnvisioncyBasicFrame();
			
			for (String metric : metricsNames){
				TableViewerColumn col = createTableViewerColumn(metric, 100);
				col.setLabelProvider(new ColumnLabelProvider() {
					@Override
					public String getText(Object element) {
						TraceEnvisioncy p = (TraceEnvisioncy) element;
						// Each metric column reads its cell from the envisioncy's parameters,
						// keyed by the metric name.
						String value = p.getParameters().get(metric).toString();
						return value;
					}
				});
			}				
		isGanttChart = false;	
		}	
	}

	/**
	 * This function removes old TraceEnvisioncy objects and adds new TraceEnvisioncy 
	 * objects to the table; update the column headers
	 *		
	 * @param 	selectedEnvisioncies  an array list of TraceEnvisioncy objects
	 * 							which need to be presented in the table
	 * @param	editorInputId	the RequestID of an envisioncy editor
	 * NOTE: this function is only for the editors that are driven from 4DIAC Envisioncy
	 */
	public static void updateSelectedEnvisioncies(
			final ArrayList<TraceEnvisioncy> selectedEnvisioncies,
			final int editorInputId) {
		
		// The work runs later on the UI thread, so this may be called from any thread; the view
		// can close meanwhile, hence the second open check inside.
		if (Display.getDefault() != null && !Display.getDefault().isDisposed()) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					
					if (isESIViewOpen()){
						// checkInputId stores the new id as a side effect, so it runs first, also
						// on a Gantt layout; columns are rebuilt on a Gantt layout, on a
						// different editor id or on a disposed table.
						try {
							  //if the first time view is opened or need to change from Gantt Chart perspective
							if (!checkInputId(editorInputId) || isGanttChart 
									|| viewer.getTable().isDisposed()) {
								//get editor
								EnvisioncyEditor envisioncyEditor =  (EnvisioncyEditor) Editor.Id_Editor_Map.get(editorInputId);
								// The editor is looked up by its input id, and its metric names
								// define the extra columns.
								updateEnvisioncyProperty(envisioncyEditor.getMetricsNames());
								isGanttChart = false;
							}
	
							// Input is set after the columns exist, so every label provider is in
							// place.
							viewer.setInput(selectedEnvisioncies);
						} catch (SWTException se) {
							System.out.println("Need to open Envisioncy Property View");
						}
					}
				}
			});
		}
	}

	/**
	 * This function checks whether the envisioncy information being updated is
	 * coming from the same event/envisioncy table and if not updates the input id. This is needed to
     * determine when we need to change  table column headers when user switches from one editor 
     * window to another in the main application or creates a new editor based on different
     * events/envisioncie.
     * 
     * @param 		id		The input is of the view being updated.
     * @return 		true if the editor input remains the same, false otherwise
     * 
     * NOTE: this function is only for the editors that are driven from 4DIAC Envisioncy
	 */
	private static boolean checkInputId(int id) {
		// With the stored id at -1, calls with 4, 4, 7 return false, true, false.
		if (inputId != id) {
			inputId = id;
			return false;
		}  
		return true;
	}
	/**
	 * This is used to create column in the table of the view "ESI Trace Properties" and add it.
	 * NOTE: This can be used for both standalone editors and editors that are driven from 4DIAC Envisioncy
	 * 
	 * @param 	title	property name
	 * @param 	bound	column width
	 * @return A column 
	 */
	private static TableViewerColumn createTableViewerColumn(String title, int bound) {
		// Columns are appended after the existing ones, so call order sets the column order.
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);
		column.setResizable(true);
		column.setMoveable(true);
		return viewerColumn;
	}
	
	private void addDoubleClickListener() {
		
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// In Gantt mode the rows are ClaimPropertiesInput, the cast fails, and the
				// double-click only prints a message.
				IStructuredSelection ss = (IStructuredSelection) event.getSelection();
				TraceEnvisioncy o;
			    try {
			    	o = (TraceEnvisioncy) ss.getFirstElement();
			    	ConnectionHandler ch = new ConnectionHandler();
					ch.openRelevantTraces(o);
					
			    } catch (ClassCastException cce) {
			    	System.out.println("In the Gantt Chart Visualization Viewer");
			    	
			    }
				
			}
		});
	}

	public void setFocus() {
	}
	
	/* GANTT CHART VISUALIZER 
	 **********************************************************************************************/
	
	/**
	 * This function updates the table in the view "ESI Trace Properties", or creates it
	 * and sets up basic contents
	 * 
	 * NOTE: this function is only for the editors made available with Gantt Chart visualization functionality
	 * 
	 * @param 		claimTracePropertiesInput - an array list of ClaimPropertiesInput
	 */
	public static void updateTraceProperties(
			ArrayList<ClaimPropertiesInput> claimTracePropertiesInput) {
		
		if (isESIViewOpen()){
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			// Gives the property view focus before its contents are refreshed.
			page.findView("nl.zenderix.trace.view.TracePropertyView").setFocus();

			// The Property/Value frame is rebuilt only when coming from the envisioncy layout or
			// when no columns exist; otherwise the existing columns are reused.
			if (!isGanttChart ||  viewer.getTable().isDisposed()
					|| viewer.getTable().getColumnCount() == 0)
				updateTraceBasicFrame();
			// An IllegalStateException from setInput is ignored.
			try {
				viewer.setInput(claimTracePropertiesInput);
	
			} catch (IllegalStateException ise) {
			}
		}	
	}

	/**
	 * This sets up basic  columns in the view "ESI Trace Properties"
	 * NOTE: this function is specific for editors made available with Gantt Chart visualization functionality
	 */
	private static void updateTraceBasicFrame() {

		table.clearAll();
		
		while (table.getColumnCount() > 0) {
			table.getColumns()[0].dispose();
		}
		
		TableViewerColumn col = createTableViewerColumn("Property", 200);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				ClaimPropertiesInput p = (ClaimPropertiesInput) element;
				return p.getName();
			}
		});
		
		col = createTableViewerColumn("Value", 500);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				ClaimPropertiesInput p = (ClaimPropertiesInput) element;
				return p.getValue();
			}
		});

		// Set only after both columns exist.
		isGanttChart = true;
		
	}
	
	/**
	 * This verifies whether view "ESI Trace Properties" is currently open
	 * 
	 * @return      True if the view is open, False otherwise
	 */
	private static boolean isESIViewOpen(){
		// Matches on the view's title text, not its id, so a different title makes this return
		// false.
		final IWorkbenchPage page = PlatformUI.getWorkbench().
		getActiveWorkbenchWindow().getActivePage();
		IViewPart[] parts = page.getViews();
		for (IViewPart v : parts) {
			String s = v.getTitle();
			if (s.equals("ESI Trace Properties")){
				return true;
			}
		}
		return false;
	}

}
