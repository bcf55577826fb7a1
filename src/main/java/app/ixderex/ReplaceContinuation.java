/*
 * Keeps the locals of a suspended IxderexBroadcaster.broadcastAndRecord call between resumptions:
 * the original send, service, transaction, proposal id, call state and PSBT. invokeSuspend records
 * the resumed value, sets the sign bit of stateFlags, and re-enters broadcastAndRecord with null
 * arguments, which then restores them from here.
 */
package app.ixderex;

import org.pelrador.Transaction;

/** Continuation state of IxderexBroadcaster.broadcastAndRecord. */
public final class ReplaceContinuation extends O3.c_2 {
    public final IxderexBroadcaster broadcaster;

    public app.ixderex.SendResult original;

    public app.ixderex.IxderexBroadcaster service;

    public Transaction transaction;

    public String proposalId;

    public A.l_2 callState;

    public String psbtB64;

    public int stateFlags;

    public Object result;

    public ReplaceContinuation(final IxderexBroadcaster broadcaster, final O3.c_2 continuation) {
        super(continuation);
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.broadcaster.broadcastAndRecord(null, null, null, this);
    }
}
