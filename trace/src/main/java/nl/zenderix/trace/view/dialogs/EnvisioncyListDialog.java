/*
 * Lets the user check quantity attributes of the project, pick one of six graph types, and then
 * opens a graph editor for them. Choosing a graph type in the combo sets graphOption and
 * maxAxisNumber. The check-state, Select All and OK handlers all read these two values. A limit of
 * 0 means any positive count is accepted. Checking past the limit is undone at once, while Select
 * All and combo changes only warn. OK accepts the selection only when the count fits, then fills a
 * newly opened editor with the attribute names, the file ids and the graph option.
 */
package nl.zenderix.trace.view.dialogs;

import java.util.ArrayList;

import nl.zenderix.trace.controller.editorfactory.EmptyEditorInput;
import nl.zenderix.trace.controller.editorfactory.EnvisioncyEditorFactory;
import nl.zenderix.trace.controller.handler.CastExceptionHandler;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.EnvisioncyEditor;
import nl.zenderix.trace.view.envisioncygraph.GraphOptions;
import nl.zenderix.trace.view.propertyview.TracePropertyView;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Lists quantities in the Envisioncy graph dialog.
 * 
 */

public class EnvisioncyListDialog extends ListSelectionDialog {
    private Combo combo;
    private CheckboxTableViewer listViewer;
    private Label axisNumberLabel;

    /**
     * File ids passed through to the editor in openEnvisioncyEditor; the dialog does not read or
     * change them itself.
     */
    private ArrayList<Integer> selectedFilesId;
    private GraphOptions graphOption = GraphOptions.RadarGraph;
    /**
     * 0 means no fixed count. It stays 0 until the user changes the combo, so Radar Graph starts
     * without a limit even though graphOption already names it.
     */
    private int maxAxisNumber = 0;
    private Project project;

    public EnvisioncyListDialog(Shell parentShell, EnvisioncyEditorFactory envisioncyEditorFactory,
            IStructuredContentProvider contentProvider, ILabelProvider labelProvider, String message, String title,
            ArrayList<Integer> selectedFilesId) {
        // The list input is the project's quantity attributes; the given content and label
        // providers decide how they are listed and shown.
        super(parentShell, envisioncyEditorFactory.getProject().getUserSettings().getQuantityAttributes(),
                contentProvider, labelProvider, message);
        super.setTitle(title);
        setProject(envisioncyEditorFactory.getProject());

        this.selectedFilesId = selectedFilesId;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        Composite context = new Composite(container, SWT.NONE);
        context.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout(1, false);
        context.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        context.setLayout(layout);

        // Create combo box for different types of graphs
        Label lbFiles = new Label(context, SWT.NONE);
        lbFiles.setText("Statistic Graph Type:");

        combo = new Combo(context, SWT.READ_ONLY);
        combo.setItems(new String[] { "Radar Graph", "Scatter Plot 3D", "Scatter Plot 2D", "Heat Graph 3D",
                "Heat Graph 2D", "Parallel Coordinates Graph" });
        // Set before addComboListener, so no modify event is handled for the default item;
        // maxAxisNumber stays 0 and the label below starts with ">0".
        combo.setText(combo.getItem(0));
        addComboListener();

        // The checkbox viewer is built by super.createDialogArea, so it exists here and the
        // listeners can be attached to it.
        listViewer = getViewer();
        addListViewerListener();

        axisNumberLabel = new Label(context, SWT.NONE);
        axisNumberLabel.setText("* Numbers of quantities are required: >0");

        // The Select All button is created by the base dialog area, so getButton finds it only
        // after super.createDialogArea has run.
        addSelectAllListener();

        return container;
    }

    @Override
    protected void okPressed() {
        // Three outcomes: nothing checked shows a notification; a count different from a fixed
        // limit shows the required number and keeps the dialog open; otherwise the editor opens
        // and the dialog closes. For example, with a limit of 3, two checked items are rejected,
        // while with no limit any count from 1 up is accepted.
        Object children[] = listViewer.getCheckedElements();
        int n = children.length;
        if (n == 0)
            CastExceptionHandler.showNoElementCheckedNotification("Quantity");
        else if (maxAxisNumber > 0) {
            if (maxAxisNumber != n)
                CastExceptionHandler.showIncorrectQuantityNumberNotification(maxAxisNumber);
            else {
                openEnvisioncyEditor(project, children);
                super.okPressed();
            }
        } else {
            openEnvisioncyEditor(project, children);
            super.okPressed();
        }
    }

    private void openEnvisioncyEditor(Project project, Object children[]) {
        // Relies on openEditor making the new editor the active part, which is then read back from
        // the active page and cast to EnvisioncyEditor.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        EmptyEditorInput eei = new EmptyEditorInput();
        try {
            page.openEditor(eei, "nl.zenderix.trace.envisioncy.editor");
            EnvisioncyEditor envisioncyEditor = (EnvisioncyEditor) PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage().getActivePart();
            ArrayList<String> metricsNames = new ArrayList<String>();
            // Names keep the viewer's checked order, and the same list goes to both the editor and
            // the property view.
            for (Object element : children) {
                Attribute metrics = (Attribute) element;
                metricsNames.add(metrics.getAttributeName());
            }
            envisioncyEditor.fillFrameEnvisioncy(project, selectedFilesId, metricsNames, getGraphOption(combo.getText()));
            TracePropertyView.updateEnvisioncyProperty(metricsNames);
        } catch (PartInitException e) {
            e.printStackTrace();
        }
    }

    // transform string to its graph option
    private GraphOptions getGraphOption(String selectedGraphName) {
        // Labels must match the combo items exactly; any other text yields null.
        switch (selectedGraphName) {
            case "Radar Graph":
                return GraphOptions.RadarGraph;
            case "Scatter Plot 3D":
                return GraphOptions.ScatterPlot;

            case "Scatter Plot 2D":
                return GraphOptions.ScatterPlot2D;
            case "Heat Graph 3D":
                return GraphOptions.HeatGraph;

            case "Heat Graph 2D":
                return GraphOptions.HeatGraph2D;

            case "Parallel Coordinates Graph":
                return GraphOptions.ParallelCoordinatesGraph;
            default:
                return null;
        }
    }

    /**
     * True only when a limit exists and more elements are checked than it allows. With a limit of
     * 2, three checked gives true, two gives false, and any count gives false when the limit is 0.
     */
    private boolean isMaxAxisChecked(GraphOptions graphOption, int maxAxisNumber) {
        Object children[] = listViewer.getCheckedElements();
        int checkedSize = children.length;
        if (maxAxisNumber == 0)
            return false;
        if (checkedSize <= maxAxisNumber)
            return false;
        else {
            return true;
        }
    }

    private void addListViewerListener() {
        listViewer.addCheckStateListener(new ICheckStateListener() {

            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                Object element = event.getElement();
                // Only a newly checked element can push the count over the limit, so unchecking
                // never triggers this. The element just checked is unchecked again, so the count
                // stays at the limit.
                if (listViewer.getChecked(element) && isMaxAxisChecked(graphOption, maxAxisNumber)) {
                    listViewer.setChecked(element, false);
                    CastExceptionHandler.showCheckedBoundaryNotification(maxAxisNumber);
                }
            }
        });

    }

    private void addSelectAllListener() {
        Button selectAllButton = getButton(IDialogConstants.SELECT_ALL_ID);
        selectAllButton.addListener(SWT.Selection, new Listener() {

            @Override
            public void handleEvent(Event event) {
                // Only warns; it unchecks nothing, so if the limit is exceeded okPressed rejects
                // the count until the user unchecks some items.
                if (isMaxAxisChecked(graphOption, maxAxisNumber))
                    CastExceptionHandler.showCheckedBoundaryNotification(maxAxisNumber);
            }

        });

    }

    private void addComboListener() {
        combo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {

                String t = combo.getText();
                // A new graph type changes the allowed count. Checks already made are kept, and a
                // warning is shown only if they now exceed it.
                graphOption = getGraphOption(t);
                maxAxisNumber = GraphOptions.getNumberOfAxes(graphOption);
                if (maxAxisNumber > 0)
                    axisNumberLabel.setText("* Numbers of quantities are required: " + maxAxisNumber);
                else
                    axisNumberLabel.setText("* Numbers of quantities are required: >0");
                if (isMaxAxisChecked(graphOption, maxAxisNumber)) {
                    CastExceptionHandler.showCheckedBoundaryNotification(maxAxisNumber);
                }
            }
        });
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
