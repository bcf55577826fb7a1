/*
 * Suspended state of ScamGuard.sanitizeNote; its l$ and m$ fields, one of them a SendNoteRequest,
 * carry values across its suspensions.
 */
package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public X3.u_2 l$0;
    public X3.t_2 l$2;
    public String l$1;
    public SendNoteRequest m$1;
    public Object result;
    public int state;
    public final ScamGuard this$0;

    public ResultContinuation(ScamGuard scamGuard, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scamGuard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set before sanitizeNote is called again with this object.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.sanitizeNote(null, this);
    }
}
