/*
 * Holds the suspended state of GeboRepository.fetchListableTerms between resumptions: its step
 * label, the value it was resumed with and one saved long.
 */
package app.zaldanix;

import app.suspend.ContinuationImpl;

public final class PoolCallContinuation extends ContinuationImpl {
    public int label;
    public final GeboRepository owner;
    public Object result;
    public long savedLong;

    public PoolCallContinuation(GeboRepository geboRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so fetchListableTerms treats this object as a
        // resumption; the null argument is not used there because saved state is read from here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchListableTerms(null, this);
    }
}
