/*
 * Saves the state that BlakeMinerApi.fetchMinerStatus needs when it resumes after suspending, and
 * re-enters it with that state.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BlakeMinerApi#fetchMinerStatus}.
 */
public final class MinerStatsContinuation extends ContinuationImpl {

    public String url;
    public int label;
    public Object result;
    public final BlakeMinerApi owner;

    public MinerStatsContinuation(BlakeMinerApi blakeMinerApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blakeMinerApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value the coroutine was resumed with for fetchMinerStatus to pick up.
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so fetchMinerStatus continues from
        // label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null; this continuation is what carries the saved state.
        return this.owner.fetchMinerStatus(null, this);
    }
}
