/*
 * A continuation that carries three states, a context, a saved time, a result and a label for
 * SequenceRunner.runSequence. On resume it stores the incoming result, sets the sign bit of label,
 * and calls runSequence again with itself as the continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation5 extends ContinuationImpl {
    public v0.U_2 firstState;
    public v0.U_2 secondState;
    public long savedTime;
    public Object result;
    public int label;
    public Context context;
    public v0.U_2 thirdState;

    public ResumeContinuation5(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low bits of label and sets only the top bit; for
        // example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return SequenceRunner.runSequence(null, null, 0L, null, null, this);
    }
}
