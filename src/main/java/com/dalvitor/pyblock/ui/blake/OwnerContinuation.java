/*
 * Keeps the suspended state of RequestGate.acquireLease between suspensions: a label, a saved
 * lease and the last resumed result. On resumption it records the result and calls acquireLease
 * again with itself as the continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import app.vault.AddressRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public int label;
    public AddressRecord lease;
    public Object result;
    public final RequestGate query;

    public OwnerContinuation(RequestGate chainQuery, Continuation continuation) {
        super(continuation);
        this.query = chainQuery;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Whatever acquireLease returns, including COROUTINE_SUSPENDED, goes straight back to the
        // code that resumed this continuation.
        return this.query.acquireLease(null, null, this);
    }
}
