package com.dalvitor.pyblock.ui.blake;

/** The notifications banner's Cancel (app.actions.ScreenContent kind 3, kind 4 here): the banner's flag goes off. */
public final class StateFlagAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 flag;

    public StateFlagAction(int kind, v0.U_2 flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object a() {
        this.flag.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
