package com.dalvitor.pyblock.data.chain

/** A deposit the on-device chain saw for one of the wallets (in the mempool or at [height]). */
data class ChainEvent(val txid: String, val address: String, val amount: Long, val confirmed: Boolean, val height: Int)

/** The alerts already raised ("txid:address") and the addresses watched when they were. */
data class AlertState(val seen: Set<String>, val addresses: Set<String>)

/**
 * Chain-only deposit alerts (BlakeWalletSync.checkChainAlerts): one alert per deposit and
 * address. The first run, and the deposits of an address not watched before, only set the
 * baseline, so old coins never alert.
 */
object ChainAlerts {
    fun decodeState(raw: String?): Set<String> =
        raw?.split('\n')?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    fun encodeState(seen: Set<String>): String = seen.joinToString("\n")

    fun diff(state: AlertState, init: Boolean, events: List<ChainEvent>, ready: List<String>): Pair<List<ChainEvent>, AlertState> {
        val seen = LinkedHashSet(state.seen)
        val alerts = ArrayList<ChainEvent>()
        for (e in events) {
            val key = "${e.txid.lowercase()}:${e.address}"
            if (!seen.add(key)) continue
            if (init && e.address in state.addresses) alerts.add(e)
        }
        return alerts to AlertState(seen, state.addresses + ready)
    }
}
