/*
 * Holds BlakeWalletSync.checkSettledNotSent's working values between suspensions; when resumed, it
 * records the result and calls that method again with itself as the continuation.
 */
package com.dalvitor.pyblock.data.blake;

import continuations.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {

    public Iterator iterator;
    public SentRecord current;
    public Object result;
    public int label;
    public long offset;
    public int index;
    public final BlakeWalletSync owner;

    public IteratorContinuation(BlakeWalletSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry; 0L is passed as the first argument.
        this.label |= 0x80000000;
        return this.owner.checkSettledNotSent(0L, this);
    }
}
