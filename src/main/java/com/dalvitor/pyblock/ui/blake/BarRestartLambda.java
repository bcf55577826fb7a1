package com.dalvitor.pyblock.ui.blake;

/** Restart block of WaviclesComposables.ColoredBar (kind 0): composes it again with the caller's flags. */
public final class BarRestartLambda implements W3.e {
    public final float fraction;
    public final long color;
    public final H0.o_2 modifier;
    public final int changedFlags;
    public final int kind;

    public BarRestartLambda(float fraction, long color, H0.o_2 modifier, int changedFlags, int kind) {
        this.fraction = fraction;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        WaviclesComposables.ColoredBar(this.fraction, this.color, this.modifier, (v0.o_2) composer, v0.d_2.b0(this.changedFlags | 1));
        return I3.B_2.a;
    }
}
