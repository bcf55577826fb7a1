package app.ixderex;

import org.pelrador.Transaction;

/** Continuation state of IxderexBroadcaster.broadcastWithFallback. */
public final class BroadcastContinuation extends O3.c_2 {
    public final IxderexBroadcaster broadcaster;

    public app.ixderex.SendResult original;

    public app.ixderex.IxderexBroadcaster nextService;

    public Transaction transaction;

    public String proposalId;

    public A.l_2 callState;

    public W3.e signedPsbt;

    public String psbtB64;

    public int stateFlags;

    public Object result;

    public BroadcastContinuation(final IxderexBroadcaster broadcaster, final O3.c_2 completion) {
        super(completion);
        this.broadcaster = broadcaster;
    }

    /**
     * A resumed broadcastWithFallback can throw FlowException, which passes straight to the
     * caller (the Kotlin call declares none, and the override can declare none).
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // All five regular arguments are null on resume; the saved fields carry the call's state.
        return this.broadcaster.broadcastWithFallback(null, null, null, null, null, this);
    }
}
