/*
 * Shows a checklist dialog and, only when the title is exactly "Color Settings", adds a Predefined
 * Coloring button that edits the current project's claim coloring. The button opens a colors
 * dialog seeded from the project's user settings and from the attributes checked here. It writes
 * the results back only if that dialog ends with OK.
 */
package nl.zenderix.trace.view.dialogs;

import java.util.ArrayList;

import nl.zenderix.trace.controller.query.ModelQuery;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.wizards.TraceUtils;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * List selection dialog; for the color settings it also offers predefined coloring.
 * 
 */

public class MyListSelectionDialog extends ListSelectionDialog {

    private String title;
    /**
     * Kept so the nested colors dialog opens on the same parent shell as this one.
     */
    private Shell parentShell;

    public MyListSelectionDialog(Shell parentShell, Object input, IStructuredContentProvider contentProvider,
            ILabelProvider labelProvider, String message, String title) {
        super(parentShell, input, contentProvider, labelProvider, message);
        this.title = title;
        this.parentShell = parentShell;
        super.setTitle(title);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Control c = super.createDialogArea(parent);

        // Compares the exact title text, so a dialog with any other title gets no extra button.
        if (title.equals("Color Settings")) {

            Button b = new Button((Composite) c, SWT.DOWN);
            b.setText("Predefined Coloring");
            b.addListener(SWT.Selection, new Listener() {

                @Override
                public void handleEvent(Event event) {

                    // The project is looked up when the button is clicked, not when the dialog is
                    // built.
                    Project p = TraceUtils.getCurrentProject();

                    DefineColorsDialog d = new DefineColorsDialog(parentShell);
                    d.setInput(p.getUserSettings().getClaimDefinedColors());
                    d.setRandomColoring(p.getUserSettings().getClaimRandomColoring());
                    d.setUndefinedColor(p.getUserSettings().getClaimUndefinedColor());

                    // get values for auto completion (if user edits a cell)
                    ArrayList<Attribute> selectedAttributes = new ArrayList<Attribute>();
                    // Only the attributes checked at the moment of the click feed the suggestions,
                    // which are drawn from the claims of the first trace.
                    for (Object obj : getViewer().getCheckedElements())
                        selectedAttributes.add((Attribute) obj);
                    d.setAutoCompleteValues(ModelQuery.SelectClaimColoringAttributeValues(
                            p.getTraces().get(0).getClaims(), selectedAttributes));

                    d.open();
                    if (d.getReturnCode() == Window.OK) {
                        // The map is cleared before refilling, so colors removed in the colors
                        // dialog do not survive.
                        p.getUserSettings().getClaimDefinedColors().clear();
                        p.getUserSettings().getClaimDefinedColors().putAll(d.getResults());

                        p.getUserSettings().setClaimRandomColoring(d.isRandomColoring());

                        // save the undefined color
                        if (!d.isRandomColoring())
                            p.getUserSettings().setClaimUndefinedColor(d.getUndefinedColor());
                    }
                }
            });
        }

        return c;
    }

}
