/*
 * Suspended state of BlakeApi.fetchUtxosForAddress: resuming saves the result, sets the top bit of
 * label and calls it again with two nulls and itself.
 */
package com.dalvitor.pyblock.data.blake;

public final class UtxoLookupContinuation extends O3.c_2 {
    public int label;
    public String cursor;
    public Object result;
    public final BlakeApi this$0;

    public UtxoLookupContinuation(BlakeApi blakeApi, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchUtxosForAddress(null, null, this);
    }
}
