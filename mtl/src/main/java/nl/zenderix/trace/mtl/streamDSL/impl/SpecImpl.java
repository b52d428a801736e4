/*
 * Holds one contained child v, typed only as EObject, so the slot accepts any model object. setV
 * detaches the old child and attaches the new one, stores it via basicSetV and dispatches the
 * collected notifications. eInverseRemove clears the slot when the child leaves on its own side,
 * and the reflective methods route SPEC__V to these accessors.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.Spec;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Spec</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.SpecImpl#getV <em>V</em>}</li>
 * </ul>
 */
public class SpecImpl extends MinimalEObjectImpl.Container implements Spec {
    /**
     * The cached value of the '{@link #getV() <em>V</em>}' containment reference.
     *
     * @see #getV()
     */
    protected EObject v;

    /**
     * Only this package or subclasses can call this; the factory's createSpec is the caller shown.
     */
    protected SpecImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // SPEC is the metaclass that SPEC__V belongs to.
        return StreamDSLPackage.Literals.SPEC;
    }

    @Override
    public EObject getV() {
        return v;
    }

    /**
     * Writes v and queues its SET event without touching any child's container link; setV and
     * eInverseRemove take care of that.
     */
    public NotificationChain basicSetV(EObject newV, NotificationChain msgs) {
        final EObject oldV = v;
        v = newV;
        NotificationChain m = msgs;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.SPEC__V, oldV, newV);
            if (m == null) {
                m = notification;
            } else {
                m.add(notification);
            }
        }
        return m;
    }

    @Override
    public void setV(EObject newV) {
        // Identity comparison; re-setting the held object skips the inverse calls and only sends a
        // touch notification.
        if (newV != v) {
            NotificationChain msgs = null;
            if (v != null) {
                // EOPPOSITE_FEATURE_BASE - SPEC__V marks a containment with no opposite.
                msgs = ((InternalEObject) v).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.SPEC__V, null, msgs);
            }
            if (newV != null) {
                // Because v is a plain EObject, any object is attached here, and it is first
                // pulled out of its earlier container.
                msgs = ((InternalEObject) newV).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.SPEC__V, null, msgs);
            }
            // Stored after both inverse calls, so the field and the child's container link change
            // together.
            msgs = basicSetV(newV, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.SPEC__V, newV, newV));
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case StreamDSLPackage.SPEC__V:
            // The child left from its own side, so only the field is nulled.
            return basicSetV(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case StreamDSLPackage.SPEC__V:
            return getV();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case StreamDSLPackage.SPEC__V:
            // Any EObject passes the cast; a non-EObject value throws ClassCastException.
            setV((EObject) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case StreamDSLPackage.SPEC__V:
            // Releases containment of the current child through setV, with the usual notification.
            setV((EObject) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case StreamDSLPackage.SPEC__V:
            // The slot counts as set exactly when a child is present.
            return v != null;
        }
        return super.eIsSet(featureID);
    }

} // SpecImpl
