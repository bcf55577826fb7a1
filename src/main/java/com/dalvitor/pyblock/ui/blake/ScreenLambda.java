/*
 * Calls one of five button composables with the stored arguments, chosen by kind: 0 LabelButton, 1
 * ActionButton, 2 TextButton, 3 DialogButton, and any other value LabeledButton. The first
 * constructor stores a Function0 in payload and takes kind from its last parameter. The second
 * constructor sets kind to 4 and stores a String in payload. Each branch casts payload to the type
 * it expects, so a first-constructor instance with kind 4 or more throws a ClassCastException when
 * invoked.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    /**
     * A Function0 click action for kinds 0 to 3, and a String for the default branch.
     */
    public final Object payload;
    public final long timestamp;
    /**
     * Passed with bit 0 set, so 0 becomes 1 and 3 stays 3.
     */
    public final int index;
    public final String text;
    public final boolean enabled;
    /**
     * Passed unchanged to every target.
     */
    public final int flags;

    public ScreenLambda(String str, long j, boolean z, Function0 actionCallback, int i, int i2, int i3) {
        // kind comes last here, after index and flags. For example, (s, t, true, cb, 0, 0, 3)
        // leads to a DialogButton call.
        this.kind = i3;
        this.text = str;
        this.timestamp = j;
        this.enabled = z;
        this.payload = actionCallback;
        this.index = i;
        this.flags = i2;
    }

    public ScreenLambda(String str, String str2, int i, long j, int i2, boolean z) {
        // Fixed at 4, which reaches the default branch. The int parameters come in the order i, j,
        // i2, unlike the first constructor's j, i, i2.
        this.kind = 4;
        this.text = str;
        this.payload = str2;
        this.timestamp = j;
        this.enabled = z;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                BlakeWidgets.LabelButton(this.text, this.timestamp, this.enabled, (Function0) this.payload, composer, v0.d_2.b0(this.index | 1), this.flags);
                return Unit.INSTANCE;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                WalletScreensKt.ActionButton(this.text, this.timestamp, this.enabled, (Function0) this.payload, composer2, v0.d_2.b0(this.index | 1), this.flags);
                return Unit.INSTANCE;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                BlakeTextKt.TextButton(this.text, this.timestamp, this.enabled, (Function0) this.payload, composer3, v0.d_2.b0(this.index | 1), this.flags);
                return Unit.INSTANCE;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                SettingsDialogs.DialogButton(this.text, this.timestamp, this.enabled, (Function0) this.payload, composer4, v0.d_2.b0(this.index | 1), this.flags);
                return Unit.INSTANCE;
            default:
                v0.o_2 composer5 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                // The only branch that passes payload, as a String, ahead of the timestamp.
                BlakeTextKt.LabeledButton(this.text, (String) this.payload, this.timestamp, this.enabled, composer5, v0.d_2.b0(this.index | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
