package com.dalvitor.pyblock.ui.blake;

/** A password field of the seed export (MeshCourier): the value, its hint and its edits. */
public final class TextInputFieldKt {
    private TextInputFieldKt() {
    }

    public static void TextInputField(String value, String hint, Object modifier, long color, Boolean show,
            W3.a_2 onToggleShow, float width, W3.c_2 onChange, v0.o_2 composer, int changed, int mask) {
        SettingsDialogs.inputField(value, hint, false, false, false, onChange, composer, 0, 0);
    }
}
