/*
 * Keeps the original send, proposal id and call state of a suspended
 * IxderexBroadcaster.tryBroadcast call. invokeSuspend records the resumed value, sets the sign bit
 * of stateFlags and re-enters tryBroadcast with null arguments.
 */
package app.ixderex;

/** Continuation state of IxderexBroadcaster.tryBroadcast. */
public final class SignRequestContinuation extends O3.c_2 {
    public final IxderexBroadcaster broadcaster;

    public app.ixderex.SendResult probeMode;

    public String proposalId;

    public A.l_2 callState;

    public int stateFlags;

    public Object result;

    public SignRequestContinuation(final IxderexBroadcaster broadcaster, final O3.c_2 completion) {
        super(completion);
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.broadcaster.tryBroadcast(null, null, null, this);
    }
}
