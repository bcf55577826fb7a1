package com.dalvitor.pyblock.ui.blake;

/** A tap that flips a state between true and false (kind 24: MediaPlayerContent's expand toggle). */
public final class ClickLambda implements W3.a_2 {
    public final int kind;
    public final v0.U_2 state;

    public ClickLambda(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        if (this.kind != 24) {
            throw new IllegalArgumentException("ClickLambda kind " + this.kind);
        }
        this.state.setValue(!((Boolean) this.state.getValue()));
        return I3.B_2.a;
    }
}
