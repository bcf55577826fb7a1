/*
 * Resume record for NeutrinoManager.sumBalance: invokeSuspend saves the value, sets label's sign
 * bit and re-enters sumBalance with null, 0 and itself.
 */
package com.dalvitor.pyblock.data.chain;

public final class ScanContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public final NeutrinoManager owner;

    public ScanContinuation(NeutrinoManager neutrinoManager, O3.c_2 continuation) {
        super(continuation);
        this.owner = neutrinoManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sumBalance(null, 0, this);
    }
}
