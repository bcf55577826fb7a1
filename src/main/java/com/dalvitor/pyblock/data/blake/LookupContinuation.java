/*
 * Suspension frame for BlakeApi.fetchMarks that keeps a key list and a label; invokeSuspend stores
 * the result, sets the top bit of label and re-enters fetchMarks with null and this frame.
 */
package com.dalvitor.pyblock.data.blake;

import continuations.ContinuationImpl;

import java.util.List;

public final class LookupContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final BlakeApi owner;
    public List keys;

    public LookupContinuation(BlakeApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.fetchMarks(null, this);
    }
}
