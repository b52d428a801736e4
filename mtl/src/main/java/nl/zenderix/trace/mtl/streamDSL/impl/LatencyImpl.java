/*
 * Holds a Latency model element as an EMF object with two contained Task references, t1 and t2,
 * float bounds lb and ub, and a string tu. Each feature is reachable through its typed accessor,
 * or reflectively through eGet, eSet, eUnset and eIsSet, which switch on the LATENCY__ feature IDs
 * and fall back to the superclass for any other ID. Both Task setters follow the same sequence:
 * release the old Task, attach the new one, write the field in basicSetT1 or basicSetT2, then
 * dispatch all queued notifications together. The attribute setters write the field and notify
 * directly.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.Latency;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;
import nl.zenderix.trace.mtl.streamDSL.Task;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Latency</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.LatencyImpl#getT1 <em>T1</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.LatencyImpl#getT2 <em>T2</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.LatencyImpl#getLb <em>Lb</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.LatencyImpl#getUb <em>Ub</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.LatencyImpl#getTu <em>Tu</em>}</li>
 * </ul>
 * </p>
 */
public class LatencyImpl extends MinimalEObjectImpl.Container implements Latency
{
  /**
   * The cached value of the '{@link #getT1() <em>T1</em>}' containment reference.
   * @see #getT1()
   */
  protected Task t1;

  /**
   * The cached value of the '{@link #getT2() <em>T2</em>}' containment reference.
   * @see #getT2()
   */
  protected Task t2;

  /**
   * The default value of the '{@link #getLb() <em>Lb</em>}' attribute.
   * @see #getLb()
   */
  protected static final float LB_EDEFAULT = 0.0F;

  /**
   * The cached value of the '{@link #getLb() <em>Lb</em>}' attribute.
   * @see #getLb()
   */
  protected float lb = LB_EDEFAULT;

  /**
   * The default value of the '{@link #getUb() <em>Ub</em>}' attribute.
   * @see #getUb()
   */
  protected static final float UB_EDEFAULT = 0.0F;

  /**
   * The cached value of the '{@link #getUb() <em>Ub</em>}' attribute.
   * @see #getUb()
   */
  protected float ub = UB_EDEFAULT;

  /**
   * The default value of the '{@link #getTu() <em>Tu</em>}' attribute.
   * @see #getTu()
   */
  protected static final String TU_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTu() <em>Tu</em>}' attribute.
   * @see #getTu()
   */
  protected String tu = TU_EDEFAULT;

  /**
   * Starts with both Tasks null, lb and ub at 0.0F and tu null.
   */
  protected LatencyImpl()
  {
    super();
  }

  /**
   * Returns the Latency EClass, against which the LATENCY__ feature IDs used below are resolved.
   */
  @Override
  protected EClass eStaticClass()
  {
    return StreamDSLPackage.Literals.LATENCY;
  }

  @Override
  public Task getT1()
  {
    return t1;
  }

  /**
   * Changes t1 alone and leaves the inverse side to the caller; it adds a SET notification to
   * msgs, or starts the chain with it, only when listeners are present.
   */
  public NotificationChain basicSetT1(Task newT1, NotificationChain msgs)
  {
    Task oldT1 = t1;
    t1 = newT1;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__T1, oldT1, newT1);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setT1(Task newT1)
  {
    // Compared by identity, so setting the same Task again yields only a touch notification.
    if (newT1 != t1)
    {
      NotificationChain msgs = null;
      // Detaches the old Task from this container's T1 slot and records the change in msgs.
      if (t1 != null)
        msgs = ((InternalEObject)t1).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.LATENCY__T1, null, msgs);
      // Attaches the new Task here, which also takes it out of any container it was in, including
      // this object's T2 slot.
      if (newT1 != null)
        msgs = ((InternalEObject)newT1).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.LATENCY__T1, null, msgs);
      msgs = basicSetT1(newT1, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__T1, newT1, newT1));
  }

  @Override
  public Task getT2()
  {
    return t2;
  }

  /**
   * Same as basicSetT1 but for t2: the field changes and the notification is queued, with no
   * container bookkeeping.
   */
  public NotificationChain basicSetT2(Task newT2, NotificationChain msgs)
  {
    Task oldT2 = t2;
    t2 = newT2;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__T2, oldT2, newT2);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setT2(Task newT2)
  {
    // Identity check: setting the current t2 again only notifies a touch.
    if (newT2 != t2)
    {
      NotificationChain msgs = null;
      if (t2 != null)
        msgs = ((InternalEObject)t2).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.LATENCY__T2, null, msgs);
      if (newT2 != null)
        msgs = ((InternalEObject)newT2).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.LATENCY__T2, null, msgs);
      // The field is written only after the inverse updates, and the chain is dispatched once at
      // the end.
      msgs = basicSetT2(newT2, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__T2, newT2, newT2));
  }

  @Override
  public float getLb()
  {
    return lb;
  }

  /**
   * Notifies on every call when listeners exist, including when newLb equals the current value; lb
   * and ub are stored independently and neither setter compares them.
   */
  @Override
  public void setLb(float newLb)
  {
    float oldLb = lb;
    lb = newLb;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__LB, oldLb, lb));
  }

  @Override
  public float getUb()
  {
    return ub;
  }

  @Override
  public void setUb(float newUb)
  {
    float oldUb = ub;
    ub = newUb;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__UB, oldUb, ub));
  }

  @Override
  public String getTu()
  {
    return tu;
  }

  @Override
  public void setTu(String newTu)
  {
    String oldTu = tu;
    tu = newTu;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.LATENCY__TU, oldTu, tu));
  }

  /**
   * Called by a Task that is leaving this object; the feature ID identifies the slot that held it,
   * and the basicSet call with null clears that slot without calling back into the Task.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case StreamDSLPackage.LATENCY__T1:
        return basicSetT1(null, msgs);
      case StreamDSLPackage.LATENCY__T2:
        return basicSetT2(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Floats come back boxed, and resolve and coreType play no part for these features.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case StreamDSLPackage.LATENCY__T1:
        return getT1();
      case StreamDSLPackage.LATENCY__T2:
        return getT2();
      case StreamDSLPackage.LATENCY__LB:
        return getLb();
      case StreamDSLPackage.LATENCY__UB:
        return getUb();
      case StreamDSLPackage.LATENCY__TU:
        return getTu();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Goes through the typed setters so reflective writes keep the same containment and notification
   * behaviour as direct calls.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case StreamDSLPackage.LATENCY__T1:
        setT1((Task)newValue);
        return;
      case StreamDSLPackage.LATENCY__T2:
        setT2((Task)newValue);
        return;
      case StreamDSLPackage.LATENCY__LB:
        setLb((Float)newValue);
        return;
      case StreamDSLPackage.LATENCY__UB:
        setUb((Float)newValue);
        return;
      case StreamDSLPackage.LATENCY__TU:
        setTu((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting a Task slot sets it to null, which releases the Task; unsetting an attribute writes
   * its default back.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.LATENCY__T1:
        setT1((Task)null);
        return;
      case StreamDSLPackage.LATENCY__T2:
        setT2((Task)null);
        return;
      case StreamDSLPackage.LATENCY__LB:
        setLb(LB_EDEFAULT);
        return;
      case StreamDSLPackage.LATENCY__UB:
        setUb(UB_EDEFAULT);
        return;
      case StreamDSLPackage.LATENCY__TU:
        setTu(TU_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Attributes are compared with their defaults, so an lb of 0.0F reads as not set even after an
   * explicit setLb(0.0F).
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.LATENCY__T1:
        return t1 != null;
      case StreamDSLPackage.LATENCY__T2:
        return t2 != null;
      case StreamDSLPackage.LATENCY__LB:
        return lb != LB_EDEFAULT;
      case StreamDSLPackage.LATENCY__UB:
        return ub != UB_EDEFAULT;
      case StreamDSLPackage.LATENCY__TU:
        // Since TU_EDEFAULT is null, only the tu != null branch is ever taken.
        return TU_EDEFAULT == null ? tu != null : !TU_EDEFAULT.equals(tu);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy returns only the base text.
    if (eIsProxy()) return super.toString();

    // Neither Task is printed; lb 2.0, ub 5.0 and a null tu give " (lb: 2.0, ub: 5.0, tu: null)"
    // after the base text.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (lb: ");
    result.append(lb);
    result.append(", ub: ");
    result.append(ub);
    result.append(", tu: ");
    result.append(tu);
    result.append(')');
    return result.toString();
  }

} //LatencyImpl
