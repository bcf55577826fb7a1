package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/**
 * The settings screens' click lambdas over one state, chosen by kind: 19 closes the open settings
 * section (StateContent's back arrow), 22 and 23 dismiss a settings dialog, 25 to 28 open what a
 * settings row leads to, 29 flips a switch (PanelContent's assistant toggle).
 */
public final class FlagSetterLambda implements W3.a_2 {
    public final int kind;
    public final MutableState state;

    public FlagSetterLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 19:
                this.state.setValue(null);
                break;
            case 22:
            case 23:
                this.state.setValue(Boolean.FALSE);
                break;
            case 29:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return I3.B_2.a;
    }
}
