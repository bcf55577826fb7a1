package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;

public final class ConnectionContinuation extends O3.c_2 {
    public boolean Z$0;
    public Object result;
    public int label;
    public NorravioConnection L$0;
    public String L$1;
    public final WalletManager this$0;

    public ConnectionContinuation(WalletManager walletManager, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = walletManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectRelays(null, 0L, this);
    }
}
