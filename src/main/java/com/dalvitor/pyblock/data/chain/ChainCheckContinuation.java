/*
 * Holds resume state for NeutrinoManager.seedFromServer: invokeSuspend stores the resumed value,
 * sets label's sign bit and re-enters seedFromServer with null, null, 0, false and itself.
 */
package com.dalvitor.pyblock.data.chain;

public final class ChainCheckContinuation extends O3.c_2 {
    public int count;
    public int height;
    public Object result;
    public int label;
    public final NeutrinoManager owner;

    public ChainCheckContinuation(NeutrinoManager neutrinoManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = neutrinoManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seedFromServer(null, null, 0, false, this);
    }
}
