/*
 * Holds the state of a suspended WalletManager.saveConnection call. The pair, relay pool, cipher
 * session, context and connection fields are kept across the suspension, and invokeSuspend puts
 * the resumed value in result.
 */
package app.norravio;

import android.content.Context;
import base.Pair;
import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import coroutines.Continuation;


public final class ConnectSetupContinuation extends Continuation {
    public Pair pair;
    public RelayPool pool;
    public PayloadCipher session;
    public Object result;
    public int label;
    public Context context;
    public NorravioConnection connection;
    public final WalletManager this$0;

    public ConnectSetupContinuation(WalletManager norravioState, Continuation continuation) {
        super(continuation);
        this.this$0 = norravioState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits, then re-enters saveConnection with
        // nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveConnection(null, null, null, null, this);
    }
}
