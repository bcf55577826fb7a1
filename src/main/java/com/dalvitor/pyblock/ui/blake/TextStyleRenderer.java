/*
 * Stores the arguments of BlakeTextKt.StyledText, including style, spacing, tint, weight and
 * modifier, so the call can be replayed later as a function of a composer.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleRenderer implements Function2 {
    public final String label;
    public final p1.H_2 style;
    public final long spacing;
    public final H0.o_2 tint;
    public final float weight;
    public final A1.g_2 modifier;
    public final int changedFlags;
    public final int extraFlags;

    public TextStyleRenderer(String label, p1.H_2 style, long spacing, H0.o_2 tint, float weight, A1.g_2 modifier, int changedFlags, int extraFlags) {
        this.label = label;
        this.style = style;
        this.spacing = spacing;
        this.tint = tint;
        this.weight = weight;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // changedFlags gets bit 0 set before v0.d_2.b0 on each replay, while extraFlags is
        // forwarded unchanged. The second invoke argument is not read.
        BlakeTextKt.StyledText(this.label, this.style, this.spacing, this.tint, this.weight, this.modifier, composer, v0.d_2.b0(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
