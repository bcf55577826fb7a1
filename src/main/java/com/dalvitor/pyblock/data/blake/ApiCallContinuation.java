/*
 * Suspend state for BlakeApi.fetchSeedScan: invokeSuspend stores the resumed value, sets the top
 * bit of resultState, and calls fetchSeedScan again with this object.
 */
package com.dalvitor.pyblock.data.blake;

public final class ApiCallContinuation extends O3.c_2 {
    public Object result;
    public int resultState;
    public String label;
    public int savedIndex;
    public int savedCount;
    public W3.c_2 delegate;
    public final BlakeApi owner;

    public ApiCallContinuation(BlakeApi owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR-ing in MIN_VALUE sets the sign bit and leaves the lower bits unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchSeedScan(null, 0, null, this);
    }
}
