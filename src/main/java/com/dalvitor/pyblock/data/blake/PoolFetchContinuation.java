/*
 * Continuation state for BlakeMinerApi.fetchConnect: it records the resume value and re-enters
 * fetchConnect with itself so that method can continue where it suspended.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PoolFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BlakeMinerApi api;

    public PoolFetchContinuation(BlakeMinerApi blakeMinerApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = blakeMinerApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the convention Kotlin suspend state machines use to
        // tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.api.fetchConnect(this);
    }
}
