/*
 * Coroutine body that starts group polling with the captured Android context. A launcher calls
 * invoke with a scope and a completion. invoke builds a fresh instance through create and runs its
 * invokeSuspend. invokeSuspend rethrows a failed resume value and otherwise calls
 * GroupSyncManager.startPolling once, then returns Unit without ever suspending.
 */
package app.actions;

import android.content.Context;

import app.group.GroupSyncManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContextUpdateTask extends SuspendLambda implements W3.e {
    /**
     * Kept so that create can copy it into each new instance; startPolling receives it unchanged.
     */
    public final Context context;

    public ContextUpdateTask(Context context, Continuation continuation) {
        // Arity 2 matches the (scope, completion) pair that invoke receives.
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextUpdateTask(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ContextUpdateTask contextUpdateTask = (ContextUpdateTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        contextUpdateTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is thrown here, so polling is not started in
        // that case.
        ResultKt.throwOnFailure(obj);
        GroupSyncManager.INSTANCE.startPolling(this.context);
        return Unit.INSTANCE;
    }

    // Callers take it as W3.e, whose f is the R8 name of invoke.
    @Override
    public final Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
