/*
 * Coroutine step that resets the RelayConnection held by its KeyStore2 owner. If the connection
 * still has the state the owner expected, the step clears the socket and state, records any error
 * and marks the connection closed. While the pool runs, it then launches a ConnectionWatchdog with
 * a growing delay.
 */
package app.norravio;

public final class RetryContinuation extends O3.i_2 implements W3.e {
    public final Exception error;
    public final KeyStore2 owner;
    public final RelayPool target;

    public RetryContinuation(KeyStore2 keyStore2, Exception exception, RelayPool relayPool, M3.c_2 continuation) {
        super(2, continuation);
        this.owner = keyStore2;
        this.error = exception;
        this.target = relayPool;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        // The passed value is ignored; the three captured values are copied into a fresh instance
        // bound to the new continuation.
        return new RetryContinuation(this.owner, this.error, this.target, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        RetryContinuation retry = (RetryContinuation) create((i4.y_2) scope, (M3.c_2) continuation);
        retry.invokeSuspend(I3.B_2.a);
        return I3.B_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        KeyStore2 keyStore2 = this.owner;
        RelayConnection relayConnection = (RelayConnection) keyStore2.connection;
        // If the state has moved away from expectedState, nothing is reset or rescheduled.
        if (relayConnection.state != keyStore2.expectedState) {
            return I3.B_2.a;
        }
        relayConnection.socket = null;
        relayConnection.state = null;
        relayConnection.done = false;
        Exception exception = this.error;
        // A null error keeps whatever error the connection already had.
        if (exception != null) {
            relayConnection.error = exception;
        }
        relayConnection.closed = true;
        RelayPool relayPool = this.target;
        if (relayPool.running) {
            // Exponential backoff: 1 s doubled per attempt, capped at 30 s.
            long min = Math.min(30000L, 1000L << Math.min(relayConnection.attempts + 1, 5));
            relayConnection.attempts++;
            i4.A_2.v(relayPool.scope, null, null, new ConnectionWatchdog(min, relayPool, relayConnection, null), 3);
        }
        return I3.B_2.a;
    }
}
