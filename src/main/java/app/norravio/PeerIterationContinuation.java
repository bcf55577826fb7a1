package app.norravio;

import java.util.Iterator;

public final class PeerIterationContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public Iterator L$0;
    public CacheEntry L$1;
    public final WalletManager this$0;

    public PeerIterationContinuation(WalletManager walletManager, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = walletManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.settleOpenInvoices(this);
    }
}
