package app.norravio;

import app.vault.AuthException;

public final class OpenChannelContinuation extends O3.c_2 {
    public int label;
    public Invoice L$0;
    public Object result;
    public final WalletManager this$0;

    public OpenChannelContinuation(WalletManager walletManager, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = walletManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.payInvoice(null, null, null, this);
    }
}
