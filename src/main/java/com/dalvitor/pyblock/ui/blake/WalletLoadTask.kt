package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.VanityWallet
import app.vault.AddressStatus
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletStore

// Skipped while busy. A failed lookup falls back to the default wallet and shows an error;
// vanityFound is true only when the chosen wallet's address has no known usage.
suspend fun walletLoadTask(
    ctx: Context,
    busy: MutableState<Boolean>,
    rbyte: MutableState<String?>,
    leaseHolder: MutableState<VanityWallet?>,
    vanityFound: MutableState<Boolean>
) {
    if (busy.value) return
    // Clears the previous error first, so a message shown after this run can only come from this
    // run.
    rbyte.value = null
    // Seeds and wallets are loaded before hasSeeds and the wallet selection read them.
    SeedStore.loadSeeds(ctx)
    WalletStore.loadWallets(ctx)
    leaseHolder.value = if (!WalletScanner.hasSeeds()) {
        WalletScanner.findDefaultWallet()
    } else {
        try {
            WalletScanner.selectReceiveWallet(ctx) ?: WalletScanner.findDefaultWallet()
        } catch (e: Exception) {
            rbyte.value = ctx.getString(R.string.premium_no_unused)
            WalletScanner.findDefaultWallet()
        }
    }
    // With no wallet chosen, vanityFound stays false.
    vanityFound.value = leaseHolder.value?.let {
        WalletScanner.getAddressUsage(ctx, it.address) == AddressStatus.UNKNOWN
    } == true
}
