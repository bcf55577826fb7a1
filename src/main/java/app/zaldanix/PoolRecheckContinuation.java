/*
 * Keeps the suspended state of RelayConnection.publishEvent, including the event being sent, so
 * the call can continue after a suspension.
 */
package app.zaldanix;

import app.dm.NostrEvent;
import app.suspend.ContinuationImpl;

public final class PoolRecheckContinuation extends ContinuationImpl {
    public int label;
    public final RelayConnection owner;
    public NostrEvent pool;
    public Object result;

    public PoolRecheckContinuation(RelayConnection relayConnection, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relayConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as a resumption before publishEvent is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.publishEvent(null, this);
    }
}
