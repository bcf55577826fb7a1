package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;

public final class ResultContinuation extends O3.c_2 {
    public l4.F_2 times;
    public Object result;
    public int label;
    public NorravioConnection connection;
    public RelayPool session;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        WalletManager walletManager = WalletManager.INSTANCE;
        return walletManager.resumeSession(this);
    }

    public ResultContinuation(M3.c_2 continuation) {
        super(continuation);
    }
}
