/*
 * Saved state of a suspended RequestGate.runSession call; resuming stores the result, sets the top
 * bit of flags and returns what runSession gives for a null first argument and this object.
 */
package com.dalvitor.pyblock.ui.blake;

/**
 * BlockReason.runSession uchun davom ettirish holati.
 */
public final class SuspendContinuation extends O3.c_2 {
    public int flags;
    public BlockReason pending;
    public Object result;
    public final RequestGate host;

    public SuspendContinuation(RequestGate host, O3.c_2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.host.runSession(null, this);
    }
}
