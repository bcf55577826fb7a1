/*
 * Call wrapper that picks one of five functions by kind and calls it with the stored label, value,
 * flag, extra, callback and change flags. The first constructor takes kind from its last argument,
 * the second fixes kind 4, and the third fixes kind 0. The first and third constructors store an
 * H0.o_2 in extra, while the second stores a D0.e.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiStepCall implements Function2 {
    public final int kind;
    public final String label;
    public final long value;
    public final Object extra;
    public final boolean flag;
    public final Function0 onDone;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * kind comes from i3, so the caller chooses among IconRow, LabelRow, StyledLabel and
     * SettingRow with 0 to 3.
     */
    public MultiStepCall(String str, long j, H0.o_2 modifier, boolean z, Function0 actionCallback, int i, int i2, int i3) {
        this.kind = i3;
        this.label = str;
        this.value = j;
        this.extra = modifier;
        this.flag = z;
        this.onDone = actionCallback;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    public MultiStepCall(String str, long j, Function0 actionCallback, boolean z, D0.e composableLambda, int i, int i2) {
        this.kind = 4;
        this.label = str;
        this.value = j;
        this.onDone = actionCallback;
        this.flag = z;
        this.extra = composableLambda;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    public MultiStepCall(String str, boolean z, H0.o_2 modifier, long j, Function0 actionCallback, int i, int i2) {
        this.kind = 0;
        this.label = str;
        this.flag = z;
        this.extra = modifier;
        this.value = j;
        this.onDone = actionCallback;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Branches 0 to 3 pass the same arguments in the same order; only the called
                // function differs.
                BlakeTextKt.IconRow(v0.d_2.b0(this.changedFlags | 1), this.changedFlags2, this.value, (H0.o_2) this.extra, this.onDone, this.label, composer, this.flag);
                return Unit.INSTANCE;
            case 1:
                BlakeTextKt.LabelRow(v0.d_2.b0(this.changedFlags | 1), this.changedFlags2, this.value, (H0.o_2) this.extra, this.onDone, this.label, composer, this.flag);
                return Unit.INSTANCE;
            case 2:
                BlakeTextStyles.StyledLabel(v0.d_2.b0(this.changedFlags | 1), this.changedFlags2, this.value, (H0.o_2) this.extra, this.onDone, this.label, composer, this.flag);
                return Unit.INSTANCE;
            case 3:
                SettingsDialogs.SettingRow(v0.d_2.b0(this.changedFlags | 1), this.changedFlags2, this.value, (H0.o_2) this.extra, this.onDone, this.label, composer, this.flag);
                return Unit.INSTANCE;
            // Kind 4, and any other value outside 0 to 3, lands here and casts extra to D0.e, the
            // type the second constructor stores.
            default:
                WalletScreensKt.TitledDialog(this.label, this.value, this.onDone, this.flag, (kotlin.jvm.functions.Function2) (D0.e) this.extra, composer, v0.d_2.b0(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
