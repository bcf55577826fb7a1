package com.dalvitor.pyblock.ui.blake;

/** BlakeTextKt's styled line under the name the seed screens use. */
public final class BlakeLabels {
    private BlakeLabels() {
    }

    public static void label(String text, p1.H_2 style, long color, H0.o_2 modifier, long letterSpacing, A1.g_2 textAlign,
            float minScale, v0.o_2 composer, int changed, int mask) {
        BlakeTextKt.plainText(text, style, color, (androidx.compose.ui.Modifier) modifier, letterSpacing, textAlign, minScale,
                composer, changed, mask);
    }
}
