/*
 * Emits the card body for one VanityWallet in a fixed top-to-bottom order. The order is: an
 * optional label line, a row pairing the address avatar with the balance column, then the saved
 * label or a shortened address, the status, remove and export buttons, an optional notice and the
 * path. Each callback given to a button or tap is cached in the composer. It is rebuilt only when
 * one of its inputs reports a change or nothing is stored yet. The selected, balance and
 * pendingBalance fields decide which optional parts appear and which colors and strings the
 * buttons use.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import callbacks.TextCallback;
import helpers.ComposeHelpers;
import modifiers.ClickModifiers;
import shared.HashMix;
import vault.WalletLabelStore;
import app.vault.WalletLabels;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Card content for a single vanity wallet: optional label, address row with balance,
 * the wallet's label or shortened address, action buttons and the derivation path.
 */
public final class WalletDetailCard implements W3.e {
    public final Context context;
    public final VanityWallet wallet;
    public final W3.c_2 onAddressClick;
    public final boolean selected;
    public final W3.c_2 onItemSelected;
    /**
     * Compared with h rather than f when deciding whether to rebuild the select action, and passed
     * into OptionSelectAction together with onItemSelected and selected.
     */
    public final ArrayList options;
    public final W3.a_2 onRemove;
    /**
     * Drives two branches: a value above zero adds a pending line under the balance, and exactly
     * zero together with a positive balance shows the notice under the buttons.
     */
    public final long pendingBalance;
    public final long balance;
    public final W3.a_2 onExport;

    public WalletDetailCard(Context context, VanityWallet wallet, W3.c_2 onAddressClick, boolean selected, W3.c_2 onItemSelected, ArrayList options, W3.a_2 onRemove, long pendingBalance, long balance, W3.a_2 onExport) {
        this.context = context;
        this.wallet = wallet;
        this.onAddressClick = onAddressClick;
        this.selected = selected;
        this.onItemSelected = onItemSelected;
        this.options = options;
        this.onRemove = onRemove;
        this.pendingBalance = pendingBalance;
        this.balance = balance;
        this.onExport = onExport;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the second argument equal 2 and C() returns true, only Q() runs
        // and nothing is emitted. For example, 6 has low bits 2 and can skip, while 3 gives 3 and
        // always draws.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            List list = WalletLabels.receivePrefixes;
            Context context = this.context;
            VanityWallet wallet = this.wallet;
            String labelForWallet = WalletLabels.getNonDefaultLabel(context, wallet);
            String seedLabel = WalletLabels.getSeedLabel(wallet);
            H0.l_2 modifierCompanion = H0.l_2.a;
            // The label line appears when either label exists, and a non-default label wins over
            // the seed label.
            if (labelForWallet == null && seedLabel == null) {
                composer.W(-455129486);
                composer.p(false);
            } else {
                composer.W(-455309193);
                if (labelForWallet == null) {
                    composer.W(400955295);
                    // seedLabel cannot be null here, since the both-null case took the other
                    // branch and labelForWallet is null; it becomes the argument of the 2131758096
                    // string.
                    X3.j_2.c(seedLabel);
                    labelForWallet = app.util4.L_2.v(2131758096, new Object[]{seedLabel}, composer);
                } else {
                    composer.W(400955078);
                }
                composer.p(false);
                float spacing = BlakeTheme.spacing;
                p1.H_2 labelStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                BlakeTextStyles.text(labelForWallet, null, BlakeTheme.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, labelStyle, composer, 0, 3072, 57338);
                ComposeHelpers.spacerThenEnd(modifierCompanion, 10, composer, false);
            }
            // Row: address avatar next to a column with balance and pending balance.
            H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
            H0.f_2 verticalAlignment = H0.b_2.I;
            // Row contents in order: an avatar of size 34 for the address, a b0.c_2.b element
            // built with gap, then a column holding the balance texts.
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // As for every container here, the key-hash setter runs only when O is true or L()
            // differs from the container's key hash.
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                HashMix.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowMaterialized, composer);
            BlakeTextStyles.addressAvatar(wallet.getAddress(), 34, composer, 48);
            float gap = 10;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifierCompanion, gap), composer);
            H0.o_2 columnModifier = b0.o0.a(modifierCompanion, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKeyHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
                HashMix.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, columnMaterialized, composer);
            float spacing = BlakeTheme.spacing;
            long balance = this.balance;
            String balanceText = BlakeTheme.formatAmount(balance).concat(" \u16d2");
            u1.z_2 boldWeight = u1.z_2.G;
            p1.H_2 balanceStyle = BlakeTheme.textStyle(18.0F, boldWeight);
            long primaryColor = BlakeTheme.primaryColor;
            BlakeTextStyles.text(balanceText, null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, balanceStyle, composer, 0, 0, 65530);
            long pendingBalance = this.pendingBalance;
            // The pending line appears only for a positive pendingBalance; zero or negative leaves
            // just the balance.
            if (pendingBalance > 0L) {
                composer.W(1312612078);
                String pendingText = app.util4.L_2.v(2131755758, new Object[]{BlakeTheme.formatAmount(pendingBalance), "\u16d2"}, composer);
                p1.H_2 pendingStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                BlakeTextStyles.text(pendingText, null, BlakeTheme.pendingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, pendingStyle, composer, 0, 0, 65530);
            } else {
                composer.W(1312733164);
            }
            composer.p(false);
            // The two p(true) calls balance the column and then the row, so the label or address
            // below sits outside the row.
            composer.p(true);
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, gap), composer);
            // Reads the saved label set from WalletLabelStore.savedLabels through v0.d_2.y and
            // lets SettingsDialogs.walletLabel pick a label for this wallet; null switches to the
            // shortened address instead.
            String walletLabel = SettingsDialogs.walletLabel(wallet, (Set) v0.d_2.y(WalletLabelStore.savedLabels, composer).getValue());
            v0.O_2 empty = v0.l_2.a;
            if (walletLabel != null) {
                composer.W(-454195208);
                p1.H_2 labelTextStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                long mutedColor = BlakeTheme.mutedColor;
                W3.c_2 onAddressClick = this.onAddressClick;
                // This uses | rather than || so f is called for both onAddressClick and
                // walletLabel on every pass; with ||, the second call would be skipped whenever
                // the first reports a change.
                boolean clickChanged = composer.f(onAddressClick) | composer.f(walletLabel);
                Object clickAction = composer.L();
                // A new TextCallback is built and stored through g0 only when an input changed or
                // L() returns the v0.l_2.a value held in empty; otherwise the stored callback is
                // reused.
                if (clickChanged || clickAction == empty) {
                    clickAction = new TextCallback(6, walletLabel, onAddressClick);
                    composer.g0(clickAction);
                }
                BlakeTextStyles.text(walletLabel, ClickModifiers.onTap(modifierCompanion, (W3.a_2) clickAction), mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelTextStyle, composer, 0, 0, 65528);
                composer.p(false);
            } else {
                composer.W(-454060699);
                String shortAddress = HashMix.join(f4.k_2.X0(8, wallet.getAddress()), "\u2026", f4.k_2.Y0(6, wallet.getAddress()));
                p1.H_2 addressStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                BlakeTextStyles.text(shortAddress, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, addressStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            float sectionGap = 16;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            boolean selected = this.selected;
            int groupKey;
            int statusRes;
            // selected picks both the group key and the string resource for the status button, and
            // also whether it is drawn in primaryColor or mutedColor.
            if (selected) {
                groupKey = 401000547;
                statusRes = 2131755734;
            } else {
                groupKey = 401002355;
                statusRes = 2131755727;
            }
            String statusText = ComposeHelpers.groupedString(composer, groupKey, statusRes, composer, false);
            long statusColor = selected ? primaryColor : BlakeTheme.mutedColor;
            boolean selectedChanged = composer.g(selected);
            W3.c_2 onItemSelected = this.onItemSelected;
            boolean callbackChanged = selectedChanged | composer.f(onItemSelected);
            ArrayList options = this.options;
            // The select action depends on three inputs, checked with g, f and h and combined
            // without short-circuit, so each one is checked on every pass.
            boolean optionsChanged = callbackChanged | composer.h(options);
            Object selectAction = composer.L();
            if (optionsChanged || selectAction == empty) {
                selectAction = new OptionSelectAction(5, onItemSelected, options, selected);
                composer.g0(selectAction);
            }
            ActionButtons.actionButton(statusText, statusColor, selected, (W3.a_2) selectAction, composer, 0, 0);
            String removeText = ComposeHelpers.spacedString(8, 2131755639, modifierCompanion, composer, composer);
            W3.a_2 onRemove = this.onRemove;
            boolean removeChanged = composer.f(onRemove);
            Object removeAction = composer.L();
            if (removeChanged || removeAction == empty) {
                // RunCallback wraps onRemove with 12 here and onExport with 13 below, and each is
                // cached on its own callback alone.
                removeAction = new RunCallback(onRemove, 12);
                composer.g0(removeAction);
            }
            ActionButtons.actionButton(removeText, primaryColor, false, (W3.a_2) removeAction, composer, 0, 4);
            // Example: a balance of 5000 with pending 0 shows the notice, pending 200 hides it,
            // and a balance of 0 hides it whatever the pending value.
            if (pendingBalance == 0L && balance > 0L) {
                ComposeHelpers.groupWithSpacer(gap, -453488377, modifierCompanion, composer, composer);
                String notice = app.util4.L_2.u(2131755520, composer);
                p1.H_2 noticeStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long noticeColor = BlakeTheme.mutedColor;
                BlakeTextStyles.text(notice, null, noticeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(-453293294);
                composer.p(false);
            }
            String exportText = ComposeHelpers.spacedString(gap, 2131755240, modifierCompanion, composer, composer);
            long accentColor = BlakeTheme.accentColor;
            W3.a_2 onExport = this.onExport;
            boolean exportChanged = composer.f(onExport);
            Object exportAction = composer.L();
            if (exportChanged || exportAction == empty) {
                exportAction = new RunCallback(onExport, 13);
                composer.g0(exportAction);
            }
            ActionButtons.actionButton(exportText, accentColor, false, (W3.a_2) exportAction, composer, 0, 4);
            String path = wallet.getPath();
            // A null path emits only an empty group; otherwise a bold title and the path inserted
            // into the 2131755042 string follow a spacer of sectionGap.
            if (path == null) {
                composer.W(-453052022);
                composer.p(false);
            } else {
                ComposeHelpers.groupWithSpacer(sectionGap, -453052021, modifierCompanion, composer, composer);
                String pathTitle = app.util4.L_2.u(2131755041, composer);
                p1.H_2 pathTitleStyle = BlakeTheme.textStyle(9.0F, boldWeight);
                long pathColor = BlakeTheme.mutedColor;
                BlakeTextStyles.text(pathTitle, null, pathColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, pathTitleStyle, composer, 12582912, 0, 65402);
                BlakeTextStyles.text(app.util4.L_2.v(2131755042, new Object[]{path}, composer), null, pathColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(9.0F, u1.z_2.C), composer, 0, 0, 65530);
                composer.p(false);
            }
        }
        return I3.B_2.a;
    }
}
