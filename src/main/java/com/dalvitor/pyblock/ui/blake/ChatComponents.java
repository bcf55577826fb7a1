/*
 * Eight static text helpers that are interchangeable: each one passes all its arguments, in the
 * same order, to BlakeTextKt.label. The only change along the way is that style is cast to p1.H_2.
 * The class holds no state, so the helpers can be called in any order, and which name a caller
 * uses makes no difference to the result.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The chat screens' text composables as the files call them: the styled form (text, style, colour,
 * modifier, letter spacing, alignment, shrink floor) goes to BlakeTextKt's styled label.
 */
public final class ChatComponents {
    /**
     * The constructor is private and the class has only static members, so no instance is ever
     * made.
     */
    private ChatComponents() {
    }

    public static void drawStyledText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // If style is not null and not a p1.H_2, the cast throws ClassCastException before
        // anything is drawn, and the same holds for every helper below.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void drawLabel(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // This helper draws exactly what drawStyledText draws for the same arguments.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void labelText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // composer, changed and mask go to label unchanged, so the caller's values must suit label
        // itself.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void LabelText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // The only difference from labelText is the capital letter in the name.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void ActionText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void showText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // showText adds no default, such as a minScale floor, to any argument.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void caption(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void styledText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        // styledText shares its body with the seven helpers above, so a change to one forwarding
        // call should be made to all eight.
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }
}
