/*
 * Continuation object for PageDialogs.fetchPage: it stores the resumed value and a label, then
 * calls fetchPage again with itself.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TrackedSuspendContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public app.dm.ImageRef stateHolder;

    public TrackedSuspendContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before passing this continuation back into fetchPage.
        this.label |= Integer.MIN_VALUE;
        return PageDialogs.fetchPage(null, this);
    }
}
