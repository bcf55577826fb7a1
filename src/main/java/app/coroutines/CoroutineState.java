package app.coroutines;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl under the name app/dm's suspend
 * function continuations extend (FetchPreviewContinuation); constructors only.
 */
public abstract class CoroutineState extends ContinuationImpl {
    public CoroutineState(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
