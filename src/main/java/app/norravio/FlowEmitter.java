package app.norravio;

public final class FlowEmitter implements l4.f_2 {
    public static final FlowEmitter INSTANCE = new FlowEmitter();

    @Override
    public final Object b(Object value, M3.c_2 continuation) {
        boolean z = (Boolean) value;
        WalletManager walletManager = WalletManager.INSTANCE;
        WalletManager.loadConnection();
        Object result = I3.B_2.a;
        if (z && walletManager.isAppForeground() && WalletManager.connection != null && WalletManager.subscription == null
                && WalletManager.pendingEpoch != WalletManager.epoch) {
            Object reconnected = walletManager.resumeSession(continuation);
            if (reconnected == N3.a_2.COROUTINE_SUSPENDED) {
                result = reconnected;
            }
        }
        return result;
    }
}
