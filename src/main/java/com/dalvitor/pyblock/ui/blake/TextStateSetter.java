package com.dalvitor.pyblock.ui.blake;

/** A field's onValueChange that stores the new value in its state (PenaltyComposables' custom address, kind 11; the set-up wizard's password, confirmation and consent tick, kinds 5 to 7). */
public final class TextStateSetter implements W3.c_2 {
    public final int kind;
    public final v0.U_2 state;

    public TextStateSetter(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object text) {
        this.state.setValue(text);
        return I3.B_2.a;
    }
}
