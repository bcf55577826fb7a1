/*
 * Saved state for a suspended LnurlResolver.resolveLnurlPay call: on resume it stores the outcome
 * in result, sets the sign bit of label and calls resolveLnurlPay again with a null lnurl and this
 * object.
 */
package app.norravio;

import coroutines.Continuation;

public final class ConnectContinuation2 extends Continuation {
    public int label;
    public String lnurl;
    public Object result;
    public final LnurlResolver this$0;

    public ConnectContinuation2(LnurlResolver lnurlResolver, Continuation continuation) {
        super(continuation);
        this.this$0 = lnurlResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveLnurlPay(null, this);
    }
}
