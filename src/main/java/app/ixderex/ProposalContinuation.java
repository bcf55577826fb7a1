/*
 * Holds the saved locals of a suspended DomainResolver.validateProposal call. invokeSuspend stores
 * the resumed value, sets the sign bit of stateFlags and calls validateProposal again with null
 * arguments, so that call reads its state from this object.
 */
package app.ixderex;

/** Continuation state of DomainResolver.validateProposal. */
public final class ProposalContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public app.ixderex.SendResult original;

    public String psbtB64;

    public String proposalId;

    public app.ixderex.Record callState;

    public int stateFlags;

    public Object result;

    public ProposalContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.validateProposal(null, null, this);
    }
}
