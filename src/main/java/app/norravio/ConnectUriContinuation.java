/*
 * Saved state for a suspended WalletManager.connectWithUri call; resuming stores the outcome in
 * result, sets the sign bit of label and re-enters connectWithUri with two nulls and this object.
 */
package app.norravio;

import coroutines.Continuation;

public final class ConnectUriContinuation extends Continuation {
    public int label;
    public Object result;
    public final WalletManager this$0;

    public ConnectUriContinuation(WalletManager norravioState, Continuation continuation) {
        super(continuation);
        this.this$0 = norravioState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectWithUri(null, null, this);
    }
}
