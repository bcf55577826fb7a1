package com.dalvitor.pyblock.ui.blake;

/** Restart lambda of PenaltyComposables.renderWalletList (kind 1): called again with its colour. */
public final class ColorRestart implements W3.e {
    public final int changed;
    public final int kind;
    public final long color;

    public ColorRestart(int changed, int kind, long color) {
        this.changed = changed;
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        PenaltyComposables.renderWalletList(this.color, (v0.o_2) obj, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
