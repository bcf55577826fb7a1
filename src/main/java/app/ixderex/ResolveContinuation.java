/*
 * Keeps an ItemLoader, a proposal id and the flags for DomainResolver.resolveDomain across a
 * suspension.
 */
package app.ixderex;

/** Continuation state of DomainResolver.resolveDomain. */
public final class ResolveContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public app.ixderex.ItemLoader psbt;

    public int stateFlags;

    public java.lang.String proposalId;

    public Object result;

    public ResolveContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    /**
     * Stores the delivered value and re-enters resolveDomain with a null, two false flags, another
     * null and this object.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.resolveDomain(null, false, false, null, this);
    }
}
