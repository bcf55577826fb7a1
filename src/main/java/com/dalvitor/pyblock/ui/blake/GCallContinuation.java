/*
 * Continuation frame for BlakeFeed.fetchPenaltyStatus: on resume it saves the result, sets the top
 * bit of label and re-enters that method with a null argument and itself.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GCallContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final BlakeFeed feed;

    public GCallContinuation(BlakeFeed blakeFeed, O3.c_2 continuation) {
        super(continuation);
        feed = blakeFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return feed.fetchPenaltyStatus(null, this);
    }
}
