/*
 * Keeps a proposal id and the flags for DomainResolver.releaseProposal while it waits.
 */
package app.ixderex;

/** Continuation state of DomainResolver.releaseProposal. */
public final class ReleaseContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public java.lang.String proposalId;

    public int stateFlags;

    public Object result;

    public ReleaseContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    /**
     * Stores the result and re-enters releaseProposal with a null, two false flags and this
     * object.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.releaseProposal(null, false, false, this);
    }
}
