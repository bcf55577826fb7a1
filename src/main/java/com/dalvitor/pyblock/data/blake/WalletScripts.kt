package com.dalvitor.pyblock.data.blake

import android.content.Context
import app.vault.WalletStore

/**
 * The output scripts of this device's wallets, in lowercase hex: MeshRelay adds up the outputs of a
 * carried transaction that pay one of them.
 */
object WalletScripts {
    fun forContext(context: Context): Set<String> {
        WalletStore.ensureLoaded(context)
        return WalletStore.wallets.value.filter { it.address.isNotBlank() }.mapNotNull { wallet ->
            runCatching {
                BlakeWalletSync.scriptPubkeyFor(wallet.address).joinToString("") { "%02x".format(it) }
            }.getOrNull()
        }.toSet()
    }
}
