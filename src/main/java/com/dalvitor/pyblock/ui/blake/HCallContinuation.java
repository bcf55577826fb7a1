/*
 * Continuation frame for BlakeFeed.fetchBlocksByStratum: on resume it saves the result, sets the
 * top bit of label and re-enters that method with null, 0 and itself.
 */
package com.dalvitor.pyblock.ui.blake;

public final class HCallContinuation extends O3.c_2 {
    public int label;
    public String param;
    public Object result;
    public final BlakeFeed feed;

    public HCallContinuation(BlakeFeed blakeFeed, O3.c_2 continuation) {
        super(continuation);
        feed = blakeFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return feed.fetchBlocksByStratum(null, 0, this);
    }
}
