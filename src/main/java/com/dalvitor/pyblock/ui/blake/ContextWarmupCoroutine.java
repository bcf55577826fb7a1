/*
 * Coroutine body that loads the stored detail preference into NeutrinoState using the captured
 * Context. create builds a fresh instance for each run, and invoke calls create and then
 * invokeSuspend. invokeSuspend finishes in one pass without suspending, and invoke always returns
 * Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import base.Unit;
import app.context.Continuation;
import coroutines.SuspendLambda;
import flow.StateFlow;
import functions.Function2;
import scope.CoroutineScope;
import app.coroutines.CoroutineSingletons;

public final class ContextWarmupCoroutine extends SuspendLambda implements Function2 {
    public final Context context;

    public ContextWarmupCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextWarmupCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContextWarmupCoroutine coroutine = (ContextWarmupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        StateFlow state = NeutrinoState.detailState;
        // The preference is loaded synchronously on whatever dispatcher runs this coroutine,
        // because nothing here switches threads.
        NeutrinoState.loadDetailPreference(this.context);
        return Unit.INSTANCE;
    }
}
