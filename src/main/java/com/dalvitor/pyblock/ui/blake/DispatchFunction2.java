/*
 * Function object that draws one row of label, value and amount, choosing among five composables
 * by mode. Every branch casts the first argument to the composer and checks that the second is an
 * Integer. It then passes changed, with its lowest bit set, through v0.d_2.b0 and returns
 * I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DispatchFunction2 implements W3.e {
    public final int mode;
    public final String label;
    public final String value;
    public final long amount;
    public final int changed;

    /**
     * Argument order differs from field order: the int after str is changed, the next is mode,
     * then come value and amount.
     */
    public DispatchFunction2(String str, int i, int i2, String str2, long j) {
        this.mode = i2;
        this.label = str;
        this.value = str2;
        this.amount = j;
        this.changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Modes 0 to 3 each pick one row; any other mode falls to renderLabelValue.
        switch (this.mode) {
            case 0: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                WalletScreensKt.KeyValueRow(this.label, this.value, this.amount, composer, v0.d_2.b0(this.changed | 1));
                return I3.B_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                WaviclesComposables.LabeledValue(this.label, this.value, this.amount, composer, v0.d_2.b0(this.changed | 1));
                return I3.B_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                // Only this row call takes a trailing 0 argument after the flags.
                PageDialogs.showKeyValueRow(this.label, this.value, this.amount, composer, v0.d_2.b0(this.changed | 1), 0);
                return I3.B_2.a;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                SettingsDialogs.SettingsValueRow(this.label, this.value, this.amount, composer, v0.d_2.b0(this.changed | 1));
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                PenaltyComposables.renderLabelValue(this.label, this.value, this.amount, composer, v0.d_2.b0(this.changed | 1));
                return I3.B_2.a;
            }
        }
    }
}
