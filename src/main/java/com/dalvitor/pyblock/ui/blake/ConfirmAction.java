package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/** ScreenContent kind 9's confirm button: closes the dialog (its visibility state), then runs the confirmed action. */
public final class ConfirmAction implements W3.a_2 {
    public final Context context;
    public final v0.U_2 dialogState;
    public final W3.a_2 onConfirm;
    public final int kind;

    public ConfirmAction(Context context, v0.U_2 dialogState, W3.a_2 onConfirm, int kind) {
        this.context = context;
        this.dialogState = dialogState;
        this.onConfirm = onConfirm;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        dialogState.setValue(Boolean.FALSE);
        onConfirm.a();
        return I3.B_2.a;
    }
}
