package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches UTXOs for a list of addresses via the PHP wallet_utxos endpoint.
 *
 * Endpoint: GET /api/wallet_utxos.php?chain=blake2b&addresses=<csv>
 */
class UtxoFetcher {

    /**
     * Addresses are joined with commas before urlEncode, so the separators are encoded too. An
     * empty list sends an empty parameter.
     */
    suspend operator fun invoke(addresses: List<String>) =
        "/api/wallet_utxos.php?chain=blake2b&addresses="
            .plus(BlakeApi.urlEncode(addresses.joinToString(","))).let { path ->
                val client = BlakeApi.httpClient
                // The fetch job runs on the IO dispatcher.
                withContext(Dispatchers.IO) { (UtxoFetchJob(path, client, null) as suspend CoroutineScope.() -> Any?)(this) }
            }

    /** [invoke]'s answer (UtxoFetchJob's pair) in the form countingFetch destructures: the reply or null, and whether a failure was transient. */
    suspend fun fetch(addresses: List<String>): Pair<BlakeApi.UtxosResp?, Boolean> =
        (invoke(addresses) as I3.k_2).let { (it.b as BlakeApi.UtxosResp?) to (it.n as Boolean) }
}
