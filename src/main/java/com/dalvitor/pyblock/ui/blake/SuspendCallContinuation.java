/*
 * On resume, stores the incoming result, sets label's sign bit through Integer.MIN_VALUE, and
 * calls BlakeComposables.runWithVibration again with null and this continuation, returning its
 * value.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendCallContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return BlakeComposables.runWithVibration(null, this);
    }
}
