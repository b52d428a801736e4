/*
 * Holds an Imply List model element as an EMF object with a single contained BExp reference, il.
 * It is reachable through getIl and setIl, or reflectively through eGet, eSet, eUnset and eIsSet
 * keyed by the IMPLY_LIST__IL feature ID. setIl detaches the old expression and attaches the new
 * one through the inverse calls. basicSetIl then writes the field and queues a notification, and
 * the collected chain is dispatched once.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.BExp;
import nl.zenderix.trace.mtl.streamDSL.ImplyList;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Imply List</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.ImplyListImpl#getIl <em>Il</em>}</li>
 * </ul>
 * </p>
 */
public class ImplyListImpl extends MinimalEObjectImpl.Container implements ImplyList
{
  /**
   * The cached value of the '{@link #getIl() <em>Il</em>}' containment reference.
   * @see #getIl()
   */
  protected BExp il;

  protected ImplyListImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return StreamDSLPackage.Literals.IMPLY_LIST;
  }

  @Override
  public BExp getIl()
  {
    return il;
  }

  /**
   * Writes the field only and does not update the BExp's container. The notification is created
   * only when listeners exist, and it is chained onto msgs or becomes the chain when msgs is null.
   */
  public NotificationChain basicSetIl(BExp newIl, NotificationChain msgs)
  {
    BExp oldIl = il;
    il = newIl;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StreamDSLPackage.IMPLY_LIST__IL, oldIl, newIl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setIl(BExp newIl)
  {
    // Passing the current instance again skips the containment work and sends only a touch
    // notification with equal old and new values.
    if (newIl != il)
    {
      NotificationChain msgs = null;
      // Releases the old expression from this container before the new one is attached.
      if (il != null)
        msgs = ((InternalEObject)il).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.IMPLY_LIST__IL, null, msgs);
      // Makes this list the new expression's container, pulling the expression out of any earlier
      // container.
      if (newIl != null)
        msgs = ((InternalEObject)newIl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StreamDSLPackage.IMPLY_LIST__IL, null, msgs);
      msgs = basicSetIl(newIl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, StreamDSLPackage.IMPLY_LIST__IL, newIl, newIl));
  }

  /**
   * Reached when the contained BExp is moved away; basicSetIl(null) clears the field without
   * calling the expression back.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case StreamDSLPackage.IMPLY_LIST__IL:
        return basicSetIl(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case StreamDSLPackage.IMPLY_LIST__IL:
        return getIl();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case StreamDSLPackage.IMPLY_LIST__IL:
        setIl((BExp)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.IMPLY_LIST__IL:
        setIl((BExp)null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Set means il is non-null, and eUnset makes it false again by assigning null.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case StreamDSLPackage.IMPLY_LIST__IL:
        return il != null;
    }
    return super.eIsSet(featureID);
  }

} //ImplyListImpl
