package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.AnnotatedString;

/** The contact form's paste (BlakeScreenContent2 mode 0, kind 0): the clipboard's text, trimmed, into the value field. */
public final class InFlightSendCompanion implements W3.a_2 {
    public final ClipboardSource clipboard;
    public final MutableState state;
    public final int kind;

    public InFlightSendCompanion(ClipboardSource clipboard, MutableState state, int kind) {
        this.clipboard = clipboard;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object a() {
        AnnotatedString text = this.clipboard.getText();
        if (text != null) {
            this.state.setValue(text.getText().trim());
        }
        return I3.B_2.a;
    }
}
