/*
 * Suspended state for ScamGuard.withTimeoutOrNull, holding only the resumed value and the state
 * word.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeLoad extends ContinuationImpl {
    public Object result;
    public int state;

    public ResumeLoad(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in the sign bit of state, then re-enters withTimeoutOrNull with this
        // object.
        this.state |= Integer.MIN_VALUE;
        ScamGuard scamGuard = ScamGuard.INSTANCE;
        return ScamGuard.withTimeoutOrNull(0L, null, this);
    }
}
