/*
 * Asks NeutrinoManager.queryAddresses about all non-blank wallet addresses, passing 60_000L.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager
import app.vault.WalletStore

internal suspend fun queryWalletAddresses() = NeutrinoManager.queryAddresses(WalletStore.wallets.value.map { it.address }.filter { it.isNotBlank() }, 60_000L)
