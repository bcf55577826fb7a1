package com.dalvitor.pyblock.ui.blake;

/** The disconnect confirmation's Cancel (app.actions.ScreenContent kind 6, kind 15 here): the confirmation's flag goes off. */
public final class StateClickAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 flag;

    public StateClickAction(int kind, v0.U_2 flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object a() {
        this.flag.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
