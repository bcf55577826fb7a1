/*
 * Keeps the saved locals and suspension point of FaucetClaimer.hasUnspentOutput between
 * suspensions. invokeSuspend stores the resumed value and calls that method again, passing null
 * and zero arguments along with this continuation.
 */
package app.zaldanix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SessionContinuation extends ContinuationImpl {
    public W3.e cont;
    public Function0 supplier;
    public String text;
    public int count;
    public long index;
    public Object result;
    public int label;
    public String firstText;
    public String secondText;
    public final FaucetClaimer this$0;

    public SessionContinuation(FaucetClaimer sessionBalances, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionBalances;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit flags the re-entry while the low bits still hold the suspension
        // index.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasUnspentOutput(null, null, 0, 0L, null, null, null, this);
    }
}
