package com.dalvitor.pyblock.ui.blake;

/** Restart block of WaviclesComposables.WaviclesPanel (kind 3): composes it again with the caller's flags. */
public final class ContentRestartLambda implements W3.e {
    public final W3.e content;
    public final int changedFlags;
    public final int kind;

    public ContentRestartLambda(W3.e content, int changedFlags, int kind) {
        this.content = content;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        WaviclesComposables.WaviclesPanel(this.content, (v0.o_2) composer, v0.d_2.b0(this.changedFlags | 1));
        return I3.B_2.a;
    }
}
