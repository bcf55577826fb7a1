package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/** The contact list's add button (BlakeScreenContent2 mode 0, kind 4): the add form opens. */
public final class CharacteristicWrite implements W3.a_2 {
    public final int kind;
    public final MutableState visible;

    public CharacteristicWrite(int kind, MutableState visible) {
        this.kind = kind;
        this.visible = visible;
    }

    @Override
    public Object a() {
        this.visible.setValue(Boolean.TRUE);
        return I3.B_2.a;
    }
}
