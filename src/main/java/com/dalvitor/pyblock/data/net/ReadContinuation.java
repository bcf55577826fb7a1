/*
 * Holds the suspended state of LinkPreviewFetcher.fetchPreview: two r4.a_2 references, a string, a
 * start time, the last result and a head word.
 */
package com.dalvitor.pyblock.data.net;

import O3.c_2;

import r4.a_2;

/** Continuation state for [LinkPreviewFetcher.fetchPreview]. */
public final class ReadContinuation extends c_2 {
    public a_2 lock;
    public a_2 heldLock;
    public String value;
    public long startTime;
    public Object throw_;
    public int head;
    public final LinkPreviewFetcher this$0;

    public ReadContinuation(LinkPreviewFetcher linkPreviewFetcher, c_2 continuation) {
        super(continuation);
        this.this$0 = linkPreviewFetcher;
    }

    /**
     * Stores the resume value, sets head's sign bit and re-enters fetchPreview with null and this
     * object.
     */
    @Override
    public final Object invokeSuspend(Object target) {
        this.throw_ = target;
        this.head |= Integer.MIN_VALUE;
        return this.this$0.fetchPreview(null, this);
    }
}
