/*
 * Keeps weight, amount, proposal id, the input set and an optional fee for
 * DomainResolver.processProposal while it is suspended.
 */
package app.ixderex;

import java.util.Set;

/** Continuation state of DomainResolver.processProposal. */
public final class ProcessContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public long weight;

    public long amount;

    public java.lang.String proposalId;

    public Set inputs;

    public java.lang.Long fee;

    public int stateFlags;

    public java.lang.Object result;

    public ProcessContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    /**
     * Stores the value and re-enters processProposal with nulls and zero longs for every parameter
     * but the last, which is this object. The fields above are the only state carried into that
     * call.
     */
    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.processProposal(null, null, 0L, 0L, null, null, this);
    }
}
