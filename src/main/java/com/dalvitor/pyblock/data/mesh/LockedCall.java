/*
 * Deferred action that hands one QueuedMessage to MeshRouter3.attemptSend while holding the
 * router's monitor.
 */
package com.dalvitor.pyblock.data.mesh;

import functions.Action;
import values.Unit;

public final class LockedCall implements Action {

    public final QueuedMessage entry;

    public final MeshRouter3 store;

    public final int kind;

    public LockedCall(MeshRouter3 store, QueuedMessage entry, int kind) {
        this.kind = kind;
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        // Every kind runs the same steps, so kind does not change behaviour; locking on the router
        // serialises these calls with any other code synchronized on the same MeshRouter3 object.
        switch (this.kind) {
            case 0:
                MeshRouter3 meshRouter3 = this.store;
                QueuedMessage message = this.entry;
                // attemptSend runs inside the lock, so it must not wait on another thread that
                // needs this router's monitor.
                synchronized (meshRouter3) {
                    meshRouter3.attemptSend(message);
                }
                return Unit.INSTANCE;
            case 1:
                MeshRouter3 router2 = this.store;
                QueuedMessage message2 = this.entry;
                synchronized (router2) {
                    router2.attemptSend(message2);
                }
                return Unit.INSTANCE;
            default:
                MeshRouter3 router3 = this.store;
                QueuedMessage message3 = this.entry;
                synchronized (router3) {
                    router3.attemptSend(message3);
                }
                return Unit.INSTANCE;
        }
    }
}
