/*
 * Holds a model node with two contained children, an ObjectId id and a BExp b, and wires them into
 * EMF containment and change notification. setId and setB detach the previous child and attach the
 * new one, store it via basicSetId or basicSetB, and send the collected notifications in a single
 * dispatch. eInverseRemove clears a slot when a child leaves from its own side. The reflective
 * accessors map the ROOT__ID and ROOT__B feature IDs onto these typed methods.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.BExp;
import nl.zenderix.trace.mtl.streamDSL.ObjectId;
import nl.zenderix.trace.mtl.streamDSL.Root;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.RootImpl#getId <em>Id</em>}</li>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.RootImpl#getB <em>B</em>}</li>
 * </ul>
 */
public class RootImpl extends MinimalEObjectImpl.Container implements Root {
    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' containment reference.
     *
     * @see #getId()
     */
    protected ObjectId id;

    /**
     * The cached value of the '{@link #getB() <em>B</em>}' containment reference.
     *
     * @see #getB()
     */
    protected BExp b;

    /**
     * Only this package or subclasses can call this; the factory's createRoot is the caller shown.
     */
    protected RootImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // ROOT is the metaclass whose feature IDs the reflective switches below use.
        return StreamDSLPackage.Literals.ROOT;
    }

    @Override
    public ObjectId getId() {
        return id;
    }

    /**
     * Changes only the field and queues a SET event; the caller must handle the child's container
     * link, as setId and eInverseRemove do.
     */
    public NotificationChain basicSetId(ObjectId newId, NotificationChain msgs) {
        final ObjectId oldId = id;
        id = newId;
        NotificationChain m = msgs;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.ROOT__ID, oldId, newId);
            if (m == null) {
                m = notification;
            } else {
                m.add(notification);
            }
        }
        return m;
    }

    @Override
    public void setId(ObjectId newId) {
        // Identity comparison, so an equal but different ObjectId object still goes through the
        // full detach and attach.
        if (newId != id) {
            NotificationChain msgs = null;
            if (id != null) {
                // EOPPOSITE_FEATURE_BASE - ROOT__ID marks a containment with no opposite.
                msgs = ((InternalEObject) id).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.ROOT__ID, null, msgs);
            }
            if (newId != null) {
                // Attaching newId takes it out of any earlier container, possibly another Root,
                // whose notifications join msgs.
                msgs = ((InternalEObject) newId).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.ROOT__ID, null, msgs);
            }
            // The field is written last, after both children agree on their container.
            msgs = basicSetId(newId, msgs);
            // msgs is null only when no step produced a notification.
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            // Setting the same child again sends a SET with equal old and new values and changes
            // nothing.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.ROOT__ID, newId, newId));
        }
    }

    @Override
    public BExp getB() {
        return b;
    }

    /**
     * Counterpart of basicSetId for the b slot, with the ROOT__B feature ID.
     */
    public NotificationChain basicSetB(BExp newB, NotificationChain msgs) {
        final BExp oldB = b;
        b = newB;
        NotificationChain m = msgs;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.ROOT__B, oldB, newB);
            if (m == null) {
                m = notification;
            } else {
                m.add(notification);
            }
        }
        return m;
    }

    @Override
    public void setB(BExp newB) {
        // Follows the same detach, attach, store and dispatch order as setId.
        if (newB != b) {
            NotificationChain msgs = null;
            if (b != null) {
                // The code of b must stay distinct from the id code so the child reports the right
                // containing feature.
                msgs = ((InternalEObject) b).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.ROOT__B, null, msgs);
            }
            if (newB != null) {
                msgs = ((InternalEObject) newB).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.ROOT__B, null, msgs);
            }
            msgs = basicSetB(newB, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.ROOT__B, newB, newB));
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        // Reached when a child detaches itself; the plain ROOT__ID or ROOT__B ID selects the slot
        // to null, and unknown IDs go to the superclass.
        switch (featureID) {
        case StreamDSLPackage.ROOT__ID:
            return basicSetId(null, msgs);
        case StreamDSLPackage.ROOT__B:
            return basicSetB(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Returns the stored child as is; resolve and coreType only reach the superclass.
        switch (featureID) {
        case StreamDSLPackage.ROOT__ID:
            return getId();
        case StreamDSLPackage.ROOT__B:
            return getB();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // A value of the wrong type throws ClassCastException before the setter runs, so no state
        // changes.
        switch (featureID) {
        case StreamDSLPackage.ROOT__ID:
            setId((ObjectId) newValue);
            return;
        case StreamDSLPackage.ROOT__B:
            setB((BExp) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Goes through the setters, so the removed child loses its container link and listeners
        // are notified.
        switch (featureID) {
        case StreamDSLPackage.ROOT__ID:
            setId((ObjectId) null);
            return;
        case StreamDSLPackage.ROOT__B:
            setB((BExp) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A slot counts as set exactly when it holds a child.
        switch (featureID) {
        case StreamDSLPackage.ROOT__ID:
            return id != null;
        case StreamDSLPackage.ROOT__B:
            return b != null;
        }
        return super.eIsSet(featureID);
    }

} // RootImpl
