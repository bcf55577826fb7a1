/*
 * Continuation that stores the resumed result, sets the sign bit of label, and calls
 * BlakeFeed.fetchBlockInfo again with 0 and itself, returning whatever that call returns.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final BlakeFeed this$0;

    public RetryContinuation2(BlakeFeed $this, Continuation $completion) {
        super($completion);
        this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return this$0.fetchBlockInfo(0, this);
    }
}
