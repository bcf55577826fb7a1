/*
 * Continuation for SignerClient.requestSignature with an UnsignedEvent slot, result and label;
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls requestSignature
 * again with nulls and itself.
 */
package app.dm;

import app.coroutines.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public UnsignedEvent L$0;
    public int label;
    public Object result;
    public final SignerClient this$0;

    public RetryContinuation(SignerClient signerClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestSignature(null, null, this);
    }
}
