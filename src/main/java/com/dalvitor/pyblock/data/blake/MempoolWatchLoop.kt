/*
 * Keeps neutrino's watchlist current and reacts to its mempool changes until the scope ends or
 * chain-only mode is turned off. A change at a new block tip runs a full syncAll, while a change
 * at the same tip runs only a mempool sync, emitConfirmedIncoming and the chain alerts. Each
 * change version is handled at most once.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblockb.chain.neutrino.Neutrino
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.vault.WalletStore

/**
 * Watches the neutrino mempool:
 * block tip changed -> full resync, otherwise -> balance sync only.
 */
internal class MempoolWatchLoop(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var lastTip = 0
        var lastVersion = -1L
        while (scope.isActive) {
            // This exits the whole loop, not just the current round.
            if (!NeutrinoManager.isChainOnly) return
            // Push the wallet's watchlist into neutrino before waiting on the change.
            if (NeutrinoManager.isReady) {
                // Each byte becomes two lowercase hex digits, and the mask stops negative bytes
                // from sign-extending; addresses whose script is empty are dropped.
                val scripts = WalletStore.wallets.value.map { it.address }.filter { it.isNotBlank() }.mapNotNull { addr ->
                    BlakeWalletSync.scriptPubkeyFor(addr).takeIf { it.isNotEmpty() }?.joinToString("") { "%02x".format(it.toInt() and 0xff) }
                }
                // Also watch every tracked UTXO by its id.
                val spentWatch = BlakeWalletSync.allUtxos().map { it.id }
                if (NeutrinoManager.isReady) {
                    runCatching { Neutrino.setWatch(scripts.joinToString(","), spentWatch.joinToString(",")) }
                }
            }
            // Because lastVersion starts at -1, the first change reported is always processed.
            val change = NeutrinoManager.awaitMempoolChange(lastVersion, 25_000L)
            // On null, the loop waits 2 s, then rebuilds the watchlist and waits again.
            if (change == null) { delay(2_000L); continue }
            if (change.version == lastVersion) continue
            lastVersion = change.version
            // lastTip starts at 0, so the first change with a non-zero tip runs a full sync.
            if (change.tip != lastTip) { lastTip = change.tip; runCatching { BlakeWalletSync.syncAll(context) }; continue }
            // While a full sync holds the mutex, the light sync is skipped and not retried for
            // this version, because lastVersion has already moved on.
            if (!BlakeWalletSync.syncMutex.isLocked) {
                val wallets = WalletStore.wallets.value.filter { it.address.isNotBlank() }
                if (wallets.isNotEmpty()) {
                    val t = BlakeWalletSync.pendingIncomingTotal()
                    val prev = BlakeWalletSync.lastKnownTotal ?: BlakeWalletSync.totalUtxoValue()
                    BlakeWalletSync.syncMempool(wallets, BlakeWalletSync.partialState.value)
                    BlakeWalletSync.emitConfirmedIncoming(t, prev)
                    BlakeWalletSync.checkChainAlerts(context)
                }
            }
        }
    }
}
