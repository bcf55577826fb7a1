/*
 * Saved state for DomainResolver.iterateInputs: the iterator being walked and a long index, so the
 * walk can carry on after a suspension.
 */
package app.ixderex;

import java.util.Iterator;

/** Continuation state of DomainResolver.iterateInputs. */
public final class IterateContinuation extends O3.c_2 {
    public final app.ixderex.DomainResolver resolver;

    public Iterator iterator;

    public int stateFlags;

    public long index;

    public Object result;

    public IterateContinuation(final app.ixderex.DomainResolver resolver, final O3.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    /**
     * Stores the delivered value and calls iterateInputs with this object as its only argument.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.resolver.iterateInputs(this);
    }
}
