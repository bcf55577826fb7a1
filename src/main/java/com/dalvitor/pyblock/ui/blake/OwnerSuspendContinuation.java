/*
 * Saved state of a suspended JobQueue.drainQueue call: the job, the resumed result and flags;
 * resuming re-enters drainQueue with this object.
 */
package com.dalvitor.pyblock.ui.blake;

// JobQueue.drainQueue uchun davom ettirish holati.
public final class OwnerSuspendContinuation extends O3.c_2 {
    public int flags;
    public PendingNotice job;
    public Object result;
    public final JobQueue host;

    public OwnerSuspendContinuation(JobQueue host, O3.c_2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        this.host.drainQueue(this);
        // Suspension is reported whatever drainQueue returns.
        return N3.a_2.COROUTINE_SUSPENDED;
    }
}
