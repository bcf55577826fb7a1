/*
 * Holds the resume state of a suspended pollLatestBlock call: on resume it stores the incoming
 * result, sets the top bit of label and re-enters pollLatestBlock with itself.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResumeContinuation2 extends O3.c_2 {
    public int label;
    public Object result;
    public final StageClearNotifier notifier;

    public ResumeContinuation2(StageClearNotifier notifier, O3.c_2 continuation) {
        super(continuation);
        this.notifier = notifier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return notifier.pollLatestBlock(this);
    }
}
