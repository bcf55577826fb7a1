/*
 * A one-shot coroutine body that checks the enabled state when it runs. If that value is true, it
 * calls BlakeTextStyles.handleEnabled with the context, the click callback and the three states.
 * The body never suspends, so invoke runs it to completion at once and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoroutineActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final v0.U_2 enabled;
    public final Context context;
    public final Function0 onClick;
    public final v0.U_2 stateOne;
    public final v0.U_2 stateTwo;
    public final v0.U_2 stateThree;

    public CoroutineActionLambda(v0.U_2 enabled, Context context, Function0 onClick, v0.U_2 stateOne, v0.U_2 stateTwo, v0.U_2 stateThree, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.context = context;
        this.onClick = onClick;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new CoroutineActionLambda(this.enabled, this.context, this.onClick, this.stateOne, this.stateTwo, this.stateThree, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineActionLambda lambda = (CoroutineActionLambda) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any state is read.
        ResultKt.throwOnFailure(resultValue);
        // The enabled value is read when the body runs, not when the lambda was built, so a change
        // made in between is honoured.
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            BlakeTextStyles.handleEnabled(this.context, this.onClick, this.stateOne, this.stateTwo, this.stateThree);
        }
        return Unit.INSTANCE;
    }
}
