/*
 * Holds the suspended state of NetCache.awaitWithTimeout between resumptions: the last result, a
 * head word and a y_2 client.
 */
package com.dalvitor.pyblock.data.net;

import O3.c_2;

import A4.y_2;

/** Continuation state for [NetCache.awaitWithTimeout]. */
public final class FetchContinuation extends c_2 {
    public Object throw_;
    public int head;
    public y_2 client;
    public final NetCache this$0;

    public FetchContinuation(NetCache this$0, c_2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    /**
     * Stores the resume result, sets head's sign bit, then re-enters awaitWithTimeout with null,
     * 0L and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.throw_ = result;
        this.head |= Integer.MIN_VALUE;
        return this.this$0.awaitWithTimeout(null, 0L, this);
    }
}
