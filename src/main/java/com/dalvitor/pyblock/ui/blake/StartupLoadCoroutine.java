/*
 * A coroutine body that launches a StartupTaskJob for the stored Context into the stored scope and
 * then finishes without suspending. The job goes into that scope, not the scope invoke receives,
 * so this body does not wait for it.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class StartupLoadCoroutine extends suspending.SuspendLambda implements functions.Function2 {
    public final scopes.ContextScope scope;
    public final Context context;

    public StartupLoadCoroutine(scopes.ContextScope scope, Context context, continuations.Continuation continuation) {
        // Arity 2 matches the two-argument invoke, which takes a CoroutineScope and a
        // Continuation.
        super(2, continuation);
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        // Each start gets a fresh instance with the same scope and context, bound to the new
        // continuation.
        return new StartupLoadCoroutine(this.scope, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming CoroutineScope is only used for the cast into create; the launch below uses
        // this.scope.
        StartupLoadCoroutine startupLoadCoroutine = (StartupLoadCoroutine) create((coroutines.CoroutineScope) obj, (continuations.Continuation) obj2);
        lang.UnitValue unitValue = lang.UnitValue.INSTANCE;
        startupLoadCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.coroutines.CoroutineSingletons coroutineSingletons = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.utils.a.a_2.throwOnFailure(result);
        StartupTaskJob startupTaskJob = new StartupTaskJob(this.context, null);
        // The null passed to the job and the launch arguments are fixed values, so each run
        // launches the job the same way.
        coroutines.Coroutines.launch(this.scope, null, null, startupTaskJob, 3);
        return lang.UnitValue.INSTANCE;
    }
}
