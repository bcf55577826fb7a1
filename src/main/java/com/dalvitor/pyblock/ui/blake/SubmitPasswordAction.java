package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * The "Set a password" form's Save click. Only app.actions' MeshScreenContent's never-constructed variant 2 builds
 * it, and nothing says what the name and password are set on: it does nothing.
 */
public final class SubmitPasswordAction implements W3.a_2 {
    public SubmitPasswordAction(boolean canSubmit, core.AppScope scope, v0.U_2 busyState, Context context, v0.U_2 nameState,
            v0.U_2 passwordState, v0.U_2 confirmState, v0.U_2 resultState, v0.U_2 errorState) {
    }

    @Override
    public final Object a() {
        return I3.B_2.a;
    }
}
