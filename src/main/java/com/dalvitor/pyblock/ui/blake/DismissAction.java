package com.dalvitor.pyblock.ui.blake;

/** ScreenContent kind 9's cancel button: closes the dialog (its visibility state). */
public final class DismissAction implements W3.a_2 {
    public final v0.U_2 dialogState;
    public final int kind;

    public DismissAction(v0.U_2 dialogState, int kind) {
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        dialogState.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
