package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** The pool session's sign section parts that app.actions' MeshScreenContent (never-constructed variant 3) names: a card and a label. */
public final class BlakeComponents {
    private BlakeComponents() {
    }

    // MeshScreenContent variant 3: the section, a card around its content.
    public static void section(D0.e content, Composer composer, int changed) {
        BlakeParts.card((kotlin.jvm.functions.Function2) content, composer, 0);
    }

    // MeshScreenContent variant 3: a line of text in a colour (colour unspecified when mask bit 2 is set).
    public static void label(String text, long color, Composer composer, int changed, int mask) {
        BlakeParts.plainText(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    // SessionStatusContent: the question a spend's fee raises (FeeNeedsConfirm), with confirm and dismiss.
    public static void signatureDialog(com.dalvitor.pyblock.data.blake.FeeNeedsConfirm question, W3.a_2 onConfirm, W3.a_2 onDismiss,
            Composer composer, int changed) {
        GeboParts.feeDialog(question, onConfirm, onDismiss, composer, 0);
    }
}
