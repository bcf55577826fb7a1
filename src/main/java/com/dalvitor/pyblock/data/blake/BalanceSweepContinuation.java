/*
 * Saved state of a suspended BlakeWalletSync.checkConfirmations call. On resume it stores the
 * value, sets the label's sign bit, and calls checkConfirmations again with this same object so
 * the call can carry on from its saved fields.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Iterator;

public final class BalanceSweepContinuation extends O3.c_2 {
    public Iterator L$0;
    public SentRecord L$1;
    public Object result;
    public int label;
    public long J$0;
    public int I$0;
    public final BlakeWalletSync this$0;

    public BalanceSweepContinuation(BlakeWalletSync blakeWalletSync, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeWalletSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkConfirmations(0L, this);
    }
}
