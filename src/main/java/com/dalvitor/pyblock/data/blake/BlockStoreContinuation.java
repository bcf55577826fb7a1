/*
 * Resumption frame for BlakeApi.fetchBlocks; invokeSuspend stores the delivered value, sets the
 * sign bit of label and re-enters fetchBlocks with a null first argument and this frame.
 */
package com.dalvitor.pyblock.data.blake;

public final class BlockStoreContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final BlakeApi this$0;

    public BlockStoreContinuation(BlakeApi blakeApi, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBlocks(null, this);
    }
}
