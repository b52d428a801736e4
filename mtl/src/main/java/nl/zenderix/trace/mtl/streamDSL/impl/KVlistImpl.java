/*
 * Holds a KV list model element whose only feature, v, is an ordered containment list of Eq
 * elements that is created on first access. The list itself maintains containment and
 * notifications, so the reflective methods here just forward to it. eSet replaces the contents,
 * eUnset clears them, and eIsSet treats a missing or empty list as unset.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import java.util.Collection;

import nl.zenderix.trace.mtl.streamDSL.Eq;
import nl.zenderix.trace.mtl.streamDSL.KVlist;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>KV list</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.KVlistImpl#getV <em>V</em>}</li>
 * </ul>
 * </p>
 */
public class KVlistImpl extends MinimalEObjectImpl.Container implements KVlist
{
  /**
   * The cached value of the '{@link #getV() <em>V</em>}' containment reference list.
   * @see #getV()
   */
  protected EList<Eq> v;

  protected KVlistImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return StreamDSLPackage.Literals.KVLIST;
  }

  /**
   * Creates the list on the first call and returns the same instance afterwards; adding an Eq
   * makes this object its container, and the list does not add an element it already holds.
   */
  @Override
  public EList<Eq> getV()
  {
    if (v == null)
    {
      v = new EObjectContainmentEList<Eq>(Eq.class, this, StreamDSLPackage.KVLIST__V);
    }
    return v;
  }

  /**
   * When an Eq is moved to another container, it is removed from this list without calling back
   * into it.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case StreamDSLPackage.KVLIST__V:
        return ((InternalEList<?>)getV()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case StreamDSLPackage.KVLIST__V:
        return getV();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Clears first, which releases every current Eq, then adds the new collection in its iteration
   * order; the cast to an Eq collection is unchecked.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case StreamDSLPackage.KVLIST__V:
        getV().clear();
        getV().addAll((Collection<? extends Eq>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.KVLIST__V:
        getV().clear();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Reads the field directly so a query does not create the list; both null and an empty list give
   * false.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.KVLIST__V:
        return v != null && !v.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //KVlistImpl
