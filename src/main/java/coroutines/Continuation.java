package coroutines;

import kotlin.ResultKt;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl: the base of the continuations of
 * suspend functions.
 */
public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M3.c_2<Object> {
    public Continuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    /** Hands a result on to a continuation of the real runtime, for the lambdas that take this name. */
    public static final class Adapter extends Continuation {
        public Adapter(kotlin.coroutines.Continuation completion) {
            super(completion);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
