/*
 * Builds StreamDSL model objects, either by metaclass through create or through one typed method
 * per class, each returning a fresh implementation instance. init first asks the global EPackage
 * registry for the factory registered under the package's namespace URI. If none is registered or
 * the lookup fails, it logs any exception and builds a new factory. getStreamDSLPackage returns
 * the package this factory is attached to.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.AndList;
import nl.zenderix.trace.mtl.streamDSL.BExp;
import nl.zenderix.trace.mtl.streamDSL.BufferUsage;
import nl.zenderix.trace.mtl.streamDSL.Eq;
import nl.zenderix.trace.mtl.streamDSL.Gap;
import nl.zenderix.trace.mtl.streamDSL.ImplyList;
import nl.zenderix.trace.mtl.streamDSL.KVlist;
import nl.zenderix.trace.mtl.streamDSL.Latency;
import nl.zenderix.trace.mtl.streamDSL.ObjectId;
import nl.zenderix.trace.mtl.streamDSL.OrList;
import nl.zenderix.trace.mtl.streamDSL.PipelineDepth;
import nl.zenderix.trace.mtl.streamDSL.Root;
import nl.zenderix.trace.mtl.streamDSL.Spec;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLFactory;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;
import nl.zenderix.trace.mtl.streamDSL.Task;
import nl.zenderix.trace.mtl.streamDSL.Throughput;
import nl.zenderix.trace.mtl.streamDSL.ThroughputJitter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class StreamDSLFactoryImpl extends EFactoryImpl implements StreamDSLFactory {
    /**
     * Creates the default factory implementation.
     */
    public static StreamDSLFactory init() {
        // A registered factory of another type fails the cast with ClassCastException, which the
        // catch logs before falling back.
        try {
            final StreamDSLFactory theStreamDSLFactory = (StreamDSLFactory) EPackage.Registry.INSTANCE
                    .getEFactory(StreamDSLPackage.eNS_URI);
            // null means nothing is registered under eNS_URI, so a new factory is made below.
            if (theStreamDSLFactory != null) {
                return theStreamDSLFactory;
            }
        } catch (final Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // The new instance is not put into the registry here, so later calls to init repeat the
        // lookup.
        return new StreamDSLFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public StreamDSLFactoryImpl() {
        // Unlike init, this always makes a new factory and never consults the registry.
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Keys on getClassifierID, so eClass must be one of this package's classes; any ID not
        // listed throws IllegalArgumentException naming the class.
        switch (eClass.getClassifierID()) {
        case StreamDSLPackage.ROOT:
            return createRoot();
        case StreamDSLPackage.OBJECT_ID:
            return createObjectId();
        case StreamDSLPackage.BEXP:
            return createBExp();
        case StreamDSLPackage.AND_LIST:
            return createAndList();
        case StreamDSLPackage.OR_LIST:
            return createOrList();
        case StreamDSLPackage.IMPLY_LIST:
            return createImplyList();
        case StreamDSLPackage.SPEC:
            return createSpec();
        case StreamDSLPackage.TASK:
            return createTask();
        case StreamDSLPackage.LATENCY:
            return createLatency();
        case StreamDSLPackage.THROUGHPUT:
            return createThroughput();
        case StreamDSLPackage.THROUGHPUT_JITTER:
            return createThroughputJitter();
        case StreamDSLPackage.PIPELINE_DEPTH:
            return createPipelineDepth();
        case StreamDSLPackage.BUFFER_USAGE:
            return createBufferUsage();
        case StreamDSLPackage.GAP:
            return createGap();
        case StreamDSLPackage.KVLIST:
            return createKVlist();
        case StreamDSLPackage.EQ:
            return createEq();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName()
                    + "' is not a valid classifier");
        }
    }

    @Override
    public Root createRoot() {
        // Each create method returns a new object with no container; it joins a tree only once set
        // into a containment slot, such as Root's id or b.
        RootImpl root = new RootImpl();
        return root;
    }

    @Override
    public ObjectId createObjectId() {
        ObjectIdImpl objectId = new ObjectIdImpl();
        return objectId;
    }

    @Override
    public BExp createBExp() {
        BExpImpl bExp = new BExpImpl();
        return bExp;
    }

    @Override
    public AndList createAndList() {
        AndListImpl andList = new AndListImpl();
        return andList;
    }

    @Override
    public OrList createOrList() {
        OrListImpl orList = new OrListImpl();
        return orList;
    }

    @Override
    public ImplyList createImplyList() {
        ImplyListImpl implyList = new ImplyListImpl();
        return implyList;
    }

    @Override
    public Spec createSpec() {
        // A new Spec starts with v null, so eIsSet(SPEC__V) is false.
        SpecImpl spec = new SpecImpl();
        return spec;
    }

    @Override
    public Task createTask() {
        TaskImpl task = new TaskImpl();
        return task;
    }

    @Override
    public Latency createLatency() {
        LatencyImpl latency = new LatencyImpl();
        return latency;
    }

    @Override
    public Throughput createThroughput() {
        ThroughputImpl throughput = new ThroughputImpl();
        return throughput;
    }

    @Override
    public ThroughputJitter createThroughputJitter() {
        ThroughputJitterImpl throughputJitter = new ThroughputJitterImpl();
        return throughputJitter;
    }

    @Override
    public PipelineDepth createPipelineDepth() {
        // A new PipelineDepth has both Task slots null and d at its default 0, so eIsSet is false
        // for all three features.
        PipelineDepthImpl pipelineDepth = new PipelineDepthImpl();
        return pipelineDepth;
    }

    @Override
    public BufferUsage createBufferUsage() {
        BufferUsageImpl bufferUsage = new BufferUsageImpl();
        return bufferUsage;
    }

    @Override
    public Gap createGap() {
        GapImpl gap = new GapImpl();
        return gap;
    }

    @Override
    public KVlist createKVlist() {
        KVlistImpl kVlist = new KVlistImpl();
        return kVlist;
    }

    @Override
    public Eq createEq() {
        EqImpl eq = new EqImpl();
        return eq;
    }

    @Override
    public StreamDSLPackage getStreamDSLPackage() {
        // The cast holds only when this factory's EPackage is the StreamDSL package; otherwise it
        // throws ClassCastException.
        return (StreamDSLPackage) getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static StreamDSLPackage getPackage() {
        // Reads the static eINSTANCE directly rather than this factory's own package;
        // getStreamDSLPackage is the instance form.
        return StreamDSLPackage.eINSTANCE;
    }

} // StreamDSLFactoryImpl
