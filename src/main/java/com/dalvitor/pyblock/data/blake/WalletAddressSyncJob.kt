/*
 * Gathers the non-blank address of each wallet currently in WalletStore and hands that list to
 * NeutrinoManager.fetchSpentCoins, returning that call's result.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.wallet.VanityWallet
import app.vault.WalletStore

public object WalletAddressSyncJob {
    public suspend operator fun invoke(): Any? {
        // Blank addresses are dropped before the fetch; with no wallets, an empty list is still
        // passed on.
        val addresses: List<String> = WalletStore.wallets
            .value
            .map<VanityWallet, String> { it.address }
            .filterNot { it.isBlank() }
        return NeutrinoManager.fetchSpentCoins(
            addresses,
            60000L
        )
    }
}
