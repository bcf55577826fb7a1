/*
 * Carries the resume state of WalletScreensKt.deriveWalletInfo. The index, two saved strings and
 * the last result stay here between suspensions, and each resume calls that function again with
 * this object.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountContinuation extends ContinuationImpl {
    public boolean started;
    public int stateIndex;
    public Object result;
    public int flags;
    public String firstValue;
    public String secondValue;

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.flags |= Integer.MIN_VALUE;
        return WalletScreensKt.deriveWalletInfo(null, this);
    }

    public AccountContinuation(Continuation continuation) {
        super(continuation);
    }
}
