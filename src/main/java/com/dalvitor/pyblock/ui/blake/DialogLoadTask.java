package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * DialogStateAction's first mode: opens the dialog at its first step with no result. No file
 * constructs DialogStateAction in that mode.
 */
public final class DialogLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final runtime.MutableState dialogVisible;
    public final runtime.MutableState dialogStep;
    public final runtime.MutableState launchOnDismiss;
    public final runtime.MutableState progressState;
    public final runtime.MutableState resultState;

    public DialogLoadTask(Context context, runtime.MutableState dialogVisible, runtime.MutableState dialogStep,
            runtime.MutableState launchOnDismiss, runtime.MutableState progressState, runtime.MutableState resultState,
            Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.dialogVisible = dialogVisible;
        this.dialogStep = dialogStep;
        this.launchOnDismiss = launchOnDismiss;
        this.progressState = progressState;
        this.resultState = resultState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DialogLoadTask(this.context, this.dialogVisible, this.dialogStep, this.launchOnDismiss,
                this.progressState, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DialogLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.throwOnFailure(obj);
        this.resultState.setValue(null);
        this.dialogStep.setValue(1);
        this.dialogVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
