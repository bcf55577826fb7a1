/*
 * Captures every argument of BlakeTextKt.textRow, including the changed and defaults bit masks, so
 * the same row can be drawn again when invoke receives a Composer.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextRowContent implements functions.Function2 {
    public final String title;
    public final String subtitle;
    public final TextRowStyle style;
    public final float fraction;
    public final boolean highlighted;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public TextRowContent(String title, String subtitle, TextRowStyle style, float fraction, boolean highlighted, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.fraction = fraction;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved changed mask before updateChangedFlags, so a saved value of 4
        // goes on as 5; defaults is passed through unchanged.
        int $changed = runtime.ComposeUtils.updateChangedFlags(this.changed | 1);
        BlakeTextKt.textRow(this.title, this.subtitle, this.style, this.fraction, this.highlighted, this.modifier, composer, $changed, this.defaults);
        return lang.UnitValue.INSTANCE;
    }
}
