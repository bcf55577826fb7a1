/*
 * Lets WalletManager.fetchInfo resume. invokeSuspend stores the value it resumes with in result,
 * sets the top bit of label and calls fetchInfo again with a null argument and this object.
 */
package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import coroutines.Continuation;

/**
 * Holds the state of a suspended fetchInfo call: timeout, pool and connection survive
 * suspension.
 */
public final class LookupContinuation2 extends Continuation {
    public long timeout;
    public Object result;
    public int label;
    public RelayPool pool;
    public NorravioConnection connection;
    /**
     * The WalletManager whose fetchInfo is entered again on each resumption.
     */
    public final WalletManager this$0;

    public LookupContinuation2(WalletManager norravioState, Continuation continuation) {
        super(continuation);
        this.this$0 = norravioState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchInfo(null, this);
    }
}
