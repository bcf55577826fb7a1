package com.dalvitor.pyblock.ui.blake;

/** A sheet's Cancel (app.actions.PeerPanel, kind 1 here): runs the dismiss callback. */
public final class InvokeAction implements W3.a_2 {
    public final W3.a_2 action;
    public final int kind;

    public InvokeAction(W3.a_2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.action.a();
        return I3.B_2.a;
    }
}
