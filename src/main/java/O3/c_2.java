package O3;

import kotlin.coroutines.Continuation;

/** Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (R8 name): the base of the continuations of suspend functions. */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M3.c_2<Object> {
    public c_2(Continuation completion) {
        super(completion);
    }
}
