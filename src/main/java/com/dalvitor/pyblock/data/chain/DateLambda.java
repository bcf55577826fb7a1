/*
 * Keeps a paused scan call's saved values and resume label, and resumes by calling
 * NeutrinoManager.scan again with placeholder arguments and itself.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for NeutrinoClient.scan.
public final class DateLambda extends O3.c_2 {
    public long from;
    public long to;
    public long time;
    public Object result;
    public int label;
    public String address;
    public int index;
    public final NeutrinoManager owner;

    public DateLambda(NeutrinoManager owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets scan tell this resume apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scan(null, 0, 0L, this);
    }
}
