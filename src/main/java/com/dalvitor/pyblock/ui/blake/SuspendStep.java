/*
 * Resumable step for BlakeFeed.load: on resumption it stores the incoming value in result, marks
 * label, and re-enters owner.load with itself so load can continue from the saved label.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SuspendStep extends O3.c_2 {
    public int label;
    public final BlakeFeed owner;
    public Object result;

    public SuspendStep(BlakeFeed blakeFeed, O3.c_2 continuation) {
        super(continuation);
        this.owner = blakeFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
