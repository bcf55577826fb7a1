package com.dalvitor.pyblock.ui.blake;

/** Flips a Boolean state (kind 2: the security menu's app-password row opens or closes its form). */
public final class StateToggleLambda implements W3.a_2 {
    public final int kind;
    public final v0.U_2 state;

    public StateToggleLambda(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        this.state.setValue(!(Boolean) this.state.getValue());
        return I3.B_2.a;
    }
}
