package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.ixderex.AccountInfo
import app.ixderex.AccountSet
import com.dalvitor.pyblock.data.blake.BlakeWalletSync

/**
 * ScreenDependencies' repository: the wallet side of the IxdeRex screens (the refund address of a
 * submitted coin, the receive screen's coin availability and its scan).
 */
class ContextInitializer(@JvmField val context: Context) {
    /** The address a submitted coin is refunded to: the collab reserved address (made if none is kept). */
    suspend fun fetchRefundAddress(): String = CollabAddressResolver().reserveCollabAddress(context)

    /**
     * The receiver's coin availability (LoadPageJob): the wallet's spendable coins that no IxdeRex
     * or pool session holds. [page] is the screen's text; the coins do not depend on it.
     */
    suspend fun f(page: String): AccountInfo {
        val entries = CollabAddressResolver.selectSpendableUtxos(context, BlakeWalletSync.allUtxos(), BlakeWalletSync.tip.value)
        return AccountSet(entries.map { it.id }.toSet(), entries)
    }

    /** The receive screen's scan (ClearLoadingFlagJob): syncs the wallet, so the next [f] reads fresh coins. */
    suspend fun H() {
        BlakeWalletSync.syncAll(context)
    }
}
