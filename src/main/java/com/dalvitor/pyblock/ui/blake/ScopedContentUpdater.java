/*
 * Holds a content lambda and a flags value so that one of four composables can be called again
 * with them later, and variant picks which one. f casts its first argument to the composer and
 * checks only that the second is an Integer. It then passes the stored content, that composer and
 * the stored flags with bit 0 set to the chosen composable.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ScopedContentUpdater implements W3.e {
    public final W3.e content;
    public final int changedFlags;
    public final int variant;

    public ScopedContentUpdater(W3.e content, int changedFlags, int variant) {
        this.variant = variant;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                BlakeTextStyles.CardContent(this.content, composer, v0.d_2.b0(this.changedFlags | 1));
                break;
            case 1:
                v0.o_2 composer2 = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                MeshPeer.Content(this.content, composer2, v0.d_2.b0(this.changedFlags | 1));
                break;
            case 2:
                v0.o_2 composer3 = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                BlakeTextStyles.PanelContent(this.content, composer3, v0.d_2.b0(this.changedFlags | 1));
                break;
            // Any variant other than 0, 1 or 2, including negative ones, falls through to
            // WaviclesPanel.
            default:
                v0.o_2 composer4 = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                WaviclesComposables.WaviclesPanel(this.content, composer4, v0.d_2.b0(this.changedFlags | 1));
                break;
        }
        return I3.B_2.a;
    }
}
