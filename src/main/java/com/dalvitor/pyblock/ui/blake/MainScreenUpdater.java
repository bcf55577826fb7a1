package com.dalvitor.pyblock.ui.blake;

/** Restart block of MainScreenKt.MainScreen (kind 0): composes it again with the caller's flags. */
public final class MainScreenUpdater implements W3.e {
    public final int changedFlags;
    public final int kind;

    public MainScreenUpdater(int changedFlags, int kind) {
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        MainScreenKt.MainScreen(v0.d_2.b0(this.changedFlags | 1), (v0.o_2) composer);
        return I3.B_2.a;
    }
}
