package nl.zenderix.dset.trace.analysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Assumption: Tasks claims map uniquely to tasks of type {@link T}
 *
 */
public final class TraceDiff {
    /**
     * The returned string is the only identity used when comparing traces. Two tasks with equal
     * strings count as the same vertex, and edges are compared by their joined source and target
     * strings. The same instance should be used for both traces.
     */
    public interface Representation<T> {
        public String represent(Task<T> claim);
    }

    /**
     * Returns the distance between two traces, and an interest count to find interesting
     * nodes in the reference (how often a node in given trace occurs outside of the corresponding
     * equivalence relation on the reference trace)
     *
     * @param reference
     *            trace used as a reference / template
     * @param model
     *            trace compared to reference trace, whose nodes are labeled with highlight counts
     *            to show distances & label interesting nodes
     * @param r
     *            the representation used to compute a node's equivalence class in {@link T}
     * @param annotateReference
     *            Has an effect on the returned interest count
     * @return a value holding the distance and the tasks grouped by their interest count
     */
    public static <T> Value<T> run(List<Task<T>> reference,
            List<Task<T>> model, Representation<T> r, boolean annotateReference) {
        return new TraceDiff().runInternal(reference, model, r,
                annotateReference);
    }

    public static <T> TaskGraph<T> getRepresentation(List<Task<T>> trace) {
        return TaskGraph.of(trace, -1);
    }

    /**
     * Like run, but computes only the distance and builds no interest counts.
     */
    public static <T> long distance(TaskGraph<T> tg1, TaskGraph<T> tg2, Representation<T> r) {
        return new TraceDiff().distanceInternal(tg1, tg2, r);
    }

    /**
     * The distance is the number of vertex classes in exactly one graph plus the number of edge
     * classes in exactly one graph. For example, reference A->B against A->C gives vertices {B, C}
     * and edges {A->B, A->C}, so the distance is 4. Duplicate classes within one graph count once.
     */
    private <T> long distanceInternal(TaskGraph<T> tg1, TaskGraph<T> tg2, Representation<T> r) {
        long distance = 0;

        // compute distance between vertices.
        Set<VertexClaimWrapper<T>> v1 = getVerticesAsSet(tg1, r);
        Set<VertexClaimWrapper<T>> v2 = getVerticesAsSet(tg2, r);

        // The wrappers compare by representation only, so this is a difference of equivalence
        // classes, not of task instances.
        Set<VertexClaimWrapper<T>> symdif1 = computeSymDif(v1, v2);
        distance += symdif1.size();

        // compute distance between edges
        Set<EdgeClaimWrapper<T>> e1 = getEdges(tg1, r);
        Set<EdgeClaimWrapper<T>> e2 = getEdges(tg2, r);
        Set<EdgeClaimWrapper<T>> symdif2 = computeSymDif(e1, e2);
        distance += symdif2.size();

        return distance;
    }

    /**
     * Computes the distance between two traces, and populates {@link InterestWrapper} to indicate
     * whether a certain labeling on one of the graphs implies an interesting vertex
     *
     * @param reference
     *            The trace used as the standard
     * @param traceToAnnotate
     *            The trace to be annotated
     * @param r
     *            equivalence relation used to partition {@link Task<T>}
     * @param annotateReference
     *            boolean indicating whether to annotate the reference trace
     * @return A value whose fields indicate a distance and an interest count, which
     *         maps integer counts to the tasks having that count
     */
    @SuppressWarnings("nls")
    private <T> Value<T> runInternal(List<Task<T>> reference,
            List<Task<T>> traceToAnnotate, Representation<T> r, boolean annotateReference) {
        TaskGraph<T> g1 = TaskGraph.of(reference, -1);
        TaskGraph<T> g2 = TaskGraph.of(traceToAnnotate, -1);

        long distance = 0;
        Map<Task<T>, InterestWrapper<T>> interestCount = new HashMap<>();

        // Keyed by representation, so when several nodes share a class, the last node visited
        // wins. Edge lookups in annotateEdges then resolve to that task.
        Map<String, VertexClaimWrapper<T>> v1 = getVertices(g1, r);
        Map<String, VertexClaimWrapper<T>> v2 = getVertices(g2, r);

        Set<VertexClaimWrapper<T>> v1minv2 = computeSetMinus(v1.values(), v2.values());
        Set<VertexClaimWrapper<T>> v2minv1 = computeSetMinus(v2.values(), v1.values());

        // vertices outside of intersection count towards the distance and are considered interesting.
        distance += v1minv2.size() + v2minv1.size();
        // These puts must run before annotateEdges. A put after the edge pass would replace any
        // count already accumulated with a fresh count of 1.
        if (annotateReference) {
            for (VertexClaimWrapper<T> v : v1minv2) {
                interestCount.put(v.claim, new InterestWrapper<>(v.claim));
            }
        }
        // always labeled
        for (VertexClaimWrapper<T> v : v2minv1) {
            interestCount.put(v.claim, new InterestWrapper<>(v.claim));
        }

        // check edges in the same manner
        Set<EdgeClaimWrapper<T>> e1 = getEdges(g1, r);
        Set<EdgeClaimWrapper<T>> e2 = getEdges(g2, r);
        Set<EdgeClaimWrapper<T>> e1mine2 = computeSetMinus(e1, e2);
        Set<EdgeClaimWrapper<T>> e2mine1 = computeSetMinus(e2, e1);

        distance += e1mine2.size() + e2mine1.size();

        // For edges found only in the reference: reference endpoints are counted only when
        // annotateReference is set, and the matching model vertices are always counted.
        annotateEdges(interestCount, annotateReference, true, e1mine2, v2);
        // Mirror of the previous call with the roles swapped: model endpoints are always counted,
        // and the matching reference vertices only when annotateReference is set.
        annotateEdges(interestCount, true, annotateReference, e2mine1, v1);

        // Inverts the map to count -> tasks. Tasks that were never labeled or incremented do not
        // appear under any count.
        Map<Integer, List<Task<T>>> ic = new HashMap<>();
        for (InterestWrapper<T> w : interestCount.values()) {
            List<Task<T>> list = ic.get(Integer.valueOf(w.cnt));
            if (list == null) {
                list = new ArrayList<>();
                ic.put(Integer.valueOf(w.cnt), list);
            }
            list.add(w.task);
        }
        return new Value<>(distance, ic);
    }

    /**
     * annotateV1 counts the edge's own endpoint tasks. annotateV2 counts the tasks in the other
     * graph that share the endpoint's representation, looked up in v2.
     */
    private <T> void annotateEdges(Map<Task<T>, InterestWrapper<T>> interestCount, boolean annotateV1, boolean annotateV2,
            Set<EdgeClaimWrapper<T>> e1mine2, Map<String, VertexClaimWrapper<T>> v2) {
        for (EdgeClaimWrapper<T> e : e1mine2) {
            if (annotateV1) {
                increment(e.src, interestCount);
                increment(e.dst, interestCount);
            }
            if (annotateV2) {
                VertexClaimWrapper<T> w = v2.get(e.srcRep);
                if (w != null) {
                    // if null, have already been accounted for
                    increment(w.claim, interestCount);
                }
                w = v2.get(e.dstRep);
                if (w != null) {
                    // if null, have already been accounted for
                    increment(w.claim, interestCount);
                }
            }
        }
    }

    /**
     * A task's first hit creates a wrapper that already holds 1, so the first increment and a
     * first label both leave the count at 1.
     */
    private <T> void increment(Task<T> t, Map<Task<T>, InterestWrapper<T>> interestCount) {
        InterestWrapper<T> w = interestCount.get(t);
        if (w == null) {
            interestCount.put(t, new InterestWrapper<>(t));
        } else {
            w.increment();
        }
    }

    private <T> Map<String, VertexClaimWrapper<T>> getVertices(TaskGraph<T> g, Representation<T> repr) {
        Map<String, VertexClaimWrapper<T>> r = new HashMap<>();
        for (TaskGraphNode<T> n : g.getNodes()) {
            VertexClaimWrapper<T> w = new VertexClaimWrapper<>(n.getTask(), repr);
            r.put(w.representation, w);
        }
        return r;
    }

    private <T> Set<VertexClaimWrapper<T>> getVerticesAsSet(TaskGraph<T> g, Representation<T> repr) {
        Set<VertexClaimWrapper<T>> r = new HashSet<>();
        for (TaskGraphNode<T> n : g.getNodes()) {
            r.add(new VertexClaimWrapper<>(n.getTask(), repr));
        }
        return r;
    }

    private <T> Set<EdgeClaimWrapper<T>> getEdges(TaskGraph<T> g, Representation<T> repr) {
        Set<EdgeClaimWrapper<T>> r = new HashSet<>();
        for (TaskGraphNode<T> s : g.getNodes()) {
            if (s.hasSuccessors()) {
                for (TaskGraphNode<T> d : s.getSuccessors()) {
                    r.add(new EdgeClaimWrapper<>(s.getTask(), d.getTask(), repr));
                }
            }
        }
        return r;
    }

    private <T> Set<T> computeSymDif(Set<T> s1, Set<T> s2) {
        Set<T> result = new HashSet<>();
        for (final T o1 : s1) {
            if (!s2.contains(o1)) {
                result.add(o1);
            }
        }
        for (final T o2 : s2) {
            if (!s1.contains(o2)) {
                result.add(o2);
            }
        }
        return result;
    }

    private <T> Set<T> computeSetMinus(Collection<T> s1, Collection<T> s2) {
        Set<T> result = new HashSet<>();
        for (final T o1 : s1) {
            if (!s2.contains(o1)) {
                result.add(o1);
            }
        }
        return result;
    }

    public static final class Value<T> {
        private final long distance;
        private final Map<Integer, List<Task<T>>> interestCount;

        private Value(long distance, Map<Integer, List<Task<T>>> interestCount) {
            super();
            this.distance = distance;
            this.interestCount = interestCount;
        }

        public long getDistance() {
            return this.distance;
        }

        /**
         * Returns the map built in runInternal itself, so changes made by a caller are visible
         * through this Value.
         */
        public Map<Integer, List<Task<T>>> getInterestCount() {
            return this.interestCount;
        }

        @SuppressWarnings("nls")
        @Override
        public String toString() {
            return "Value[dist=" + this.distance + ",map=" + this.interestCount + "]";
        }
    }

    private static final class VertexClaimWrapper<T> {
        private final String representation;
        private final Task<T> claim;

        private VertexClaimWrapper(Task<T> task, Representation<T> r) {
            this.claim = task;
            this.representation = r.represent(task);
        }

        @Override
        public int hashCode() {
            // A null representation hashes to 0 and equals only another null. It can be null only
            // if represent returns null.
            return this.representation == null ? 0 : this.representation.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            VertexClaimWrapper<T> other = (VertexClaimWrapper<T>) obj;
            if (this.representation == null) {
                if (other.representation != null) {
                    return false;
                }
            } else if (!this.representation.equals(other.representation)) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("nls")
        public String toString() {
            return "VertexClaimWrapper [representation=" + this.representation + "]";
        }
    }

    private static final class EdgeClaimWrapper<T> {
        private final String representation;
        private final Task<T> src;
        private final Task<T> dst;
        private final String srcRep;
        private final String dstRep;

        private EdgeClaimWrapper(Task<T> src, Task<T> dst, Representation<T> r) {
            this.src = src;
            this.dst = dst;
            this.srcRep = r.represent(src);
            this.dstRep = r.represent(dst);
            // String concatenation never yields null, so the null branches in hashCode and equals
            // never apply to edges.
            this.representation = this.srcRep + "->" + this.dstRep; //$NON-NLS-1$
        }

        @Override
        public int hashCode() {
            return this.representation == null ? 0 : this.representation.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            EdgeClaimWrapper<T> other = (EdgeClaimWrapper<T>) obj;
            if (this.representation == null) {
                if (other.representation != null) {
                    return false;
                }
            } else if (!this.representation.equals(other.representation)) {
                return false;
            }
            return true;
        }
    }

    private static final class InterestWrapper<T> {
        private int cnt;
        private final Task<T> task;

        public InterestWrapper(Task<T> task) {
            this.task = task;
            // Starts at 1 because creating a wrapper already records one occurrence.
            this.cnt = 1;
        }

        public void increment() {
            this.cnt++;
        }
    }

    private TraceDiff() {
    }
}
