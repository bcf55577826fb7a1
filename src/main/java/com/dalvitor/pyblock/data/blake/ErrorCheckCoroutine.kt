package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

/** "neutrino" when the neutrino manager answers [raw] without an error text; null on failure, no answer or an error. */
internal suspend fun errorCheck(raw: String): String? {
    if (!NeutrinoManager.isSyncedViaPeers()) return null
    // Thrown exceptions become a failed Result instead of propagating.
    val broadcast = TxOutboxStore.runCatching { NeutrinoManager.broadcastFallback(raw) }
    broadcast.fold(
        onSuccess = { text ->
            if (text == null || "error" in text) return null
        },
        onFailure = { return null },
    )
    return "neutrino"
}
