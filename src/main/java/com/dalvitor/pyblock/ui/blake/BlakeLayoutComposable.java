/*
 * Restartable composable callback. invoke receives the composer from Compose, ORs 1 into the
 * stored flags, passes them through v0.d_2.b0 and redraws with the stored seed and modifier. Mode
 * 0 calls AppUtils.renderLayout and any other mode calls PenaltyComposables.renderAnimatedDetails.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlakeLayoutComposable implements Function2 {

    public final int mode;
    public final long seed;
    public final Modifier content;
    /**
     * The captured flags are used on every run; the changedArg passed to invoke is not read.
     */
    public final int changedFlags;

    public BlakeLayoutComposable(long seed, Modifier content, int changedFlags, int mode) {
        this.mode = mode;
        this.seed = seed;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                {
                    int flags = v0.d_2.b0(this.changedFlags | 1);
                    AppUtils.renderLayout(this.seed, this.content, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = v0.d_2.b0(this.changedFlags | 1);
                    // The modifier and composer are cast to the types renderAnimatedDetails takes.
                    PenaltyComposables.renderAnimatedDetails(this.seed, (H0.o_2) this.content, (v0.o_2) composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
