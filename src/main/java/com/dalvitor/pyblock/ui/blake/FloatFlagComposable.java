/*
 * Defers a BlakeTextKt.renderFlag call with the stored $amount and $enabled, passing $$changed
 * with bit 0 set through v0.d_2.b0 and ignoring the Integer second argument beyond its cast.
 */
package com.dalvitor.pyblock.ui.blake;

public final class FloatFlagComposable implements W3.e {
    public final float $amount;
    public final int $$changed;
    public final boolean $enabled;

    public FloatFlagComposable(float amount, int changed, boolean enabled) {
        this.$amount = amount;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        int changed = v0.d_2.b0(this.$$changed | 1);
        BlakeTextKt.renderFlag(this.$amount, this.$enabled, composer, changed);
        return I3.B_2.a;
    }
}
