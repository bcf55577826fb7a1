package com.dalvitor.pyblock.ui.blake;

/**
 * The "not verified" answer of a mesh node's verify dialog (only never-constructed kind 23 of
 * app.dm.ScreenContentLambda makes it, kind 2): it closes the dialog, as the "verified" answer does.
 */
public final class FingerprintAction implements W3.a_2 {
    public final Object node;
    public final v0.U_2 state;
    public final int kind;

    public FingerprintAction(Object node, v0.U_2 state, int kind) {
        this.node = node;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.state.setValue(null);
        return I3.B_2.a;
    }
}
