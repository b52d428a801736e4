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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage
 * @generated
 */
public class StreamDSLSwitch<T> extends Switch<T>
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static StreamDSLPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public StreamDSLSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = StreamDSLPackage.eINSTANCE;
    }
  }

  /**
   * Checks whether this is a switch for the given package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param ePackage the package in question.
   * @return whether this is a switch for the given package.
   * @generated
   */
  @Override
  protected boolean isSwitchFor(EPackage ePackage)
  {
    if (ePackage == modelPackage)
    {
      return true;
    }
    return false;
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  @Override
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case StreamDSLPackage.ROOT:
      {
        Root root = (Root)theEObject;
        T result = caseRoot(root);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.OBJECT_ID:
      {
        ObjectId objectId = (ObjectId)theEObject;
        T result = caseObjectId(objectId);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.BEXP:
      {
        BExp bExp = (BExp)theEObject;
        T result = caseBExp(bExp);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.AND_LIST:
      {
        AndList andList = (AndList)theEObject;
        T result = caseAndList(andList);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.OR_LIST:
      {
        OrList orList = (OrList)theEObject;
        T result = caseOrList(orList);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.IMPLY_LIST:
      {
        ImplyList implyList = (ImplyList)theEObject;
        T result = caseImplyList(implyList);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.SPEC:
      {
        Spec spec = (Spec)theEObject;
        T result = caseSpec(spec);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.TASK:
      {
        Task task = (Task)theEObject;
        T result = caseTask(task);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.LATENCY:
      {
        Latency latency = (Latency)theEObject;
        T result = caseLatency(latency);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.THROUGHPUT:
      {
        Throughput throughput = (Throughput)theEObject;
        T result = caseThroughput(throughput);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.THROUGHPUT_JITTER:
      {
        ThroughputJitter throughputJitter = (ThroughputJitter)theEObject;
        T result = caseThroughputJitter(throughputJitter);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.PIPELINE_DEPTH:
      {
        PipelineDepth pipelineDepth = (PipelineDepth)theEObject;
        T result = casePipelineDepth(pipelineDepth);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.BUFFER_USAGE:
      {
        BufferUsage bufferUsage = (BufferUsage)theEObject;
        T result = caseBufferUsage(bufferUsage);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.GAP:
      {
        Gap gap = (Gap)theEObject;
        T result = caseGap(gap);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.KVLIST:
      {
        KVlist kVlist = (KVlist)theEObject;
        T result = caseKVlist(kVlist);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StreamDSLPackage.EQ:
      {
        Eq eq = (Eq)theEObject;
        T result = caseEq(eq);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseRoot(Root object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Object Id</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Object Id</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseObjectId(ObjectId object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>BExp</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>BExp</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseBExp(BExp object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>And List</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>And List</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseAndList(AndList object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Or List</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Or List</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseOrList(OrList object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Imply List</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Imply List</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseImplyList(ImplyList object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Spec</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Spec</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseSpec(Spec object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Task</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Task</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseTask(Task object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Latency</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Latency</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseLatency(Latency object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Throughput</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Throughput</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseThroughput(Throughput object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Throughput Jitter</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Throughput Jitter</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseThroughputJitter(ThroughputJitter object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Pipeline Depth</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Pipeline Depth</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePipelineDepth(PipelineDepth object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Buffer Usage</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Buffer Usage</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseBufferUsage(BufferUsage object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Gap</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Gap</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseGap(Gap object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>KVlist</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>KVlist</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseKVlist(KVlist object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Eq</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Eq</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseEq(Eq object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  @Override
  public T defaultCase(EObject object)
  {
    return null;
  }

} //StreamDSLSwitch
