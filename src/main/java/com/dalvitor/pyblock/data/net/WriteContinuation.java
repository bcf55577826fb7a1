/*
 * Holds the suspended state of LinkPreviewFetcher.loadPreview between resumptions: an r4.a_2 lock
 * field, a string, a start time, two ints, a flag, a pending object and the last result.
 */
package com.dalvitor.pyblock.data.net;

import O3.c_2;

import r4.a_2;

/** Continuation state for [LinkPreviewFetcher.loadPreview]. */
public final class WriteContinuation extends c_2 {
    public Object next;
    public a_2 lock;
    public String value;
    public long startTime;
    public int count;
    public int index;
    public boolean flag;
    public Object throw_;
    public int head;
    public final LinkPreviewFetcher this$0;

    public WriteContinuation(LinkPreviewFetcher linkPreviewFetcher, c_2 continuation) {
        super(continuation);
        this.this$0 = linkPreviewFetcher;
    }

    /**
     * Stores the resume value, sets head's sign bit and re-enters loadPreview with null and this
     * object.
     */
    @Override
    public final Object invokeSuspend(Object target) {
        this.throw_ = target;
        this.head |= Integer.MIN_VALUE;
        return this.this$0.loadPreview(null, this);
    }
}
