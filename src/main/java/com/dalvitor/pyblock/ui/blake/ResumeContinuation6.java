/*
 * Continuation for CollabAddressResolver.resolveCollabAddress. On resume it stores the result,
 * sets the top bit of label and re-enters that method with itself.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResumeContinuation6 extends O3.c_2 {
    public int label;
    public Object result;
    public final CollabAddressResolver this$0;

    public ResumeContinuation6(CollabAddressResolver collabAddressResolver, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = collabAddressResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveCollabAddress(null, null, this);
    }
}
