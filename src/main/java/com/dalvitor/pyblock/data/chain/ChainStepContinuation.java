/*
 * Resume record for NeutrinoManager.startNeutrino: invokeSuspend saves the value, sets label's
 * sign bit while leaving its lower bits intact, and calls the static startNeutrino with itself.
 */
package com.dalvitor.pyblock.data.chain;

public final class ChainStepContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public NeutrinoConfig config;

    public ChainStepContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        return NeutrinoManager.startNeutrino(this);
    }
}
