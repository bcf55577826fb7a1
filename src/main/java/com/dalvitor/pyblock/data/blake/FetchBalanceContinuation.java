package com.dalvitor.pyblock.data.blake;

/**
 * Continuation state object for BlakeApi.fetchBalance, keeping key, label and result between
 * suspensions.
 */
public final class FetchBalanceContinuation extends O3.c_2 {
    public String key;
    public int label;
    public final BlakeApi owner;
    public Object result;

    public FetchBalanceContinuation(BlakeApi blakeApi, O3.c_2 continuation) {
        super(continuation);
        this.owner = blakeApi;
    }

    // Resumes fetchBalance with this continuation carrying the result.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering fetchBalance with this object, leaving the
        // lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBalance(null, this);
    }
}
