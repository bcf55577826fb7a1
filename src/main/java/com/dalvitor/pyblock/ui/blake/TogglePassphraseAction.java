package com.dalvitor.pyblock.ui.blake;

/** The seed form's passphrase tick: flips it; turned off, the passphrase and its confirmation are cleared. */
public final class TogglePassphraseAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 enabled;
    public final v0.U_2 passphrase;
    public final v0.U_2 confirmation;

    public TogglePassphraseAction(int kind, v0.U_2 enabled, v0.U_2 passphrase, v0.U_2 confirmation) {
        this.kind = kind;
        this.enabled = enabled;
        this.passphrase = passphrase;
        this.confirmation = confirmation;
    }

    @Override
    public final Object a() {
        boolean on = !((Boolean) this.enabled.getValue());
        this.enabled.setValue(on);
        if (!on) {
            this.passphrase.setValue("");
            this.confirmation.setValue("");
        }
        return I3.B_2.a;
    }
}
