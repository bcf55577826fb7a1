/*
 * Sends a single composer-and-int callback to one of many fixed composables, chosen by switchId,
 * with no captured data. Every branch forwards changedFlags with bit 0 set through v0.d_2.b0, so a
 * stored 4 becomes 5 and a stored 1 stays 1. Several ids lead to the same composable. The argument
 * order also varies by target: some take the int first, others the composer first.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ComposeSwitchLambda implements W3.e {

    public final int switchId;

    /**
     * Read only to be ORed with 1 before it is forwarded.
     */
    public final int changedFlags;

    /**
     * The first int is changedFlags and the second is switchId.
     */
    public ComposeSwitchLambda(int i, int i2) {
        this.switchId = i2;
        this.changedFlags = i;

    }

    @Override
    public final Object f(Object o, Object obj) {
        // The incoming int is unboxed and discarded, so only the stored flags reach the targets.
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) obj).intValue();


        switch (this.switchId) {
            // Ids 0 and 1 end in the same Header call, so swapping them changes nothing in this
            // class's behaviour.
            case 0:
                v0.o_2 composer2 = composer;
                BlakeTextKt.Header(v0.d_2.b0(this.changedFlags | 1), composer2);
                return I3.B_2.a;

            case 1:
                v0.o_2 composer3 = composer;
                BlakeTextKt.Header(v0.d_2.b0(this.changedFlags | 1), composer3);
                return I3.B_2.a;

            // Ids 2 through 5 all reach CoinbaseMaturityInfo, which takes the composer before the
            // int.
            case 2:
                v0.o_2 composer4 = composer;
                WalletScreensKt.CoinbaseMaturityInfo(composer4, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            case 3:
                v0.o_2 composer5 = composer;
                WalletScreensKt.CoinbaseMaturityInfo(composer5, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            case 4:
                v0.o_2 composer6 = composer;
                WalletScreensKt.CoinbaseMaturityInfo(composer6, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            case 5:
                v0.o_2 composer7 = composer;
                WalletScreensKt.CoinbaseMaturityInfo(composer7, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            // Id 6 is the only route to PeerRow.
            case 6:
                v0.o_2 composer8 = composer;
                BlakeTextKt.PeerRow(v0.d_2.b0(this.changedFlags | 1), composer8);
                return I3.B_2.a;

            // Ids 7, 8 and 9 share MessageRow.
            case 7:
                v0.o_2 composer9 = composer;
                BlakeTextKt.MessageRow(v0.d_2.b0(this.changedFlags | 1), composer9);
                return I3.B_2.a;

            case 8:
                v0.o_2 composer10 = composer;
                BlakeTextKt.MessageRow(v0.d_2.b0(this.changedFlags | 1), composer10);
                return I3.B_2.a;

            case 9:
                v0.o_2 composer11 = composer;
                BlakeTextKt.MessageRow(v0.d_2.b0(this.changedFlags | 1), composer11);
                return I3.B_2.a;

            // Ids 10 and 11 reach SettingsRow and DetailRow respectively, both with the int first.
            case 10:
                v0.o_2 composer12 = composer;
                BlakeTextKt.SettingsRow(v0.d_2.b0(this.changedFlags | 1), composer12);
                return I3.B_2.a;

            case 11:
                v0.o_2 composer13 = composer;
                BlakeTextKt.DetailRow(v0.d_2.b0(this.changedFlags | 1), composer13);
                return I3.B_2.a;

            // Ids 12 and 13 share StatusRow.
            case 12:
                v0.o_2 composer14 = composer;
                BlakeTextKt.StatusRow(v0.d_2.b0(this.changedFlags | 1), composer14);
                return I3.B_2.a;

            case 13:
                v0.o_2 composer15 = composer;
                BlakeTextKt.StatusRow(v0.d_2.b0(this.changedFlags | 1), composer15);
                return I3.B_2.a;

            // Takes the composer first, like CoinbaseMaturityInfo and AddressScreen.
            case 14:
                v0.o_2 composer16 = composer;
                PageDialogs.showTorStatus(composer16, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            // Comes from BlakeTextStyles and takes the int first.
            case 15:
                v0.o_2 composer17 = composer;
                BlakeTextStyles.SectionText(v0.d_2.b0(this.changedFlags | 1), composer17);
                return I3.B_2.a;

            case 16:
                v0.o_2 composer18 = composer;
                BlakeTextKt.Banner(v0.d_2.b0(this.changedFlags | 1), composer18);
                return I3.B_2.a;

            // Ids 17 and 18 share Chip.
            case 17:
                v0.o_2 composer19 = composer;
                BlakeTextKt.Chip(v0.d_2.b0(this.changedFlags | 1), composer19);
                return I3.B_2.a;

            case 18:
                v0.o_2 composer20 = composer;
                BlakeTextKt.Chip(v0.d_2.b0(this.changedFlags | 1), composer20);
                return I3.B_2.a;

            // Ids 19 and 20 call static BlakeComposables members with the int first.
            case 19:
                v0.o_2 composer21 = composer;
                BlakeComposables.showEmptyValue(v0.d_2.b0(this.changedFlags | 1), composer21);
                return I3.B_2.a;

            case 20:
                v0.o_2 composer22 = composer;
                BlakeComposables.showPageStatus(v0.d_2.b0(this.changedFlags | 1), composer22);
                return I3.B_2.a;

            // Unlike the two BlakeComposables calls above, AddressScreen takes the composer first.
            case 21:
                v0.o_2 composer23 = composer;
                BlakeComposables.AddressScreen(composer23, v0.d_2.b0(this.changedFlags | 1));
                return I3.B_2.a;

            // Ids 22 through 26 each reach a different SettingsDialogs composable, all with the
            // int first.
            case 22:
                v0.o_2 composer24 = composer;
                SettingsDialogs.SettingsItem(v0.d_2.b0(this.changedFlags | 1), composer24);
                return I3.B_2.a;

            case 23:
                v0.o_2 composer25 = composer;
                SettingsDialogs.SettingsToggle(v0.d_2.b0(this.changedFlags | 1), composer25);
                return I3.B_2.a;

            case 24:
                v0.o_2 composer26 = composer;
                SettingsDialogs.SettingsText(v0.d_2.b0(this.changedFlags | 1), composer26);
                return I3.B_2.a;

            case 25:
                v0.o_2 composer27 = composer;
                SettingsDialogs.SettingsSection(v0.d_2.b0(this.changedFlags | 1), composer27);
                return I3.B_2.a;

            case 26:
                v0.o_2 composer28 = composer;
                SettingsDialogs.SettingsSwitch(v0.d_2.b0(this.changedFlags | 1), composer28);
                return I3.B_2.a;

            // Ids 27 and 28 and the default all call SettingsHeader, so any id above 28 or below 0
            // behaves exactly like 27.
            case 27:
                v0.o_2 composer29 = composer;
                SettingsDialogs.SettingsHeader(v0.d_2.b0(this.changedFlags | 1), composer29);
                return I3.B_2.a;

            case 28:
                v0.o_2 composer30 = composer;
                SettingsDialogs.SettingsHeader(v0.d_2.b0(this.changedFlags | 1), composer30);
                return I3.B_2.a;

            default:
                v0.o_2 composer31 = composer;
                SettingsDialogs.SettingsHeader(v0.d_2.b0(this.changedFlags | 1), composer31);
                return I3.B_2.a;

        }
    }
}
