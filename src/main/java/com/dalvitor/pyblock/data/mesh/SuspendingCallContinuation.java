/*
 * Carries one suspended createRequest call, holding saved delay, id and offset values, the value
 * it was resumed with and a label, and re-enters createRequest when resumed.
 */
package com.dalvitor.pyblock.data.mesh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Continuation state for {@link PaymentRequestManager#createRequest}. */
public final class SuspendingCallContinuation extends O3.c_2 {
    public long savedDelay;
    @Nullable
    public String savedId;
    public long savedOffset;
    public final PaymentRequestManager owner;
    @Nullable
    public Object result;
    public int label;

    public SuspendingCallContinuation(@NonNull PaymentRequestManager requestManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = requestManager;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit, so a label of 2 becomes 0x80000002 while
        // the low bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes null and zero arguments with this object, so createRequest reads result, label
        // and the saved fields from it.
        return this.owner.createRequest(null, 0L, null, 0L, this);
    }
}
