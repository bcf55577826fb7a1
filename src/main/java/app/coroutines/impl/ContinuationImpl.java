package app.coroutines.impl;

import kotlin.coroutines.Continuation;

/** Stands for kotlin.coroutines.jvm.internal.ContinuationImpl: the base of the continuations of suspend functions. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M3.c_2<Object> {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
