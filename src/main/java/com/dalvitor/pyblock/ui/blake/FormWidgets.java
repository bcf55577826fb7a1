package com.dalvitor.pyblock.ui.blake;

import androidx.compose.ui.Modifier;

/**
 * The receive screen's form parts (PaymentScreenLambda mode 2) in R8's forms: flags and defaults masks
 * last; each hands on to BlakeParts.
 */
public final class FormWidgets {
    private FormWidgets() {
    }

    /** The screen's bar: a back arrow that runs onBack, then the title. */
    public static void topBar(String title, W3.a_2 onBack, v0.o_2 composer, int changed) {
        BlakeParts.actionButton("\u2190", BlakeTheme.mutedText, true, null, onBack, composer, 0);
        BlakeParts.spacedText(title, BlakeTheme.accent, 0.0F, true, composer, 0);
    }

    /** A field's label. */
    public static void sectionLabel(String text, v0.o_2 composer, int changed) {
        BlakeParts.spacedText(text, BlakeTheme.mutedText, 4.0F, false, composer, 0);
    }

    /** A text field with a hint (numeric, single-line and read-only are its keyboard's and state's flags). */
    public static void textInput(String value, String hint, boolean numeric, boolean singleLine, boolean readOnly, W3.c_2 onChange,
            v0.o_2 composer, int changed, int mask) {
        BlakeParts.formField(value, hint, BlakeTheme.outline, 0.0F, onChange, composer, 0);
    }

    /** The text of a failed request. */
    public static String statusText(app.norravio.Failure failure, v0.o_2 composer) {
        app.norravio.LzText message = failure.toMessage();
        return app.util4.L_2.v(message.resId, message.args.toArray(), composer);
    }

    /** A running request's note in place of its button. */
    public static void progressLabel(String text, v0.o_2 composer, int changed) {
        BlakeParts.spacedText(text, BlakeTheme.mutedText, 0.0F, false, composer, 0);
    }

    /** A full-width button (mask bit 2: the accent colour, bit 4: enabled). */
    public static void wideButton(String label, long color, boolean enabled, W3.a_2 onClick, v0.o_2 composer, int changed, int mask) {
        BlakeParts.actionButton(label, (mask & 2) != 0 ? BlakeTheme.accent : color, (mask & 4) != 0 || enabled,
                androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F), onClick, composer, 0);
    }

    /** A button beside another (mask bit 2: the accent colour). */
    public static void outlinedButton(int changed, int mask, long color, H0.o_2 modifier, W3.a_2 onClick, String label, v0.o_2 composer,
            boolean filled) {
        BlakeParts.actionButton(label, (mask & 2) != 0 ? BlakeTheme.accent : color, true, (Modifier) modifier, onClick, composer, 0);
    }

    /** The wallet's lightning address under the screen. */
    public static void addressFooter(String lud16, v0.o_2 composer, int changed) {
        BlakeParts.spacedText(lud16, BlakeTheme.mutedText, 10.0F, false, composer, 0);
    }
}
