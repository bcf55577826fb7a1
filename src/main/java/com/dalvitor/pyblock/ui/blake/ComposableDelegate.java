/*
 * Deferred composable call that draws a progress indicator from the stored weight, value and
 * modifier: mode 0 draws ProgressIndicators.circular and every other mode draws
 * ChatComponents.showProgressBar.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ComposableDelegate implements W3.e {
    public final int mode;
    public final float weight;
    public final long value;
    public final H0.o_2 modifier;
    public final int changed;

    public ComposableDelegate(float weight, long value, H0.o_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.weight = weight;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        // Both branches use the incoming flags only for the cast and pass the stored changed value
        // with bit 0 set through v0.d_2.b0, so a stored 4 becomes 5 first.
        switch (this.mode) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedChanged = v0.d_2.b0(this.changed | 1);
                long value = this.value;
                H0.o_2 modifier = this.modifier;
                ProgressIndicators.circular(this.weight, value, modifier, composer, updatedChanged);
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedChanged = v0.d_2.b0(this.changed | 1);
                long value = this.value;
                H0.o_2 modifier = this.modifier;
                ChatComponents.showProgressBar(this.weight, value, modifier, composer, updatedChanged);
                return I3.B_2.a;
            }
        }
    }
}
