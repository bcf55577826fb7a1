/*
 * A coroutine body that calls I4.l_2.J with a stored Android context and returns its result, or an
 * empty list when the outcome is a Result.Failure. create builds a fresh instance that keeps the
 * CoroutineScope argument. invoke runs create and then invokeSuspend with Unit. invokeSuspend
 * finishes in one pass without suspending, so it never returns the suspended marker it fetches.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineModelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this; on an instance built straight from the constructor it stays null.
     */
    public Object scope;
    public final Context context;

    public CoroutineModelLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, so the scope and continuation of one run are never
        // shared with another.
        CoroutineModelLoader coroutineModelLoader = new CoroutineModelLoader(this.context, continuation);
        coroutineModelLoader.scope = obj;
        return coroutineModelLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CoroutineModelLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Context context = this.context;
        Object entries;
        // Catching Throwable rather than Exception means even errors are handed to a.a_2.q instead
        // of escaping the coroutine.
        try {
            entries = I4.l_2.J(context);
        } catch (Throwable th) {
            entries = a.a_2.q(th);
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        // For example, when J returns normally its value passes through unchanged; when the caught
        // outcome is a Result.Failure, the caller gets EmptyList and sees no exception.
        return entries instanceof Result.Failure ? emptyList : entries;
    }
}
