/*
 * Suspended state of ScamGuard.measureLatency, with J$0 carrying a long value across the
 * suspension.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int state;

    public ProbeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before measureLatency is re-entered with this object.
        this.state |= Integer.MIN_VALUE;
        ScamGuard scamGuard = ScamGuard.INSTANCE;
        return ScamGuard.measureLatency(this);
    }
}
