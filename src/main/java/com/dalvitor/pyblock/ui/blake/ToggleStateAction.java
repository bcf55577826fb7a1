package com.dalvitor.pyblock.ui.blake;

/** Flips a Boolean state (the seed form's show-passphrase and advanced toggles, the set-up wizard's show-password); kind tells the call sites apart. */
public final class ToggleStateAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 state;

    public ToggleStateAction(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    /** Kind 13 is the seed export's Back: its step goes back to the carrier (step 0). */
    @Override
    public final Object a() {
        if (this.kind == 13) {
            this.state.setValue(0);
            return I3.B_2.a;
        }
        this.state.setValue(!((Boolean) this.state.getValue()));
        return I3.B_2.a;
    }
}
