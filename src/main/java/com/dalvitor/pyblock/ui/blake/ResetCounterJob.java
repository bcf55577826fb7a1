/*
 * Coroutine body that sets a counter state to 0 if an enabled state currently reads true, and
 * otherwise leaves the counter alone. It completes in one step without suspending, so invoke runs
 * it to the end and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetCounterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State enabled;
    public final MutableState count;

    public ResetCounterJob(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.enabled = state;
        this.count = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetCounterJob(this.enabled, this.count, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance bound to the new continuation and carrying both states;
        // that fresh instance is the one that runs, not this one.
        ResetCounterJob resetCounterJob = (ResetCounterJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetCounterJob.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The enabled value is read when the body runs, not when the job was created.
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            this.count.setValue(0);
        }
        return Unit.INSTANCE;
    }
}
