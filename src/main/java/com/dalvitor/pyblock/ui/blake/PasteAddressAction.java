package com.dalvitor.pyblock.ui.blake;

/** The send wizard's paste (kind 1): the clipboard's text, trimmed, becomes the address; an empty clipboard changes nothing. */
public final class PasteAddressAction implements W3.a_2 {
    public final h1.f0_2 clipboard;
    public final v0.U_2 addressState;
    public final int kind;

    public PasteAddressAction(h1.f0_2 clipboard, v0.U_2 addressState, int kind) {
        this.clipboard = clipboard;
        this.addressState = addressState;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        androidx.compose.ui.text.AnnotatedString text = clipboard.getText();
        if (text != null && !text.getText().trim().isEmpty()) {
            addressState.setValue(text.getText().trim());
        }
        return I3.B_2.a;
    }
}
