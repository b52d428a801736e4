/*
 * Groups a trace's claims into tasks, where claims with the same attribute values become one task.
 * getMergedTasks chooses either the filtered view or all of the trace's claims, narrows them to a
 * time window, and then compares every claim with the later ones through equals and isSubset.
 * TaskImpl collects each group of claims and widens its time span as claims join. Tasks come out
 * in the order in which each group's first claim appears.
 */
package nl.zenderix.trace.analysis.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.zenderix.dset.trace.analysis.Task;
import nl.zenderix.trace.controller.editorfactory.TraceEditorFactory;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;

public abstract class AbstractTaskGraphHandler extends AbstractAnalysisHandler
{
    /**
     * Task over a group of claims with equal attributes, whose start and end are the earliest
     * start and latest stop of its members.
     */
    private static final class TaskImpl implements Task<List<Claim>>
    {
        private final List<Claim> claims = new ArrayList<Claim>();
        private double start;
        private double end;

        public TaskImpl(final Claim claim)
        {
            claims.add(claim);
            start = claim.getStartTime();
            end = claim.getStopTime();
        }

        public void add(final Claim c)
        {
            claims.add(c);
            // The span only grows; a task spanning 5 to 10 that gains a claim from 3 to 7 then
            // spans 3 to 10.
            start = Math.min(c.getStartTime(), start);
            end = Math.max(c.getStopTime(), end);
        }

        @Override
        public List<Claim> getWrapped()
        {
            return claims;
        }

        public double getStart()
        {
            return start;
        }

        public double getEnd()
        {
            return end;
        }

        @Override
        public String toString()
        {
            final StringBuilder builder = new StringBuilder();
            builder.append("TaskImpl [start=").append(start).append(", end=").append(end).append(", claims=").append(claims).append("]");
            return builder.toString();
        }
    }

    protected final List<Task<List<Claim>>> getMergedTasks(final UserSettings us, final Trace trace, final boolean applyFilter)
    {
        return getMergedTasks(us, trace, applyFilter, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
    }

    protected final List<Task<List<Claim>>> getMergedTasks(final UserSettings us, final Trace trace, final boolean applyFilter, final double lower, final double upper)
    {
        List<Claim> filtered = null;
        // With the filter on, TraceEditorFactory.applyFilter fills a fresh list; otherwise the
        // trace's own claim list is read, and filterByZoom then builds a new list rather than
        // changing it.
        if (applyFilter)
        {
            filtered = new ArrayList<Claim>();
            TraceEditorFactory.applyFilter(us, trace, filtered);
        }
        else
            filtered = trace.getClaims();

        // Unlike getTasks, the zoom always runs here; with the default infinite bounds every claim
        // with finite times passes, and a single finite bound still filters.
        filtered = filterByZoom(filtered, lower, upper);

        // transform claims into tasks
        final List<Task<List<Claim>>> result = new ArrayList<Task<List<Claim>>>();
        // Marks claims already merged into an earlier task, so that each claim ends up in exactly
        // one task; the cost is quadratic in the number of claims.
        final boolean[] alreadyAdded = new boolean[filtered.size()];
        for (int i = 0; i < filtered.size(); i++)
        {
            if (alreadyAdded[i])
                continue;

            final Claim c = filtered.get(i);
            final TaskImpl t = new TaskImpl(c);
            // Only later claims are scanned, because earlier ones have already been placed; for
            // claims A, B and A2, where A2 equals A, the result is a task of A and A2 followed by
            // a task of B.
            for (int j = i + 1; j < filtered.size(); j++)
            {
                if (alreadyAdded[j])
                    continue;

                final Claim o = filtered.get(j);
                if (equals(c, o))
                {
                    t.add(o);
                    alreadyAdded[j] = true;
                }
            }

            result.add(t);
        }

        return result;
    }
    
    /**
     * Returns true iff c1 equals c2. c1 equals c2 iff both are subset of each other.
     */
    private boolean equals(final Claim c1, final Claim c2){
        // Each claim's keys must match in the other, so together the checks require equal values
        // for every attribute that either claim has.
        if(isSubset(c1, c2) && isSubset(c2, c1)){
            return true;
        }
        return false;
    }   
    
    /**
     * Returns true iff c1 is a subset of c2. c1 is a subset of c2 iff all attribute values of c1
     * are equal to c2s.
     */
    private boolean isSubset(final Claim c1, final Claim c2){
        for (final Attribute a : c1.getAttValMap().keySet())
        {
            // Arrays.equals compares the characters, not the array identity; a key that c2 lacks
            // yields null, which fails the check unless c1's value is also null.
            if (!Arrays.equals(c1.getAttValMap().get(a), c2.getAttValMap().get(a)))
                return false;
        }
        return true;
    }
}
