/*
 * Continuation state for BlakeStatusUpdater.refreshStatus: it records the resume value and
 * re-enters refreshStatus with itself so that method can continue where it suspended.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrimeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BlakeStatusUpdater updater;

    public PrimeContinuation(BlakeStatusUpdater blakeStatusUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.updater = blakeStatusUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the convention Kotlin suspend state machines use to
        // tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.updater.refreshStatus(this);
    }
}
