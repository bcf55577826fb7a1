/*
 * Replays BlakeTextStyles.styledText with every argument captured at construction, acting as a
 * two-argument callback that receives the composer and an Integer. Eighteen text arguments are
 * passed through unchanged. The two flag words are the exception: both go through v0.d_2.b0 first.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Map;

public final class MeshCardLambda implements W3.e {
    /**
     * Flag word for the main arguments. f sets its bit 1 before passing it through v0.d_2.b0.
     */
    public final int changed;
    /**
     * Second flag word. It goes through v0.d_2.b0 without the bit-1 OR that changed gets.
     */
    public final int changedDefault;
    public final u1.o_2 fontFamily;
    public final long letterSpacing;
    public final A1.h_2 textDecoration;
    public final A1.g_2 textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final W3.c_2 onTextLayout;
    public final p1.H_2 style;
    public final long color;
    public final long fontSize;
    public final p1.f_2 message;
    public final H0.o_2 modifier;
    public final u1.v_2 fontStyle;
    public final u1.z_2 fontWeight;

    public MeshCardLambda(p1.f_2 message, H0.o_2 modifier, long color, long fontSize, u1.v_2 fontStyle, u1.z_2 fontWeight,
            u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Map inlineContent, W3.c_2 onTextLayout, p1.H_2 style, int changed,
            int changedDefault) {
        this.message = message;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = v0.d_2.b0(this.changed | 1);
        // Example: changed 0 and changedDefault 0 reach styledText as b0(1) and b0(0).
        int updateChangedFlags2 = v0.d_2.b0(this.changedDefault);
        W3.c_2 function1 = this.onTextLayout;
        BlakeTextStyles.styledText(this.message, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, function1, this.style, composer, updateChangedFlags, updateChangedFlags2);
        return I3.B_2.a;
    }
}
