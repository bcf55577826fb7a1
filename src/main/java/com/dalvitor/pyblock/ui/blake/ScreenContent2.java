/*
 * Re-runs BlakeTextStyles.renderScreen with the captured progress, color, size and modifier
 * whenever f is called with a composer.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ScreenContent2 implements W3.e {
    public final float progress;
    public final long color;
    public final float size;
    public final H0.o_2 modifier;
    public final int changed;

    public ScreenContent2(float progress, long color, float size, H0.o_2 modifier, int changed) {
        this.progress = progress;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the stored changed value, with bit 0 set and passed through v0.d_2.b0, reaches
        // renderScreen. The argument is just cast, which throws on null.
        int updatedFlags = v0.d_2.b0(this.changed | 1);
        BlakeTextStyles.renderScreen(this.progress, this.color, this.size, this.modifier, composer, updatedFlags);
        return I3.B_2.a;
    }
}
