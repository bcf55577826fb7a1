/*
 * Resumes MiningStore.refreshWallets after a suspension. invokeSuspend stores the resumed value in
 * result, sets the top bit of label, and calls refreshWallets again with this object as its
 * continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOwnGatewaysContinuation extends ContinuationImpl {
    public final MiningStore owner;
    public int label;
    public Object result;

    public LoadOwnGatewaysContinuation(MiningStore miningStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = miningStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label; for
        // example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshWallets(this);
    }
}
