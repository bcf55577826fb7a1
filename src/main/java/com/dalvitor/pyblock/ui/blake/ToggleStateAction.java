package com.dalvitor.pyblock.ui.blake;

/** Flips a Boolean state (the seed form's show-passphrase and advanced toggles, the set-up wizard's show-password); kind tells the call sites apart. */
public final class ToggleStateAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 state;

    public ToggleStateAction(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        this.state.setValue(!((Boolean) this.state.getValue()));
        return I3.B_2.a;
    }
}
