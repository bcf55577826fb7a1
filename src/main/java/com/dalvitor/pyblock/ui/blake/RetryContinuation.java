/*
 * Continuation frame for BlakeFeed.fetchLatestBlock. On resume it stores the incoming result, sets
 * the top bit of label, and calls fetchLatestBlock again with itself.
 */
package com.dalvitor.pyblock.ui.blake;

/**
 * This is a coroutine continuation state holder
 */
public final class RetryContinuation extends O3.c_2 {
    public final BlakeFeed outer;
    public Object result;
    public int label;

    public RetryContinuation(BlakeFeed feed, O3.c_2 continuation) {
        super(continuation);
        this.outer = feed;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.outer.fetchLatestBlock(this);
    }
}
