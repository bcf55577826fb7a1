package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/**
 * The channel pages' setters (app.actions.ScreenContent): kind 23 takes the tab picked in the tab
 * bar, 22, 24 and 25 the pages' busy flag. Each hands the new value to its state.
 */
public final class StateValueSetter implements W3.c_2 {
    public final int kind;
    public final MutableState state;

    public StateValueSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object value) {
        this.state.setValue(value);
        return I3.B_2.a;
    }
}
