package nl.zenderix.trace.mtl.streamDSL.util;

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
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;
import nl.zenderix.trace.mtl.streamDSL.Task;
import nl.zenderix.trace.mtl.streamDSL.Throughput;
import nl.zenderix.trace.mtl.streamDSL.ThroughputJitter;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage
 * @generated
 */
public class StreamDSLAdapterFactory extends AdapterFactoryImpl
{
  /**
   * The cached model package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static StreamDSLPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public StreamDSLAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = StreamDSLPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  @Override
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      if (((EObject)object).eClass().getEPackage() == modelPackage)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected StreamDSLSwitch<Adapter> modelSwitch =
    new StreamDSLSwitch<Adapter>()
    {
      @Override
      public Adapter caseRoot(Root object)
      {
        return createRootAdapter();
      }
      @Override
      public Adapter caseObjectId(ObjectId object)
      {
        return createObjectIdAdapter();
      }
      @Override
      public Adapter caseBExp(BExp object)
      {
        return createBExpAdapter();
      }
      @Override
      public Adapter caseAndList(AndList object)
      {
        return createAndListAdapter();
      }
      @Override
      public Adapter caseOrList(OrList object)
      {
        return createOrListAdapter();
      }
      @Override
      public Adapter caseImplyList(ImplyList object)
      {
        return createImplyListAdapter();
      }
      @Override
      public Adapter caseSpec(Spec object)
      {
        return createSpecAdapter();
      }
      @Override
      public Adapter caseTask(Task object)
      {
        return createTaskAdapter();
      }
      @Override
      public Adapter caseLatency(Latency object)
      {
        return createLatencyAdapter();
      }
      @Override
      public Adapter caseThroughput(Throughput object)
      {
        return createThroughputAdapter();
      }
      @Override
      public Adapter caseThroughputJitter(ThroughputJitter object)
      {
        return createThroughputJitterAdapter();
      }
      @Override
      public Adapter casePipelineDepth(PipelineDepth object)
      {
        return createPipelineDepthAdapter();
      }
      @Override
      public Adapter caseBufferUsage(BufferUsage object)
      {
        return createBufferUsageAdapter();
      }
      @Override
      public Adapter caseGap(Gap object)
      {
        return createGapAdapter();
      }
      @Override
      public Adapter caseKVlist(KVlist object)
      {
        return createKVlistAdapter();
      }
      @Override
      public Adapter caseEq(Eq object)
      {
        return createEqAdapter();
      }
      @Override
      public Adapter defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  @Override
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Root <em>Root</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Root
   * @generated
   */
  public Adapter createRootAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.ObjectId <em>Object Id</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.ObjectId
   * @generated
   */
  public Adapter createObjectIdAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.BExp <em>BExp</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.BExp
   * @generated
   */
  public Adapter createBExpAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.AndList <em>And List</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.AndList
   * @generated
   */
  public Adapter createAndListAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.OrList <em>Or List</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.OrList
   * @generated
   */
  public Adapter createOrListAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.ImplyList <em>Imply List</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.ImplyList
   * @generated
   */
  public Adapter createImplyListAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Spec <em>Spec</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Spec
   * @generated
   */
  public Adapter createSpecAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Task <em>Task</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Task
   * @generated
   */
  public Adapter createTaskAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Latency <em>Latency</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Latency
   * @generated
   */
  public Adapter createLatencyAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Throughput <em>Throughput</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Throughput
   * @generated
   */
  public Adapter createThroughputAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.ThroughputJitter <em>Throughput Jitter</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.ThroughputJitter
   * @generated
   */
  public Adapter createThroughputJitterAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.PipelineDepth <em>Pipeline Depth</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.PipelineDepth
   * @generated
   */
  public Adapter createPipelineDepthAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.BufferUsage <em>Buffer Usage</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.BufferUsage
   * @generated
   */
  public Adapter createBufferUsageAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Gap <em>Gap</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Gap
   * @generated
   */
  public Adapter createGapAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.KVlist <em>KVlist</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.KVlist
   * @generated
   */
  public Adapter createKVlistAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link nl.zenderix.trace.mtl.streamDSL.Eq <em>Eq</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see nl.zenderix.trace.mtl.streamDSL.Eq
   * @generated
   */
  public Adapter createEqAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

} //StreamDSLAdapterFactory
