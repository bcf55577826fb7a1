/*
 * Keeps the callback, name and body of a suspended WalletManager.sendRequest call. When it
 * resumes, invokeSuspend stores the value in result, sets the top bit of label and calls
 * sendRequest again with null, null, 0 and this object.
 */
package app.norravio;

import app.async.DecodeCallback;
import coroutines.Continuation;

public final class ResolveContinuation extends Continuation {
    public DecodeCallback connection;
    public Object result;
    public int label;
    public String name;
    public String body;
    public final WalletManager this$0;

    public ResolveContinuation(WalletManager norravioState, Continuation continuation) {
        super(continuation);
        this.this$0 = norravioState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendRequest(null, null, 0L, this);
    }
}
