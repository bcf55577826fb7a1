/*
 * Continuation for DomainResolver.loadState that holds only the flags word and the delivered
 * result, with no locals of its own.
 */
package app.ixderex;

/** Continuation state of DomainResolver.loadState. */
public final class LoadStateContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public int stateFlags;

    public Object result;

    public LoadStateContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Saves the value on resume and re-enters loadState with this object.
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.loadState(this);
    }
}
