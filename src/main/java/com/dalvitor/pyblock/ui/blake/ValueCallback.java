package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/**
 * The one-state setters of the settings screens, chosen by kind: 20 opens the section picked in
 * StateContent's section list, 21 and 22 take PanelContent's charter and prompt text as typed.
 * Each hands the new value to its state.
 */
public final class ValueCallback implements W3.c_2 {
    public final int kind;
    public final MutableState state;

    public ValueCallback(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object value) {
        this.state.setValue(value);
        return I3.B_2.a;
    }
}
