/*
 * Keeps a paused fetchSpentCoins call's label and result, and resumes by calling
 * NeutrinoManager.fetchSpentCoins again.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for NeutrinoClient.fetchSpentCoins.
public final class FetchSpentCoinsState extends O3.c_2 {
    public int label;
    public Object result;
    public final NeutrinoManager owner;

    public FetchSpentCoinsState(NeutrinoManager owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSpentCoins(null, 0L, this);
    }
}
