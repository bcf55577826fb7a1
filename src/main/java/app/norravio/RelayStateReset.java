/*
 * Coroutine body that, when run, marks the store's connection as done and sets its attempts back
 * to 0. f builds a fresh copy through create and runs it; create ignores its first argument.
 */
package app.norravio;

public final class RelayStateReset extends O3.i_2 implements W3.e {
    public final KeyStore2 keyStore;

    public RelayStateReset(final KeyStore2 keyStore, final M3.c_2 continuation) {
        super(2, continuation);
        this.keyStore = keyStore;
    }

    @Override
    public final M3.c_2 create(final Object o, final M3.c_2 continuation) {
        return (M3.c_2)new RelayStateReset(this.keyStore, continuation);
    }

    @Override
    public final Object f(final Object o, final Object o1) {
        return ((RelayStateReset)this.create((i4.y_2)o, (M3.c_2)o1)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(o);
        KeyStore2 store = this.keyStore;
        RelayConnection connection = (RelayConnection)store.connection;
        // Identity check: a connection whose state is a different object, even an equal one, is
        // left unchanged.
        if(connection.state == store.expectedState) {
            connection.done = true;
            connection.attempts = 0;
        }
        return I3.B_2.a;
    }
}
