/*
 * Resumption frame for BlakeMinerApi.fetchHistory; invokeSuspend stores the delivered value, sets
 * the sign bit of label and re-enters fetchHistory with two null arguments and this frame.
 */
package com.dalvitor.pyblock.data.blake;

public final class PyblockClientContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final BlakeMinerApi this$0;

    public PyblockClientContinuation(BlakeMinerApi blakeMinerApi, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeMinerApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchHistory(null, null, this);
    }
}
