/*
 * Resume state for BlakeFeed.fetchCoinbase. On each resume it stores the result, sets the sign bit
 * of flags and calls fetchCoinbase on its owner with itself as the continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final BlakeFeed owner;

    public StateMachineContinuation(BlakeFeed owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchCoinbase(this);
    }
}
