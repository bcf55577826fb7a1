/*
 * Carries a workers list, a result and a label for BlakeWalletSync.refreshFromChain, and hands
 * itself back to that method when resumed.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BlakeWalletSync#refreshBalances}.
 */
public final class WorkersContinuation extends ContinuationImpl {

    public List workers;
    public int label;
    public Object result;
    public final BlakeWalletSync owner;

    public WorkersContinuation(BlakeWalletSync blakeWalletSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blakeWalletSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower 31 bits of label unchanged, then passes this
        // object back to refreshFromChain with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshFromChain(null, this);
    }
}
