/*
 * Seeds the Neutrino manager with the server-found UTXOs of a wallet snapshot, then, once
 * light-client sync is fully ready, either posts a disagreement alert or launches a background
 * verification scan. The NeutrinoManager fields restoring, seedHeight and generation gate and tag
 * that scan.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.CoinRef
import com.dalvitor.pyblock.data.chain.Disagreement
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.RunningState
import com.dalvitor.pyblock.data.chain.SyncedState
import kotlinx.coroutines.launch

class UtxoScanJob(
    private val addr: WalletSnapshot,
    private val all: List<String>,
    private val force: Boolean,
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST") val utxos = addr.found as Map<String, List<BlakeApi.Utxo>>
        val tipHeight = addr.tip
        NeutrinoManager.seedFromServer(utxos, all, tipHeight, force)

        val st = NeutrinoManager.statusFlow.value
        // Every condition must hold, so an empty UTXO map or a tip height of 0 stops after
        // seeding.
        if (NeutrinoManager.isEnabled() &&
            NeutrinoManager.stateFlow.value is RunningState &&
            st.synced && st.checkpoints == "ok" && !NeutrinoManager.restoring &&
            utxos.isNotEmpty() && tipHeight > 0
        ) {
            val disagreement = NeutrinoManager.pickPeerSource()
            if (disagreement is SyncedState) {
                NeutrinoManager.alertFlow.value = Disagreement(disagreement.height)
            } else if (System.currentTimeMillis() - NeutrinoManager.seedHeight >= 60_000) {
                // At most one background run per minute.
                NeutrinoManager.restoring = true
                // seedHeight holds wall-clock millis here, so a call 30_000 ms after the last run
                // fails the 60_000 check above.
                NeutrinoManager.seedHeight = System.currentTimeMillis()
                val gen = NeutrinoManager.generation
                val resolved = NeutrinoManager.buildScripts(all + utxos.keys)
                // Only addresses that have UTXOs and resolve to a non-empty script go in; the set
                // drops duplicates.
                val local = utxos.keys.mapNotNull { resolved.scriptByAddress[it] }
                    .filter { it.isNotEmpty() }.toSet()
                val mine = utxos.values.flatten().map { u ->
                    CoinRef(
                        u.value, u.height,
                        "${u.txid}:${u.vout}",
                    )
                }
                NeutrinoManager.scope.launch {
                    NeutrinoManager.verifyScan(gen, mine, tipHeight, resolved, local)
                }
            }
        }
    }
}
