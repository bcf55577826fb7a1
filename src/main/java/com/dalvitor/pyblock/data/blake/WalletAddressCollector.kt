/*
 * Gathers the non-blank address of each stored wallet and returns whatever
 * NeutrinoManager.fetchSpentCoins yields for that list.
 */
package com.dalvitor.pyblock.data.blake

import app.vault.WalletStore
import com.dalvitor.pyblock.data.chain.NeutrinoManager

internal suspend fun collectWalletAddresses(): Any? {
    val addrs = WalletStore.walletsHolder.value.map { it.address }
        .filter { it.isNotBlank() }
    return NeutrinoManager.fetchSpentCoins(addrs, 60000L)
}
