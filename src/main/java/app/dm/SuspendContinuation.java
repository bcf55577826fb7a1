/*
 * Holds the resume state of a suspended ChatViewModel.continueTask call: label, arg and result.
 * invokeSuspend stores the resumed value, sets the sign bit of label, then calls continueTask
 * again with this object.
 */
package app.dm;

import coroutines.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public String arg;
    public final ChatViewModel owner;
    public Object result;

    public SuspendContinuation(ChatViewModel chatViewModel, ContinuationBase continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueTask(null, this);
    }
}
