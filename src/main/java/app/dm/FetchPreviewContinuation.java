/*
 * Continuation for owner.fetchPreview; its fields keep the coroutine's label, result and working
 * values between suspensions.
 */
package app.dm;

import app.coroutines.CoroutineState;
import app.io.Handle;
import app.sync.Guard;

public final class FetchPreviewContinuation extends CoroutineState {
    public Guard guard;
    public long time;
    public Object result;
    public int label;
    public String key;
    public Handle handle;
    public final ChatViewModel owner;

    public FetchPreviewContinuation(ChatViewModel chatViewModel, CoroutineState completion) {
        super(completion);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume, then fetchPreview is re-entered
        // with null, 0 and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPreview(null, 0L, this);
    }
}
