/*
 * Holds ChainMonitor.check's count and label between suspensions. invokeSuspend saves the resumed
 * value, sets the top bit of label and re-enters check with this object.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for ChainMonitor.check.
public final class CLU extends O3.c_2 {
    public int label;
    public int count;
    public Object result;
    public final ChainMonitor owner;

    public CLU(ChainMonitor owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.check(this);
    }
}
