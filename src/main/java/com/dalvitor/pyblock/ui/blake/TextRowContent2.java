/*
 * Holds the arguments of one SettingsDialogs.LabeledText call and replays them with a composer,
 * passing text, content description, style, color and modifier along with the two stored flag
 * words.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextRowContent2 implements W3.e {
    public TextRowContent2(String text, String contentDescription, p1.H_2 style, long color, H0.o_2 modifier, int flags, int extraFlags) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public final String text;
    public final String contentDescription;
    public final p1.H_2 style;
    public final long color;
    public final H0.o_2 modifier;
    public final int flags;
    public final int extraFlags;

    @Override
    public final Object f(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        // flags gets its lowest bit set before passing through v0.d_2.b0, while extraFlags goes to
        // LabeledText unchanged as the last argument.
        int updatedFlags = v0.d_2.b0(flags | 1);
        int defaults = extraFlags;
        SettingsDialogs.LabeledText(this.text, this.contentDescription, this.style, this.color, this.modifier, $composer, updatedFlags, defaults);
        return I3.B_2.a;
    }
}
