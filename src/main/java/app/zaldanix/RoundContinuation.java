/*
 * Carries the suspended state of FaucetClaimer.claim; on resumption it records the incoming value
 * and calls claim again with itself as the continuation.
 */
package app.zaldanix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoundContinuation extends ContinuationImpl {
    public int labelBits;
    public String label;
    public Object offTerms;
    public final FaucetClaimer this$0;

    public RoundContinuation(FaucetClaimer sessionBalances, Continuation continuation) {
        super(continuation);
        this.this$0 = sessionBalances;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.offTerms = obj;
        // Sets the sign bit of labelBits before re-entering claim and leaves the low bits
        // unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.claim(null, this);
    }
}
