/*
 * Coroutine body that replaces a shared MutableState with DefaultLayoutModifier.INSTANCE, but only
 * when forced and given a non-null key.
 */
package com.dalvitor.pyblock.ui.blake;

import app.context.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.SuspendLambda;
import lang.Unit;
import runtime.MutableState;
import app.coroutines.CoroutineSingletons;

public final class ResetStateJob extends SuspendLambda implements Function2 {
    /**
     * Both this flag and a non-null key are required before the reset happens.
     */
    public final boolean force;
    public final String key;
    public final MutableState stateHolder;

    public ResetStateJob(boolean z, String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.force = z;
        this.key = str;
        this.stateHolder = mutableState;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance with the same captured flag, key and state holder, so
        // every run writes to the same state.
        MutableState mutableState = this.stateHolder;
        return new ResetStateJob(this.force, this.key, mutableState, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ResetStateJob resetStateJob = (ResetStateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateJob.invokeSuspend(unit);
        // The body finishes without suspending, and Unit is returned whatever it did.
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        // With force false or key null the state is not touched. For example, force true with key
        // null leaves the existing value.
        if (this.force && this.key != null) {
            this.stateHolder.setValue(DefaultLayoutModifier.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
