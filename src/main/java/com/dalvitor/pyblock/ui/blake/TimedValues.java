/*
 * Composable lambda that passes three nullable Long values and three int flags to
 * BlakeComposables.drawDurationSummary.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TimedValues implements W3.e {

    public final int flagsA;

    public final int flagsB;

    public final int flagsC;

    public final Long firstValue;

    public final Long secondValue;

    public final Long thirdValue;

    public TimedValues(Long finalLong, Long finalLong2, Long finalLong3, int i, int i2, int i3) {

        this.firstValue = finalLong;
        this.secondValue = finalLong2;
        this.thirdValue = finalLong3;
        this.flagsA = i;
        this.flagsB = i2;
        this.flagsC = i3;
    }

    @Override
    public final Object f(Object o, Object obj) {
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) obj).intValue();

        v0.o_2 composer2 = composer;

        // Only flagsB goes through v0.d_2.b0 with bit 0 set. flagsA sits before the composer and
        // flagsC goes last, each unchanged.
        BlakeComposables.drawDurationSummary(this.firstValue, this.secondValue, this.thirdValue, this.flagsA, composer2, v0.d_2.b0(this.flagsB | 1), this.flagsC);
        return I3.B_2.a;

    }
}
