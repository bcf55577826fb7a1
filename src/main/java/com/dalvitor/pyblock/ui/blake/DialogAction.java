package com.dalvitor.pyblock.ui.blake;

/**
 * The confirmation dialog's close (kind 1) and cancel (kind 2) (app.actions.ScreenContent kind 2):
 * unless a step is running, the waiting request is answered no.
 */
public final class DialogAction implements W3.a_2 {
    public final BlockReason dialog;
    public final v0.U_2 busy;
    public final int kind;

    public DialogAction(BlockReason dialog, v0.U_2 busy, int kind) {
        this.dialog = dialog;
        this.busy = busy;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (!Boolean.TRUE.equals(this.busy.getValue())) {
            this.dialog.source.complete(Boolean.FALSE);
        }
        return I3.B_2.a;
    }
}
