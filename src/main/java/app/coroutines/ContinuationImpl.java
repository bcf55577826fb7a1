package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl: the base of the continuations of
 * suspend functions. ScopedBlockCoroutine, in this package, resolves its ContinuationImpl to this
 * class and passes a context as well.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M3.c_2<Object> {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
