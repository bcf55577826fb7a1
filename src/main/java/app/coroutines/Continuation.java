package app.coroutines;

/** Stands for kotlin.coroutines.jvm.internal.ContinuationImpl: the base of the continuations of suspend functions. */
public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M3.c_2<Object> {
    public Continuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
