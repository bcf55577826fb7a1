/*
 * Builds defaultParagraphStyle once; its n field comes from x() only when Z1.j_2.c() is true, and
 * is null otherwise.
 */
package app.text3;

import Z1.j_2;

import t.g_2;

public final class TextStyleDefaults {
    public static final g_2 defaultParagraphStyle;

    static {
        g_2 groupBookEditor = new g_2(15, false);
        groupBookEditor.n = j_2.c() ? groupBookEditor.x() : null;
        defaultParagraphStyle = groupBookEditor;
    }
}
