/*
 * Saves the state of a suspended RelayPool.awaitConnected call in label, delay and time;
 * invokeSuspend records the resumed value, sets the top bit of label and re-enters awaitConnected
 * with this object.
 */
package app.norravio;

public final class SuspendContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public long delay;
    public final RelayPool relayPool;
    public long time;

    public SuspendContinuation(RelayPool relayPool, O3.c_2 continuation) {
        super(continuation);
        this.relayPool = relayPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.relayPool.awaitConnected(0L, this);
    }
}
