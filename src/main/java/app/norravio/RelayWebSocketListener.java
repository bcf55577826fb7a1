package app.norravio;

/**
 * The wallet relay pool's socket listener (RelayPool.connect); kind 0, the only one, holds the
 * attempt's KeyStore2 (connection, pool, expected state). Each callback runs its step in the pool's
 * scope: an open socket marks the relay connected (RelayStateReset), a text frame is handled by
 * RelayEventHandler, a failure or close resets the relay and schedules a reconnect
 * (RetryContinuation; a close keeps the error recorded before).
 */
public final class RelayWebSocketListener extends Y0.c_2 {
    public final int kind;
    public final Object target;

    public RelayWebSocketListener(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 response) {
        KeyStore2 keyStore = (KeyStore2) this.target;
        RelayPool pool = (RelayPool) keyStore.pool;
        i4.A_2.v(pool.scope, null, null, new RelayStateReset(keyStore, null), 3);
    }

    @Override
    public final void K(N4.f_2 webSocket, String text) {
        KeyStore2 keyStore = (KeyStore2) this.target;
        RelayPool pool = (RelayPool) keyStore.pool;
        i4.A_2.v(pool.scope, null, null, new RelayEventHandler(keyStore, pool, text, null), 3);
    }

    @Override
    public final void F(N4.f_2 webSocket, String reason) {
        KeyStore2 keyStore = (KeyStore2) this.target;
        RelayPool pool = (RelayPool) keyStore.pool;
        i4.A_2.v(pool.scope, null, null, new RetryContinuation(keyStore, null, pool, null), 3);
    }

    @Override
    public final void I(N4.f_2 webSocket, Exception e) {
        KeyStore2 keyStore = (KeyStore2) this.target;
        RelayPool pool = (RelayPool) keyStore.pool;
        i4.A_2.v(pool.scope, null, null, new RetryContinuation(keyStore, e, pool, null), 3);
    }
}
