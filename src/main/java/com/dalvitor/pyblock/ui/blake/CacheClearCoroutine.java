/*
 * Runs TierVisibility.run with the captured Android context when started from a coroutine scope,
 * then completes with Unit. The body has no suspension point, so the work happens in a single pass
 * of invokeSuspend.
 */
package com.dalvitor.pyblock.ui.blake;

import scopes.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.context.Continuation;
import app.perks.TierVisibility;
import suspending.SuspendLambda;
import functions.Function2;
import core.Unit;
import android.content.Context;

public final class CacheClearCoroutine extends SuspendLambda implements Function2 {
    public final Context context;

    /**
     * Arity 2 matches invoke, which receives the coroutine scope and the continuation.
     */
    public CacheClearCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that carries the same context; the scope argument is
        // not stored.
        return new CacheClearCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheClearCoroutine coroutine = (CacheClearCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and the caller always gets Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        n4.c_2 scope = TierVisibility.client;
        TierVisibility.run(this.context);
        return Unit.INSTANCE;
    }
}
