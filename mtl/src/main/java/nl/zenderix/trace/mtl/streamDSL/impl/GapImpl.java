/*
 * Holds a Gap model element as an EMF object with one contained Task reference, two float
 * attributes and one string attribute. Each feature can be read and written through its typed
 * getter and setter, or reflectively through eGet, eSet, eUnset and eIsSet, which dispatch on the
 * StreamDSLPackage feature ID. Every setter writes the field first and notifies adapters
 * afterwards, and only when eNotificationRequired reports listeners. setT1 moves containment
 * between the old and new Task with eInverseRemove and eInverseAdd. Both paths end in basicSetT1,
 * which changes the field and queues the SET notification in a shared chain that is dispatched
 * once at the end.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.Gap;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;
import nl.zenderix.trace.mtl.streamDSL.Task;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Gap</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.GapImpl#getT1 <em>T1</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.GapImpl#getLb <em>Lb</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.GapImpl#getUb <em>Ub</em>}</li>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.GapImpl#getTu <em>Tu</em>}</li>
 * </ul>
 * </p>
 */
public class GapImpl extends MinimalEObjectImpl.Container implements Gap
{
  /**
   * The cached value of the '{@link #getT1() <em>T1</em>}' containment reference.
   * @see #getT1()
   */
  protected Task t1;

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
   * Fields already hold their defaults here: t1 null, lb and ub 0.0F, tu null.
   */
  protected GapImpl()
  {
    super();
  }

  /**
   * Ties this object to the Gap EClass, which the reflective layer uses to map feature IDs to
   * features.
   */
  @Override
  protected EClass eStaticClass()
  {
    return StreamDSLPackage.Literals.GAP;
  }

  @Override
  public Task getT1()
  {
    return t1;
  }

  /**
   * Assigns the field without touching the Task's container, so callers must handle the inverse
   * side themselves. It builds a SET notification only when listeners exist, appends it to msgs or
   * starts a new chain when msgs is null, and returns the chain for the caller to dispatch.
   */
  public NotificationChain basicSetT1(Task newT1, NotificationChain msgs)
  {
    Task oldT1 = t1;
    t1 = newT1;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StreamDSLPackage.GAP__T1, oldT1, newT1);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setT1(Task newT1)
  {
    // Identity comparison: passing the same instance goes to the else branch and produces a touch
    // notification whose old and new values are equal.
    if (newT1 != t1)
    {
      NotificationChain msgs = null;
      // The negative offset from EOPPOSITE_FEATURE_BASE tells the old Task it is being released
      // from this container's T1 feature, and the removal is added to msgs.
      if (t1 != null)
        msgs = ((InternalEObject)t1).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.GAP__T1, null, msgs);
      // eInverseAdd makes this Gap the new Task's container and detaches it from any previous
      // container first, so one Task is never held in two places.
      if (newT1 != null)
        msgs = ((InternalEObject)newT1).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.GAP__T1, null, msgs);
      // The field itself changes only after both inverse sides are updated, and the whole chain is
      // then dispatched in one go.
      msgs = basicSetT1(newT1, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.GAP__T1, newT1, newT1));
  }

  @Override
  public float getLb()
  {
    return lb;
  }

  /**
   * Notifies whenever listeners exist, even if the value is unchanged; the old value is captured
   * before the write so the notification carries both values.
   */
  @Override
  public void setLb(float newLb)
  {
    float oldLb = lb;
    lb = newLb;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.GAP__LB, oldLb, lb));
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
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.GAP__UB, oldUb, ub));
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
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.GAP__TU, oldTu, tu));
  }

  /**
   * Called back by a Task that is leaving this container, for instance when it is added elsewhere;
   * basicSetT1(null) clears the field without calling back into the Task, which would recurse.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case StreamDSLPackage.GAP__T1:
        return basicSetT1(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * resolve and coreType play no part for these features, and the float values come back boxed as
   * Float.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case StreamDSLPackage.GAP__T1:
        return getT1();
      case StreamDSLPackage.GAP__LB:
        return getLb();
      case StreamDSLPackage.GAP__UB:
        return getUb();
      case StreamDSLPackage.GAP__TU:
        return getTu();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Routes through the typed setters so reflective writes get the same containment handling and
   * notifications as direct calls; the Float casts unbox for setLb and setUb.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case StreamDSLPackage.GAP__T1:
        setT1((Task)newValue);
        return;
      case StreamDSLPackage.GAP__LB:
        setLb((Float)newValue);
        return;
      case StreamDSLPackage.GAP__UB:
        setUb((Float)newValue);
        return;
      case StreamDSLPackage.GAP__TU:
        setTu((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting restores the defaults, so setting lb back to 0.0F has the same effect as unsetting
   * it.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.GAP__T1:
        setT1((Task)null);
        return;
      case StreamDSLPackage.GAP__LB:
        setLb(LB_EDEFAULT);
        return;
      case StreamDSLPackage.GAP__UB:
        setUb(UB_EDEFAULT);
        return;
      case StreamDSLPackage.GAP__TU:
        setTu(TU_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Attributes count as set only when they differ from their defaults: an lb of 0.0F, or -0.0F
   * since it compares equal, reports false, while 0.5F reports true.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.GAP__T1:
        return t1 != null;
      case StreamDSLPackage.GAP__LB:
        return lb != LB_EDEFAULT;
      case StreamDSLPackage.GAP__UB:
        return ub != UB_EDEFAULT;
      case StreamDSLPackage.GAP__TU:
        // With a null default this reduces to tu != null; the equals branch would apply only to a
        // non-null default.
        return TU_EDEFAULT == null ? tu != null : !TU_EDEFAULT.equals(tu);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy shows only the base description, without the attribute values.
    if (eIsProxy()) return super.toString();

    // T1 is not printed; with lb 1.5, ub 3.0 and tu "x" the suffix reads " (lb: 1.5, ub: 3.0, tu:
    // x)", and a null tu prints as "null".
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

} //GapImpl
