package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ScamGuard this$0;

    public SubmitContinuation(ScamGuard scamGuard, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scamGuard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes initialize resume from this frame's saved state rather than starting
        // again with a null argument.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.initialize(null, this);
    }
}
