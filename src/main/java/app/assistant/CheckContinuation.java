/*
 * Suspended state of ScamGuard.checkScam, whose l$ and m$ fields carry values across its
 * suspensions.
 */
package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public X3.q_2 l$0;
    public X3.u_2 l$1;
    public X3.t_2 l$2;
    public String m$0;
    public String m$1;
    public Object result;
    public int state;
    public final ScamGuard this$0;

    public CheckContinuation(ScamGuard scamGuard, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scamGuard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters checkScam with this object.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.checkScam(null, null, this);
    }
}
