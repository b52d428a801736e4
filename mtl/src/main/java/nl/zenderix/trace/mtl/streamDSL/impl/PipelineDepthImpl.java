/*
 * Holds a model node with two contained Task children, t1 and t2, and an int d, and keeps EMF
 * containment and change notification in step when they change. Each Task setter detaches the old
 * child and attaches the new one through the child's eInverseRemove and eInverseAdd. It then
 * stores the field through the matching basicSet method, which adds a SET notification to one
 * shared NotificationChain that is dispatched once at the end. This object's own eInverseRemove is
 * the reverse path: when a child leaves from its own side, the slot is cleared without calling
 * back into the child. The reflective eGet, eSet, eUnset and eIsSet switch on the package's
 * feature IDs and route to the typed accessors.
 */
package nl.zenderix.trace.mtl.streamDSL.impl;

import nl.zenderix.trace.mtl.streamDSL.PipelineDepth;
import nl.zenderix.trace.mtl.streamDSL.StreamDSLPackage;
import nl.zenderix.trace.mtl.streamDSL.Task;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Pipeline Depth</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.PipelineDepthImpl#getT1 <em>T1</em>}</li>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.PipelineDepthImpl#getT2 <em>T2</em>}</li>
 * <li>{@link nl.zenderix.trace.mtl.streamDSL.impl.PipelineDepthImpl#getD <em>D</em>}</li>
 * </ul>
 */
public class PipelineDepthImpl extends MinimalEObjectImpl.Container implements PipelineDepth {
    /**
     * The cached value of the '{@link #getT1() <em>T1</em>}' containment reference.
     *
     * @see #getT1()
     */
    protected Task t1;

    /**
     * The cached value of the '{@link #getT2() <em>T2</em>}' containment reference.
     *
     * @see #getT2()
     */
    protected Task t2;

    /**
     * The default value of the '{@link #getD() <em>D</em>}' attribute.
     *
     * @see #getD()
     */
    protected static final int D_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getD() <em>D</em>}' attribute.
     *
     * @see #getD()
     */
    protected int d = D_EDEFAULT;

    /**
     * Only this package or subclasses can call this; the factory's createPipelineDepth is the
     * caller shown.
     */
    protected PipelineDepthImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Binds this instance to the PIPELINE_DEPTH metaclass, and the feature IDs used in the
        // reflective switches below belong to it.
        return StreamDSLPackage.Literals.PIPELINE_DEPTH;
    }

    @Override
    public Task getT1() {
        return t1;
    }

    /**
     * Stores newT1 without touching the containment of either child, so callers must already have
     * done the inverse calls (setT1) or be reacting to the child leaving (eInverseRemove). The SET
     * event starts a new chain when msgs is null or joins the caller's chain, and the chain is
     * returned so the caller dispatches it once.
     */
    public NotificationChain basicSetT1(Task newT1, NotificationChain msgs) {
        final Task oldT1 = t1;
        t1 = newT1;
        NotificationChain m = msgs;
        // False when no adapter listens, and then no notification object is built and msgs comes
        // back unchanged.
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.PIPELINE_DEPTH__T1, oldT1, newT1);
            if (m == null) {
                m = notification;
            } else {
                m.add(notification);
            }
        }
        return m;
    }

    @Override
    public void setT1(Task newT1) {
        // Identity comparison: passing the Task already held skips all containment work and only
        // sends the touch notification in the else branch.
        if (newT1 != t1) {
            NotificationChain msgs = null;
            // The old child is detached first, so its link to this container is cleared before the
            // new child takes the slot.
            if (t1 != null) {
                // EOPPOSITE_FEATURE_BASE - PIPELINE_DEPTH__T1: the containment has no opposite, so
                // the child records its containing feature as this negative code.
                msgs = ((InternalEObject) t1).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.PIPELINE_DEPTH__T1, null, msgs);
            }
            // In EMF, attaching newT1 also removes it from whatever container held it before,
            // which can add that container's notifications to msgs.
            if (newT1 != null) {
                msgs = ((InternalEObject) newT1).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.PIPELINE_DEPTH__T1, null, msgs);
            }
            // The field changes only after both children have been adjusted, and its SET event
            // joins the same chain.
            msgs = basicSetT1(newT1, msgs);
            // msgs stays null when nothing along the way needed notifying; otherwise every
            // collected event is sent here in one go.
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            // Same object set again: a SET whose old and new values are equal still reaches
            // listeners.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.PIPELINE_DEPTH__T1, newT1, newT1));
        }
    }

    @Override
    public Task getT2() {
        return t2;
    }

    /**
     * Same as basicSetT1, for the t2 slot and the PIPELINE_DEPTH__T2 feature ID.
     */
    public NotificationChain basicSetT2(Task newT2, NotificationChain msgs) {
        final Task oldT2 = t2;
        t2 = newT2;
        NotificationChain m = msgs;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.PIPELINE_DEPTH__T2, oldT2, newT2);
            if (m == null) {
                m = notification;
            } else {
                m.add(notification);
            }
        }
        return m;
    }

    @Override
    public void setT2(Task newT2) {
        // Moving the Task held in t1 into t2 empties t1: eInverseAdd detaches it from this
        // container with the T1 code, which reaches eInverseRemove below and calls
        // basicSetT1(null).
        if (newT2 != t2) {
            NotificationChain msgs = null;
            if (t2 != null) {
                // The t2 code has to differ from the t1 code so the child reports which slot holds
                // it.
                msgs = ((InternalEObject) t2).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.PIPELINE_DEPTH__T2, null, msgs);
            }
            if (newT2 != null) {
                msgs = ((InternalEObject) newT2).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - StreamDSLPackage.PIPELINE_DEPTH__T2, null, msgs);
            }
            msgs = basicSetT2(newT2, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.PIPELINE_DEPTH__T2, newT2, newT2));
        }
    }

    @Override
    public int getD() {
        return d;
    }

    @Override
    public void setD(int newD) {
        // No equality check: each call stores the value and, when someone listens, sends a SET
        // even if oldD equals newD.
        final int oldD = d;
        d = newD;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    StreamDSLPackage.PIPELINE_DEPTH__D, oldD, d));
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        // Called from the child's side when it leaves this container; the slot is nulled through
        // basicSet only, so no second inverse call reaches the child.
        switch (featureID) {
        case StreamDSLPackage.PIPELINE_DEPTH__T1:
            return basicSetT1(null, msgs);
        case StreamDSLPackage.PIPELINE_DEPTH__T2:
            return basicSetT2(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // d comes back boxed as an Integer; resolve and coreType matter only to features this
        // class does not handle.
        switch (featureID) {
        case StreamDSLPackage.PIPELINE_DEPTH__T1:
            return getT1();
        case StreamDSLPackage.PIPELINE_DEPTH__T2:
            return getT2();
        case StreamDSLPackage.PIPELINE_DEPTH__D:
            return getD();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // The casts expect a Task for T1 and T2 and an Integer for D; a null for D throws
        // NullPointerException on unboxing.
        switch (featureID) {
        case StreamDSLPackage.PIPELINE_DEPTH__T1:
            setT1((Task) newValue);
            return;
        case StreamDSLPackage.PIPELINE_DEPTH__T2:
            setT2((Task) newValue);
            return;
        case StreamDSLPackage.PIPELINE_DEPTH__D:
            setD((Integer) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting runs through the setters, so containment is released and listeners are told as
        // for an ordinary set; d returns to 0.
        switch (featureID) {
        case StreamDSLPackage.PIPELINE_DEPTH__T1:
            setT1((Task) null);
            return;
        case StreamDSLPackage.PIPELINE_DEPTH__T2:
            setT2((Task) null);
            return;
        case StreamDSLPackage.PIPELINE_DEPTH__D:
            setD(D_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A feature counts as set only when it differs from its default, so d set explicitly to 0
        // reports false.
        switch (featureID) {
        case StreamDSLPackage.PIPELINE_DEPTH__T1:
            return t1 != null;
        case StreamDSLPackage.PIPELINE_DEPTH__T2:
            return t2 != null;
        case StreamDSLPackage.PIPELINE_DEPTH__D:
            return d != D_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the base description; otherwise the base text gets d appended, e.g.
        // d = 3 adds " (d: 3)". The contained tasks are not printed.
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (d: ");
        result.append(d);
        result.append(')');
        return result.toString();
    }

} // PipelineDepthImpl
