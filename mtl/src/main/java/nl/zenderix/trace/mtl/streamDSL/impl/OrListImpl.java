/*
 * Holds an Or List model element whose single feature, ol, is an ordered containment list of BExp
 * elements that getOl creates on first access. Changes go through the list, which keeps
 * containment and notifications. The reflective methods map the OR_LIST__OL ID to reading,
 * replacing, clearing or testing the list.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import java.util.Collection;

import nl.zenderix.trace.mtl.streamDSL.BExp;
import nl.zenderix.trace.mtl.streamDSL.OrList;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Or List</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.OrListImpl#getOl <em>Ol</em>}</li>
 * </ul>
 * </p>
 */
public class OrListImpl extends MinimalEObjectImpl.Container implements OrList
{
  /**
   * The cached value of the '{@link #getOl() <em>Ol</em>}' containment reference list.
   * @see #getOl()
   */
  protected EList<BExp> ol;

  protected OrListImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return StreamDSLPackage.Literals.OR_LIST;
  }

  /**
   * Creates the list on first call, bound to this object and the OR_LIST__OL feature, so each
   * added BExp gets this object as its container; later calls return the same instance.
   */
  @Override
  public EList<BExp> getOl()
  {
    if (ol == null)
    {
      ol = new EObjectContainmentEList<BExp>(BExp.class, this, StreamDSLPackage.OR_LIST__OL);
    }
    return ol;
  }

  /**
   * A BExp moving to another container is dropped from the list here through basicRemove, which
   * does not call back into the element.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case StreamDSLPackage.OR_LIST__OL:
        return ((InternalEList<?>)getOl()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case StreamDSLPackage.OR_LIST__OL:
        return getOl();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Replacing is clear then addAll: every old element is released before the new ones are
   * contained, in the collection's order.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case StreamDSLPackage.OR_LIST__OL:
        getOl().clear();
        getOl().addAll((Collection<? extends BExp>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.OR_LIST__OL:
        getOl().clear();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Checks the field directly so no list is created just to answer; a null or empty list counts as
   * not set.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.OR_LIST__OL:
        return ol != null && !ol.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //OrListImpl
