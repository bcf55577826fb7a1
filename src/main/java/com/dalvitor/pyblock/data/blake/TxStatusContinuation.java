/*
 * Keeps the suspended state of SpendCoordinator.checkFate between resumptions: the txid, the
 * fetched status, a time value and the resume label. Each resume records the result, sets the
 * label's sign bit and reenters checkFate with this object.
 */
package com.dalvitor.pyblock.data.blake;

public final class TxStatusContinuation extends O3.ContinuationImpl {
    public long timeMs;
    public boolean flag;
    public Object result;
    public int label;
    public String txid;
    public BlakeApi.TxStatus status;
    public final SpendCoordinator coordinator;

    public TxStatusContinuation(SpendCoordinator coordinator, O3.ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.checkFate(null, this);
    }
}
