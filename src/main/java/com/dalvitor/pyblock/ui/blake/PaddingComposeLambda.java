/*
 * Composable lambda that draws a padded element from two paddings, a color and a modifier.
 * caseIndex routes it to BlakeTextStyles.PaddedBox (case 0) or BlakeTextKt.PaddedRow (case 1).
 * Both constructors take the same six values in different orders, and the constructor chosen fixes
 * the case.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PaddingComposeLambda implements W3.e {

    public final int caseIndex;

    public final float horizontalPadding;

    public final long color;

    public final float verticalPadding;

    public final H0.o_2 modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Case 0 order: horizontal padding, color, vertical padding, modifier, changed flags, default
     * flags.
     */
    public PaddingComposeLambda(float f, long j, float f2, H0.o_2 modifier, int i, int i2) {
        this.caseIndex = 0;

        this.horizontalPadding = f;
        this.color = j;
        this.verticalPadding = f2;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;

    }

    /**
     * Case 1 order: modifier, color, horizontal padding, vertical padding, changed flags, default
     * flags.
     */
    public PaddingComposeLambda(H0.o_2 modifier, long j, float f, float f2, int i, int i2) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.color = j;
        this.horizontalPadding = f;
        this.verticalPadding = f2;

        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object f(Object o, Object obj) {

        switch (this.caseIndex) {

            case 0:
                v0.o_2 composer = (v0.o_2) o;
                ((Integer) obj).intValue();

                v0.o_2 composer2 = composer;

                // Both targets receive their arguments in the same order. Only changedFlags is
                // altered, gaining bit 0 through v0.d_2.b0.
                BlakeTextStyles.PaddedBox(this.horizontalPadding, this.verticalPadding, v0.d_2.b0(this.changedFlags | 1), this.defaultFlags, this.color, this.modifier, composer2);
                return I3.B_2.a;

            default:
                v0.o_2 composer3 = (v0.o_2) o;
                ((Integer) obj).intValue();

                v0.o_2 composer4 = composer3;

                BlakeTextKt.PaddedRow(this.horizontalPadding, this.verticalPadding, v0.d_2.b0(this.changedFlags | 1), this.defaultFlags, this.color, this.modifier, composer4);
                return I3.B_2.a;


        }
    }
}
