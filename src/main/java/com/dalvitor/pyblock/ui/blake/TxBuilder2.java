package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/** The contact form's cancel (BlakeScreenContent2 mode 0, kind 2): the form closes and both fields clear. */
public final class TxBuilder2 implements W3.a_2 {
    public final int kind;
    public final MutableState visible;
    public final MutableState label;
    public final MutableState value;

    public TxBuilder2(int kind, MutableState visible, MutableState label, MutableState value) {
        this.kind = kind;
        this.visible = visible;
        this.label = label;
        this.value = value;
    }

    @Override
    public Object a() {
        this.visible.setValue(Boolean.FALSE);
        this.label.setValue("");
        this.value.setValue("");
        return I3.B_2.a;
    }
}
