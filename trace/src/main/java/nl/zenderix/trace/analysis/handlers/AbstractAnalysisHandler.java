/*
 * Base for command handlers that collect a trace's claims and feed them to analysis views.
 * getTasks takes claims through TraceAnnotationUtil's filter, narrows them to a time window with
 * filterByZoom when both bounds are finite, and returns them typed as tasks. getResource reads the
 * resource from whichever of three claim kinds a claim is. openHistogramEditor shows results in an
 * editor on the active workbench page, and check tells the user when a project does not hold
 * exactly one trace.
 */
package nl.zenderix.trace.analysis.handlers;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.ClaimAmount;
import nl.zenderix.trace.model.ganttchart.ClaimAmountOffset;
import nl.zenderix.trace.model.ganttchart.ClaimFull;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractAnalysisHandler extends AbstractHandler
{
    /**
     * Picks the resource accessor that matches the claim's concrete kind; a claim of any other
     * kind raises IllegalStateException.
     */
    protected final Resource getResource(Claim c)
    {
        if (c instanceof ClaimFull)
            return ((ClaimFull) c).getResourceFull();
        if (c instanceof ClaimAmount)
            return ((ClaimAmount) c).getResourceAmount();
        if (c instanceof ClaimAmountOffset)
            return ((ClaimAmountOffset) c).getResourceAmountOffset();
        throw new IllegalStateException();
    }

    /**
     * Joins attribute name and value pairs with commas in the map's iteration order, so attributes
     * a and b with values x and y give "a=x,b=y"; an empty map gives an empty string.
     */
    static final String represent(Resource r)
    {
        final StringBuilder b = new StringBuilder();

        for (final Iterator<Map.Entry<Attribute, char[]>> it = r.getAttValMap().entrySet().iterator(); it.hasNext();)
        {
            final Map.Entry<Attribute, char[]> e = it.next();
            b.append(e.getKey().getAttributeName()).append("=").append(new String(e.getValue()));
            // The comma goes only between entries, so the result has no trailing comma.
            if (it.hasNext())
                b.append(",");
        }

        return b.toString();
    }

    protected final List<Task<Claim>> getTasks(final UserSettings us, final Trace trace, final boolean applyFilter)
    {
        // Infinite bounds act as "no window", so every filtered claim is returned.
        return getTasks(us, trace, applyFilter, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
    }

    protected final List<Task<Claim>> getTasks(final UserSettings us, final Trace trace, final boolean applyFilter, final double lower, final double upper)
    {
        List<Claim> filtered = TraceAnnotationUtil.getFilteredClaims(us, trace, applyFilter);
        // Both bounds must be finite for the zoom to apply; with only one finite bound, for
        // example lower 10 and upper positive infinity, no claims are dropped.
        if (lower != Double.NEGATIVE_INFINITY && upper != Double.POSITIVE_INFINITY)
            filtered = filterByZoom(filtered, lower, upper);

        final List<Task<Claim>> result = new ArrayList<Task<Claim>>();
        // addAll accepts the claim list directly, which compiles only because Claim is itself a
        // Task<Claim>.
        result.addAll(filtered);
        return result;
    }

    protected final List<Claim> filterByZoom(final List<Claim> claims, final double lower, final double upper)
    {
        final List<Claim> result = new ArrayList<Claim>();
        for (final Claim c : claims)
        {
            // Keeps only claims that lie wholly inside the inclusive window; with bounds 10 and 20
            // a claim from 12 to 18 stays, and one from 8 to 15 is dropped.
            if (c.getStartTime() >= lower && c.getStopTime() <= upper)
                result.add(c);
        }
        return result;
    }

    protected final void openHistogramEditor(final String partName, final String domainTitle, final List<double[]> dataSets, final List<String> labels, final List<Color> colors)
    {
        try
        {
            final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // The editor id must match the histogram editor registered with the workbench for the
            // editor to open.
            page.openEditor(new HistogramEditorInput(partName, domainTitle, dataSets, labels, colors), "nl.zenderix.trace.analysis.histogram.editor"); //$NON-NLS-1$
        }
        catch (final PartInitException e)
        {
            // If the editor cannot open, only a stack trace is printed and the caller is not told.
            e.printStackTrace();
        }
    }
    
    protected final boolean check(Shell shell, Project project) {
        // Returns false after showing an error unless the project has exactly one trace; callers
        // should stop when it returns false.
        if (project.getTraces().size() != 1) {
            MessageDialog.openError(shell, "Oops...", "Expected a project with a single trace...");
            return false;
        }
        return true;
    }
    }
