/*
 * Looks up an address's unspent outputs through BlakeApi, going through Tor when TorManager is
 * enabled, and checks whether one given output is still unspent. Positive answers are cached in a
 * shared map that is touched only under its own lock, and the lock is never held across the pause
 * or the fetch.
 */
package app.zaldanix

import app.tor.TorManager
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.WalletSnapshot
import java.security.SecureRandom
import java.util.HashMap

object FaucetClaimer {
    private val random = SecureRandom()
    private val lastClaims = HashMap<String, Long>()

    /**
     * Returns null when Tor is enabled but not ready in time. The enabled flag is read again after
     * the wait, so Tor switched off meanwhile also gives null instead of a direct lookup.
     */
    suspend fun claim(address: String): WalletSnapshot? {
        if (!TorManager.enabled) return BlakeApi.fetchUtxosForAddress(address, null)
        if (!TorManager.awaitReady(30_000)) return null
        if (!TorManager.enabled) return null
        return BlakeApi.fetchUtxosForAddress(address, "gebo-coin")
    }

    suspend fun hasUnspentOutput(
        outputAddress: String, txHash: String, vout: Int, expectedAmountSat: Long,
        delay: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) },
        fetchSnapshot: suspend (String) -> WalletSnapshot? = { BlakeApi.fetchUtxosForAddress(it, null) },
        nowMillis: () -> Long = System::currentTimeMillis
    ): Boolean? {
        val key = "$txHash:$vout:$expectedAmountSat:$outputAddress"
        // A positive result is trusted for 90 seconds without asking again.
        synchronized(lastClaims) {
            val last = lastClaims[key]
            if (last != null && nowMillis() - last < 90_000) return true
        }
        // Random pause of 400 to 3500 ms before the lookup.
        delay(400 + (random.nextDouble() * 3_100L).toLong())
        // Null means unknown, which is distinct from false: the fetch failed or the snapshot lists
        // the address as unknown. The cache is left untouched in that case.
        val snapshot = fetchSnapshot(outputAddress) ?: return null
        if (outputAddress in snapshot.unknown) return null
        val live = (snapshot.found[outputAddress] as? List<BlakeApi.Utxo>)?.firstOrNull { it.txid == txHash && it.vout == vout }
        val valid = live != null && live.value == expectedAmountSat && !live.spentInMempool
        synchronized(lastClaims) {
            if (valid) lastClaims[key] = nowMillis() else lastClaims.remove(key)
            // Once the map passes 512 entries it is emptied outright, so a cached answer can
            // vanish early and force a fresh lookup.
            if (lastClaims.size > 512) lastClaims.clear()
        }
        return valid
    }
}
