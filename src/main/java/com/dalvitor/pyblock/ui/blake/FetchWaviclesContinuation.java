/*
 * Holds resume state for BlakeFeed.fetchWaviclesMe. invokeSuspend stores the resumed result, marks
 * labelFlags, and calls fetchWaviclesMe again with a null first argument and this object, which
 * carries result and labelFlags.
 */
package com.dalvitor.pyblock.ui.blake;

public final class FetchWaviclesContinuation extends O3.c_2 {
    public final BlakeFeed feed;
    public int labelFlags;
    public Object result;

    public FetchWaviclesContinuation(BlakeFeed blakeFeed, O3.c_2 continuation) {
        super(continuation);
        this.feed = blakeFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.labelFlags |= Integer.MIN_VALUE;
        return this.feed.fetchWaviclesMe(null, this);
    }
}
