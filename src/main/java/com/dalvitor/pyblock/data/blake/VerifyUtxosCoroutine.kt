package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Off-chain lineage verification for peer-received UTXOs.
 *
 * Pipeline (cheap → expensive):
 *  1. Skip UTXOs that are already verified, refuted, or were asked about in the last 10 minutes.
 *  2. Check the raw tx hex against the claimed [forkNativeVia] locally; refute on failure.
 *  3. Fetch the lineage for the outpoint and validate it:
 *       Verified    → mark verified and persist
 *       Invalid     → refute
 *       no response → remember the attempt and retry once the 10 minute window has passed
 */
internal class VerifyUtxosCoroutine(private val utxos: ArrayList<BlakeApi.Utxo>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Holding the lock for the whole batch keeps two runs from checking the same UTXOs at
        // once.
        ForkCoinChecks.lock.withLock {
            for (u in utxos) {
                if (u.id in ForkCoinChecks.verifiedFlow.value) continue
                if (synchronized(ForkCoinChecks.refutedIds) { u.id in ForkCoinChecks.refutedIds }) continue
                val lastUnused = synchronized(ForkCoinChecks.unusedCache) { ForkCoinChecks.unusedCache[u.id] }
                // 600_000 ms is 10 minutes; an unanswered request 4 minutes ago means this UTXO is
                // skipped.
                if (lastUnused != null && System.currentTimeMillis() - lastUnused < 600_000L) continue

                // The local check runs before any network request, so a bad funding tx costs no
                // lineage fetch.
                if (!ForkCoinChecks.verifyFunding(u.txid, u.hex, u.forkNativeVia)) {
                    ForkCoinChecks.addRefuted(u.id)
                    continue
                }

                // Once requests are not allowed, the remaining UTXOs wait for a later run.
                if (!ForkCoinChecks.allowRequest()) break
                val resp = BlakeApi.fetchLineage(u.txid, u.vout)
                if (resp == null) {
                    // No answer: remember when we asked so it is skipped for a while
                    synchronized(ForkCoinChecks.unusedCache) {
                        ForkCoinChecks.unusedCache[u.id] = System.currentTimeMillis()
                    }
                    continue
                }

                // Validate burn via hash chain
                val result = ForkCoinChecks.validateLineage(u.txid, u.vout, resp)

                when (result) {
                    Verified -> {
                        // Client validated the hash chain — promote to verified
                        ForkCoinChecks.verifiedFlow.value = ForkCoinChecks.verifiedFlow.value + u.id
                        // Writes the whole verified set, not just this id.
                        ForkCoinChecks.prefs?.edit()?.putStringSet("verified.v1", ForkCoinChecks.verifiedFlow.value)?.apply()
                    }
                    is Invalid -> {
                        // Hash chain validation failed — refute this UTXO
                        ForkCoinChecks.addRefuted(u.id)
                    }
                }
            }
        }
    }
}
