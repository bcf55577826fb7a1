package com.dalvitor.pyblock.data.net

import com.dalvitor.pyblock.data.model.Utxo
import com.dalvitor.pyblock.data.model.WalletUtxosResp

/** UTXO lookup for a list of addresses. Blank and duplicate addresses are dropped
 *  and the rest is queried in chunks of 50, then grouped by address. */
public object UtxoRepo {
    public suspend fun fetchUtxosByAddress(addresses: List<String>, tag: String): BatchResult {
        val filtered = addresses.filter { it.isNotBlank() }.distinct()
        // Example: 120 addresses give chunks of 50, 50 and 20, one request each.
        val chunks = filtered.chunked(50)
        // No usable addresses means no request and an empty result that is not failed.
        if (chunks.isEmpty()) return BatchResult(emptyMap<String, List<Utxo>>(), false)
        val all = mutableListOf<Utxo>()
        var failed = false
        for (chunk in chunks) {
            val resp: WalletUtxosResp = try {
                RegistrationApi.fallbackServiceLazy.value.getWalletUtxos(
                    chunk.joinToString(","),
                    tag,
                )
            } catch (e: Exception) {
                failed = true
                // Stopping at the first failure still returns UTXOs from earlier chunks, flagged
                // as failed.
                break
            }
            if (resp.warming) {
                failed = true
                break
            }
            // A rejected chunk only counts as a failure when no oversized addresses are reported.
            if (resp.ok == false && resp.oversized.isNullOrEmpty()) {
                failed = true
                break
            }
            all += resp.utxos
        }
        // Addresses without UTXOs have no key in the map.
        return BatchResult(all.groupBy { it.address }, failed)
    }
}
