/*
 * Resumption frame for BlakeActivation.activateAsync, with fields for a BlakeActivation and a
 * Context; invokeSuspend stores the delivered value, sets the sign bit of label and re-enters
 * activateAsync with this frame.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

public final class SyncWorkerContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public BlakeActivation L$0;
    public Context L$1;
    public final BlakeActivation this$0;

    public SyncWorkerContinuation(BlakeActivation blakeActivation, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeActivation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.activateAsync(null, this);
    }
}
