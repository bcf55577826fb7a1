/*
 * Suspended state of SpendCoordinator.resolveHandedTx. This class sets only result, label and
 * this$0, and none of its other public fields are written here. Resuming stores the result, sets
 * the top bit of label and calls resolveHandedTx again with nulls, 0L and itself.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.data.chain.HandedStore;

import java.util.List;

public final class TxBuildContinuation extends O3.c_2 {
    public W3.f_2 statusCallback;
    public HandedStore store;
    public String txid;
    public List entries;
    public BlakeApi.TxStatus status;
    public com.dalvitor.pyblock.data.chain.NeutrinoHandedStore.Entry record;
    public long timestamp;
    public int attempt;
    public int step;
    public Object result;
    public int label;
    public String cursor;
    public W3.e progressCallback;
    public final SpendCoordinator this$0;

    public TxBuildContinuation(SpendCoordinator blakeTxTracker, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeTxTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveHandedTx(null, null, null, null, 0L, this);
    }
}
