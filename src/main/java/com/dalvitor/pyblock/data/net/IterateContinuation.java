/*
 * Holds the suspended state of the static NetCache.closeAll between resumptions, including an
 * Iterator.
 */
package com.dalvitor.pyblock.data.net;

import java.util.Iterator;

/** Continuation state for [NetCache.closeAll]. */
public final class IterateContinuation extends O3.c_2 {
    public Object throw_;
    public int head;
    public Iterator iterator;

    /**
     * Records the resume result, sets head's sign bit and calls closeAll again with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.throw_ = result;
        this.head |= Integer.MIN_VALUE;
        NetCache instance = NetCache.INSTANCE;
        return NetCache.closeAll(this);
    }

    public IterateContinuation(M3.c_2 continuation) {
        super(continuation);
    }
}
