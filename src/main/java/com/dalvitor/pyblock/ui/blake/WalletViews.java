package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.Set;

/** ScreenContent kind 8's wallet QR card: what the QR shows, and the notice while there is nothing to show. */
public final class WalletViews {
    private WalletViews() {
    }

    /** The wallet's address, or null while the wallet is still among the warming ids (its first sync). */
    public static String qrPayloadFor(VanityWallet wallet, Set warmingIds) {
        return warmingIds.contains(wallet.getId()) ? null : wallet.getAddress();
    }

    /** "Syncing…" in the muted colour. */
    public static void emptyNotice(int changed, Composer composer) {
        BlakeParts.plainText(app.util4.L_2.u(0x7f100219, composer), BlakeTheme.muted, composer, 0);
    }
}
