/*
 * Holds ChainMonitor.poll's attempt, index, total and counter across suspensions. invokeSuspend
 * saves the resumed value, sets label's top bit and re-enters poll with this object.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for ChainMonitor.poll.
public final class ImageInfo extends O3.c_2 {
    public int attempt;
    public X3.t_2 counter;
    public Object result;
    public int label;
    public int index;
    public int total;
    public final ChainMonitor owner;

    public ImageInfo(ChainMonitor owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.poll(this);
    }
}
