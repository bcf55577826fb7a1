/*
 * Fills an animated column with wallet choices. After setting up the column node, it may show a
 * seed hint or an option row when seeds exist. It then adds one option row per wallet in
 * walletsState whose label fails f4.r_2.l0(false, label, "from "). Each wallet row shows the
 * display name and a shortened address, plus a marker when WalletScanner reports USED, and is
 * highlighted when its address matches selectedWallet's. A wallet tap runs an ActionRunner over
 * selectedState, seedWarningState and balanceState; the top option row runs a FormStateAction over
 * seedWarningState, balanceState and onSelect.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.ActionRunner;
import app.vault.AddressStatus;
import app.vault.SeedStore;
import app.vault.WalletLabels;
import app.vault.WalletScanner;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WalletListContent implements W3.f_2 {
    public final AddressStatus walletMode;
    public final VanityWallet selectedWallet;
    public final boolean showSeedHint;
    public final v0.U_2 seedWarningState;
    public final v0.U_2 balanceState;
    public final v0.U_2 onSelect;
    public final v0.U_2 walletsState;
    public final Context context;
    public final v0.U_2 selectedState;

    public WalletListContent(AddressStatus status, VanityWallet vanityWallet, boolean z, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, Context context2, v0.U_2 mutableState5) {
        walletMode = status;
        selectedWallet = vanityWallet;
        showSeedHint = z;
        seedWarningState = mutableState;
        balanceState = mutableState2;
        onSelect = mutableState3;
        walletsState = mutableState4;
        context = context2;
        selectedState = mutableState5;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        V.w_2 scope = (V.w_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        ((Integer) obj3).getClass();
        X3.j_2.f("$this$AnimatedVisibility", scope);
        H0.l_2 modifier = H0.l_2.a;
        // Column layout node
        b0.x measurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
        // Node setup order matters: the key and locals are read first, a0 is called, then
        // l(factory) or j0 is chosen by composer.O, and the policy, locals, key and modifier are
        // written in sequence.
        int compositeKey = composer.P;
        v0.f0_2 locals = composer.m();
        H0.o_2 materialized = H0.a_2.d(modifier, composer);
        g1.k_2.i0.getClass();
        g1.i_2 factory = g1.j_2.b;
        composer.a0();
        if (composer.O) {
            composer.l(factory);
        } else {
            composer.j0();
        }
        v0.d_2.X(g1.j_2.f, measurePolicy, composer);
        v0.d_2.X(g1.j_2.e, locals, composer);
        g1.h_2 keyHashSetter = g1.j_2.g;
        // The composite key is written through A.n_2.u only when composer.O is true or the stored
        // value differs from it.
        if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
            A.n_2.u(compositeKey, composer, compositeKey, keyHashSetter);
        }
        v0.d_2.X(g1.j_2.d, materialized, composer);
        // The whole hint block depends on SeedStore.seedsFlow being non-empty; with no seeds,
        // neither the hint nor the option row appears.
        boolean empty = ((Collection) SeedStore.seedsFlow.getValue()).isEmpty();
        v0.O_2 emptyMarker = v0.l_2.a;
        if (!empty) {
            composer.W(255466584);
            // The hint needs all three conditions: walletMode is not USED, the selected wallet is
            // from a seed, and seedWarningState is false; if any fails, the option row is shown
            // instead.
            if (this.walletMode != AddressStatus.USED && selectedWallet.isFromSeed() && !(Boolean) seedWarningState.getValue()) {
                composer.W(255715886);
                // showSeedHint only chooses between two string resources for the same styled text.
                String hint = app.util4.L_2.u(showSeedHint ? 2131758113 : 2131758114, composer);
                float spacing = BlakeTheme.spacing;
                p1.H_2 textStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                long color = BlakeTheme.accentColor;
                BlakeTextStyles.StyledText(hint, androidx.compose.foundation.layout.a_2.i(modifier, 0.0F, 6, 1), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                composer.p(false);
            } else {
                composer.W(255955516);
                String title = app.util4.L_2.u(2131758101, composer);
                String subtitle = app.util4.L_2.u(2131758099, composer);
                long color = BlakeTheme.primaryColor;
                // No change check here: the FormStateAction is created once and keeps the state
                // objects it was first given.
                Object action = composer.L();
                if (action == emptyMarker) {
                    action = new FormStateAction(3, seedWarningState, balanceState, onSelect);
                    composer.g0(action);
                }
                BlakeTextStyles.OptionRow(title, subtitle, color, (W3.a_2) action, composer, 3072);
                composer.p(false);
            }
            composer.p(false);
        } else {
            composer.W(256315147);
            composer.p(false);
        }
        composer.W(562461144);
        Iterable wallets = (List) walletsState.getValue();
        // Filtering happens before any rows are built, so hidden wallets never reach
        // getAddressUsage or getDisplayName.
        ArrayList<VanityWallet> visibleWallets = new ArrayList<>();
        for (Object item : wallets) {
            VanityWallet wallet = (VanityWallet) item;
            if (!f4.r_2.l0(false, wallet.getLabel(), "from ")) {
                visibleWallets.add(wallet);
            }
        }
        for (VanityWallet vanityWallet : visibleWallets) {
            String address = vanityWallet.getAddress();
            // getAddressUsage is called with context for every visible wallet on each run of this
            // block.
            boolean used = WalletScanner.getAddressUsage(context, address) == AddressStatus.USED;
            String displayName = WalletLabels.getDisplayName(context, vanityWallet);
            String abbreviateAddress = WalletScreensKt.shortAddress(vanityWallet.getAddress());
            String str;
            if (used) {
                composer.W(-1154725372);
                str = " \u00b7 " + app.util4.L_2.u(2131758117, composer);
                composer.p(false);
            } else {
                composer.W(-1436696022);
                composer.p(false);
                str = "";
            }
            String detail = A.n_2.k(abbreviateAddress, str);
            // Comparison is between addresses, not wallet objects, so a different instance with
            // the selected address is still highlighted.
            long color = X3.j_2.a(vanityWallet.getAddress(), selectedWallet.getAddress()) ? BlakeTheme.highlightColor : BlakeTheme.secondaryColor;
            boolean changed = composer.f(vanityWallet);
            Object action = composer.L();
            // The runner is rebuilt when composer.f reports a change for vanityWallet, which binds
            // each row's action to its own wallet.
            if (changed || action == emptyMarker) {
                action = new ActionRunner(vanityWallet, selectedState, seedWarningState, balanceState, 12);
                composer.g0(action);
            }
            BlakeTextStyles.OptionRow(displayName, detail, color, (W3.a_2) action, composer, 0);
        }
        // This p(false) closes the W(562461144) group opened before the wallet loop; p(true)
        // follows it.
        composer.p(false);
        composer.p(true);
        return I3.B_2.a;
    }
}
