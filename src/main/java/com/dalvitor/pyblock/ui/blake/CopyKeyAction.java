package com.dalvitor.pyblock.ui.blake;

import androidx.compose.ui.text.AnnotatedString;

/** A tap on a shown key (ChatListItem): the key goes to the clipboard and the copied flag is set. */
public final class CopyKeyAction implements W3.a_2 {
    public final h1.f0_2 clipboard;
    public final String key;
    public final v0.U_2 copied;
    public final int kind;

    public CopyKeyAction(h1.f0_2 clipboard, String key, v0.U_2 copied, int kind) {
        this.clipboard = clipboard;
        this.key = key;
        this.copied = copied;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        clipboard.setText(new AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        copied.setValue(Boolean.TRUE);
        return I3.B_2.a;
    }
}
