/*
 * Runs one of three composables as a two-argument function, with a captured label or modifier, a
 * float and a changed mask. $r8$classId 0 calls BlakeTextStyles.SizedLabel, 1 calls
 * SettingsDialogs.ScaledLabel and 2 calls BlakeTextKt.SizedSpacer. Each passes the first argument
 * as v0.o_2 and $$changed, with its lowest bit set, through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ParamComposableLambda implements W3.e {
    public final int $$changed;
    public final Object $label;
    public final float $fontSizeAdj;
    public final int $r8$classId;

    /**
     * The caller picks the id. Only 0 and 1 suit this constructor, because the default branch
     * casts $label to H0.o_2, which only the second constructor stores.
     */
    public ParamComposableLambda(String str, float f, int i, int i2) {
        this.$r8$classId = i2;
        this.$label = str;
        this.$fontSizeAdj = f;
        this.$$changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                BlakeTextStyles.SizedLabel((String) this.$label, this.$fontSizeAdj, composer, v0.d_2.b0(this.$$changed | 1));
                return I3.B_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                SettingsDialogs.ScaledLabel((String) this.$label, this.$fontSizeAdj, composer2, v0.d_2.b0(this.$$changed | 1));
                return I3.B_2.a;
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                BlakeTextKt.SizedSpacer(this.$fontSizeAdj, (H0.o_2) this.$label, composer3, v0.d_2.b0(this.$$changed | 1));
                return I3.B_2.a;
        }
    }

    public ParamComposableLambda(float f, H0.o_2 modifier, int i) {
        this.$r8$classId = 2;
        this.$fontSizeAdj = f;
        this.$label = modifier;
        this.$$changed = i;
    }
}
