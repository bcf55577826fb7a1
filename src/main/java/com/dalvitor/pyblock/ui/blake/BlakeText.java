package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * The app's text composables under the names some files call them by: the Material text form goes
 * to material3 Text, the styled forms (text, style, colour, modifier, letter spacing, alignment,
 * shrink floor) and the one-line shrink-to-fit form to BlakeTextKt.
 */
public final class BlakeText {
    private BlakeText() {
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
                changed1, mask);
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
                changed1, mask);
    }

    public static void drawText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
                changed1, mask);
    }

    public static void label(String text, p1.H_2 style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, style, color, modifier, letterSpacing, textAlign, minScale, composer, changed, mask);
    }

    public static void Label(String text, p1.H_2 style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.Label(text, style, color, modifier, letterSpacing, textAlign, minScale, composer, changed, mask);
    }

    public static void caption(String text, p1.H_2 style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.caption(text, style, color, modifier, letterSpacing, textAlign, minScale, composer, changed, mask);
    }

    /** The one-line label that shrinks to fit (the minScale form, maxLines defaulted). */
    public static void label(String text, p1.H_2 style, long color, Modifier modifier, float minScale,
            Integer maxLines, Composer composer, int changed, int mask) {
        // Without a floor (mask bit 4) the text keeps its size.
        BlakeTextKt.renderScaledText(text, style, color, modifier, (mask & 16) != 0 ? 1f : minScale, maxLines, composer,
                changed, mask & ~16);
    }

    public static void paragraph(String text, p1.H_2 style, long color, Modifier modifier, float minScale,
            Integer maxLines, Composer composer, int changed, int mask) {
        // Without a floor (mask bit 4) the text keeps its size.
        BlakeTextKt.renderScaledText(text, style, color, modifier, (mask & 16) != 0 ? 1f : minScale, maxLines, composer,
                changed, mask & ~16);
    }

    public static void heading(String text, p1.H_2 style, long color, Modifier modifier, float minScale,
            Integer maxLines, Composer composer, int changed, int mask) {
        // Without a floor (mask bit 4) the text keeps its size.
        BlakeTextKt.renderScaledText(text, style, color, modifier, (mask & 16) != 0 ? 1f : minScale, maxLines, composer,
                changed, mask & ~16);
    }

    /** The hop count after its separator, as the mesh map appends it to a peer's name (" ·2"). */
    public static String withSuffix(int count, String separator) {
        return separator + count;
    }

    // ACT1: ProgressFlashLambda's restart targets (modes 1, 2): a filled and an outlined button.
    public static void renderPrimaryButton(String label, boolean enabled, W3.a_2 onClick, Composer composer, int changed) {
        ActionRows.primaryButton(label, enabled, onClick, composer, 0);
    }

    public static void renderSecondaryButton(String label, boolean enabled, W3.a_2 onClick, Composer composer, int changed) {
        ActionRows.secondaryButton(label, enabled, onClick, composer, 0);
    }

    // ACT1: the Tor settings row's icon and trailing content (app.actions.SettingsLambda kind 9, which no file
    // constructs); the files hold no body for them.
    public static final D0.e settingsIcon = new D0.e((W3.e) (composer, changed) -> I3.B_2.a, false, 1139870601);
    public static final D0.e settingsTrailing = new D0.e((W3.e) (composer, changed) -> I3.B_2.a, false, 1139870602);

    // UW: WaviclesComposables' card surface and stat column (bodies in WaviclesWidgets.kt).
    public static H0.o_2 card(H0.o_2 modifier) {
        return H0.o_2.of(WaviclesWidgetsKt.cardModifier(modifier));
    }

    /** value over label; bit 8 of defaults leaves alignEnd at false. */
    public static void StatColumn(String value, String label, long color, boolean alignEnd, v0.o_2 composer, int changed, int defaults) {
        WaviclesWidgetsKt.statColumn(value, label, color, (defaults & 8) != 0 ? false : alignEnd, composer, 0);
    }
}
