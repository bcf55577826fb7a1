package com.dalvitor.pyblock.ui.blake;

import app.security.SecurityState;

/**
 * The security panel's setters (HeaderBar): kind 11 opens the screen picked on the menu, each form
 * clean; kinds 9, 10 and 12 (the panic, trap and duress forms' done) put the form's result into the
 * panel's note.
 */
public final class ValueSetterLambda implements W3.c_2 {
    public final int kind;
    public final v0.U_2 state;

    public ValueSetterLambda(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object value) {
        if (this.kind == 11) {
            SecurityState.forms.clear();
        }
        this.state.setValue(value);
        return I3.B_2.a;
    }
}
