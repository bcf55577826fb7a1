/*
 * A composable restart lambda shared by two screens. One constructor sets kind 0 for wallet
 * details, and the other sets kind 1 for a settings row. The fields are stored with broad types
 * and cast back in f, so each field's name matches its role for only one kind. Both kinds pass the
 * captured flags, after updating them, together with the current composer.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

public final class WalletActionLambda implements W3.e {
    public final int kind;
    public final Object item;
    public final I3.e primary;
    public final W3.a_2 action;
    public final I3.e secondary;
    public final I3.e tertiary;
    public final W3.a_2 $trailing;
    public final int $$changed;

    /**
     * Kind 0 stores the wallet with three one-argument callbacks and two no-argument callbacks.
     * Their order here is the order WalletDetails receives them.
     */
    public WalletActionLambda(VanityWallet vanityWallet, W3.c_2 function1, W3.a_2 function0, W3.c_2 function12, W3.c_2 function13, W3.a_2 function02, int i) {
        this.kind = 0;
        this.item = vanityWallet;
        this.primary = function1;
        this.action = function0;
        this.secondary = function12;
        this.tertiary = function13;
        this.$trailing = function02;
        this.$$changed = i;
    }

    /**
     * For kind 1 the first two functions go into action and $trailing, and the last three go into
     * primary, secondary and tertiary. f passes them on in that same order.
     */
    public WalletActionLambda(String str, W3.a_2 function0, W3.a_2 function02, W3.a_2 function03, W3.a_2 function04, W3.a_2 function05, int i) {
        this.kind = 1;
        this.item = str;
        this.action = function0;
        this.$trailing = function02;
        this.primary = function03;
        this.secondary = function04;
        this.tertiary = function05;
        this.$$changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = v0.d_2.b0(this.$$changed | 1);
                // The casts to one-argument functions hold only because the kind 0 constructor
                // stored such functions in these fields.
                WalletScreensKt.WalletDetails((VanityWallet) this.item, (W3.c_2) this.primary, this.action, (W3.c_2) this.secondary, (W3.c_2) this.tertiary, this.$trailing, composer, updateChangedFlags);
                return I3.B_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.b0(this.$$changed | 1);
                // This branch expects item to be the String label and all five functions to take
                // no arguments, as only the second constructor stores them.
                SettingsDialogs.SettingsItemRow((String) this.item, this.action, this.$trailing, (W3.a_2) this.primary, (W3.a_2) this.secondary, (W3.a_2) this.tertiary, composer2, updateChangedFlags2);
                return I3.B_2.a;
        }
    }
}
