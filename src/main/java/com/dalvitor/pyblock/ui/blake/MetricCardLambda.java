/*
 * A composable restart lambda. It stores a metric card's value, colour and mode so that
 * SettingsDialogs.MetricCard can be called again with them and the current composer.
 */
package com.dalvitor.pyblock.ui.blake;

public final class MetricCardLambda implements W3.e {
    public final float $value;
    public final long $color;
    public final int $mode;
    public final int $$changed;

    public MetricCardLambda(float f, long j, int i, int i2) {
        this.$value = f;
        this.$color = j;
        this.$mode = i;
        this.$$changed = i2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the captured flags is set before v0.d_2.b0 turns them into the flags
        // passed to the card.
        int updateChangedFlags = v0.d_2.b0(this.$$changed | 1);
        SettingsDialogs.MetricCard(this.$value, this.$color, this.$mode, composer, updateChangedFlags);
        return I3.B_2.a;
    }
}
