/*
 * Carries ChainMonitor.collectOutputs's locals across suspensions, such as the output list being
 * built, its iterator and a count. On resume, invokeSuspend records the value, sets label's top
 * bit and calls collectOutputs again with this object, null and 0.
 */
package com.dalvitor.pyblock.data.chain;

import java.util.ArrayList;
import java.util.Iterator;

// Continuation state for ChainMonitor.collectOutputs.
public final class CollectOutputsState extends O3.c_2 {
    public int count;
    public Object result;
    public int label;
    public ArrayList outputs;
    public Iterator iterator;
    public final ChainMonitor owner;

    public CollectOutputsState(ChainMonitor owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectOutputs(null, 0, this);
    }
}
