package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.canary.IoDispatchers;
import app.canary.PasswordChanger;
import com.dalvitor.pyblock.R;

/**
 * The password form's Save click (app.actions' MeshScreenContent, variant 2): when the form allows
 * it, PasswordChanger gives the entry the first field's password opens the new password, off the
 * main thread. A change shows its result; a wrong current password, a password already in use or a
 * failure shows as the form's error.
 */
public final class SubmitPasswordAction implements W3.a_2 {
    private final boolean canSubmit;
    private final core.AppScope scope;
    private final v0.U_2 busyState;
    private final Context context;
    private final v0.U_2 currentState;
    private final v0.U_2 passwordState;
    private final v0.U_2 resultState;
    private final v0.U_2 errorState;

    public SubmitPasswordAction(boolean canSubmit, core.AppScope scope, v0.U_2 busyState, Context context, v0.U_2 nameState,
            v0.U_2 passwordState, v0.U_2 confirmState, v0.U_2 resultState, v0.U_2 errorState) {
        this.canSubmit = canSubmit;
        this.scope = scope;
        this.busyState = busyState;
        this.context = context;
        this.currentState = nameState;
        this.passwordState = passwordState;
        this.resultState = resultState;
        this.errorState = errorState;
    }

    @Override
    public final Object a() {
        if (!canSubmit) {
            return I3.B_2.a;
        }
        busyState.setValue(Boolean.TRUE);
        errorState.setValue(null);
        String current = (String) currentState.getValue();
        String password = (String) passwordState.getValue();
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> {
                    Object outcome = new PasswordChanger(context, current, password, null).invokeSuspend(kotlin.Unit.INSTANCE);
                    busyState.setValue(Boolean.FALSE);
                    if (outcome == IoDispatchers.OK) {
                        resultState.setValue(context.getString(R.string.password_changed));
                    } else {
                        errorState.setValue(context.getString(outcome == IoDispatchers.WRONG_PASSWORD ? R.string.err_wrong_password
                                : outcome == IoDispatchers.IN_USE ? R.string.password_in_use : R.string.blake_could_not_change_password));
                    }
                    return kotlin.Unit.INSTANCE;
                });
        return I3.B_2.a;
    }
}
