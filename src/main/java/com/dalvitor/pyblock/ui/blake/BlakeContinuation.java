/*
 * Holds resume data for BlakeTextKt.loadAddress: invokeSuspend stores the result, flags label and
 * re-enters loadAddress, passing itself.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import payment.PaymentRepository;

public final class BlakeContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public Context context;
    public PaymentRepository repo;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets only the top bit, so a label of 1 becomes 0x80000001.
        label |= 0x80000000;
        return BlakeTextKt.loadAddress(null, null, this);
    }

    public BlakeContinuation(M3.c_2 continuation) {
        super(continuation);
    }
}
