/*
 * Stores the resumed result and calls WebPages.decodeImage again with this object as its
 * continuation argument, so that method receives the saved result on re-entry.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DelayedRetryContinuation extends O3.c_2 {
    public int attempt;
    public int delayCount;
    public int label;
    public Object result;

    public DelayedRetryContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return WebPages.decodeImage(null, 0, this);
    }
}
