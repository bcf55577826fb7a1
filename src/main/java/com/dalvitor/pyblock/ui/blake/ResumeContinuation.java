/*
 * Stores the resumed result and calls ChatComponentsKt.awaitPointerRelease again with this object
 * as its continuation; label and owner are not otherwise changed here.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResumeContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public a1.A_2 owner;

    public ResumeContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ChatComponentsKt.awaitPointerRelease(null, this);
    }
}
