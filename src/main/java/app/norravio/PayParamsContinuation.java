/*
 * Saved state for a suspended LnurlResolver.fetchInvoice call, keeping a PayParams and an amount;
 * resuming stores the outcome in result, sets the sign bit of label and re-enters fetchInvoice
 * with null, 0 and null.
 */
package app.norravio;

import coroutines.Continuation;

public final class PayParamsContinuation extends Continuation {
    public Object result;
    public int label;
    public PayParams payParams;
    public long amount;
    public final LnurlResolver this$0;

    public PayParamsContinuation(LnurlResolver lnurlResolver, Continuation continuation) {
        super(continuation);
        this.this$0 = lnurlResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchInvoice(null, 0L, null, this);
    }
}
