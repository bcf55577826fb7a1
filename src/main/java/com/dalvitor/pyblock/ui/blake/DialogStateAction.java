/*
 * Bundles a context, a coroutine scope and five shared dialog states so that one object can act as
 * a dialog's callback, with mode choosing what invoke does. Mode 0 launches a DialogLoadTask in
 * the scope, and any other mode except 1 launches a ValidateInputTask; both are built from the
 * same states, so background work updates what the dialog shows. Mode 1 closes the dialog at once
 * on the calling thread and may start a refresh. The states are the caller's own objects, so
 * writes made here are seen by every other reader of them.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class DialogStateAction implements functions.ActionCallback, W3.a_2 {
    /**
     * Fixed at construction: the first constructor always sets 1, and the second takes the value
     * from its caller.
     */
    public final int mode;
    public final runtime.MutableState dialogVisible;
    public final runtime.MutableState dialogStep;
    /**
     * Must hold a non-null Boolean whenever mode 1 runs, because invoke unboxes it directly.
     */
    public final runtime.MutableState launchOnDismiss;
    public final scopes.ContextScope scope;
    public final runtime.MutableState progressState;
    public final Context context;
    public final runtime.MutableState resultState;

    /**
     * Always yields the mode 1 dismiss behaviour; apart from that, it differs from the other
     * constructor only in the order of context and scope.
     */
    public DialogStateAction(Context context, scopes.ContextScope scope, runtime.MutableState dialogVisible, runtime.MutableState dialogStep, runtime.MutableState launchOnDismiss, runtime.MutableState progressState, runtime.MutableState resultState) {
        this.mode = 1;
        this.dialogVisible = dialogVisible;
        this.dialogStep = dialogStep;
        this.launchOnDismiss = launchOnDismiss;
        this.scope = scope;
        this.progressState = progressState;
        this.context = context;
        this.resultState = resultState;
    }

    public DialogStateAction(scopes.ContextScope scope, Context context, runtime.MutableState dialogVisible, runtime.MutableState dialogStep, runtime.MutableState launchOnDismiss, runtime.MutableState progressState, runtime.MutableState resultState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context;
        this.dialogVisible = dialogVisible;
        this.dialogStep = dialogStep;
        this.launchOnDismiss = launchOnDismiss;
        this.progressState = progressState;
        this.resultState = resultState;
    }

    /** MeshCourier's seed export takes it as a W3.a_2. */
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DialogLoadTask dialogLoadTask = new DialogLoadTask(this.context, this.dialogVisible, this.dialogStep, this.launchOnDismiss, this.progressState, this.resultState, null);
                coroutines.Coroutines.launch(this.scope, null, null, dialogLoadTask, 3);
                return lang.UnitValue.INSTANCE;
            case 1:
                // Hides the dialog and resets the step to 1 before any refresh starts, so
                // reopening the dialog begins at the first step.
                this.dialogVisible.setValue(Boolean.FALSE);
                this.dialogStep.setValue(1);
                // A refresh is launched only when the flag is true; when it is false, dismissing
                // starts no background work.
                if (((Boolean) this.launchOnDismiss.getValue()).booleanValue()) {
                    TextKt.launchRefresh(this.scope, this.progressState, this.context, this.resultState);
                }
                return lang.UnitValue.INSTANCE;
            default:
                // Reached for every mode other than 0 and 1, negative values included.
                ValidateInputTask validateInputTask = new ValidateInputTask(this.context, this.dialogVisible, this.dialogStep, this.launchOnDismiss, this.progressState, this.resultState, null);
                coroutines.Coroutines.launch(this.scope, null, null, validateInputTask, 3);
                return lang.UnitValue.INSTANCE;
        }
    }
}
