/*
 * Holds ChainMonitor.refresh's state across suspensions, including the mutex field and a count.
 * invokeSuspend saves the resumed value, sets label's top bit and re-enters refresh.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for ChainMonitor.refresh.
public final class Parameter extends O3.c_2 {
    public Object result;
    public int label;
    public r4.a_2 mutex;
    public int count;
    public final ChainMonitor owner;

    public Parameter(ChainMonitor owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
