/*
 * Mesh status whose message is a localized prefix chosen by kind, followed by the given text.
 */
package com.dalvitor.pyblock.data.blake;

import app.util.AppUtils;

public final class NoteMessage extends MeshStatus {
    public NoteMessage() {
        // The no-argument form uses kind 1 with empty text, so its message is just the kind-1
        // prefix.
        this("", 1);
    }

    public NoteMessage(String str, int i) {
        super(noteText(str, i));
    }

    // kind 1 and every other kind use different message prefixes
    private static String noteText(String str, int i) {
        switch (i) {
            case 1:
                return AppUtils.getLocalizedString(2131755519).concat(str);
            default:
                return AppUtils.getLocalizedString(2131755532).concat(str);
        }
    }
}
