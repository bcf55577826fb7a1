/*
 * Builds JSON request values for connecting to a peer and opening a channel, plus an ordered probe
 * runner. Each request is a PeerAddress holding a method name, JSON params and the number 60. The
 * channel request returns null when any input fails its checks.
 */
package app.norravio

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal object NorravioRequests {

    private const val MAX_SAFE_SATS = 2_100_000_000_000_000L

    fun connectPeerRequest(peer: PeerUri): PeerAddress {
        // A port, when present, is added after a colon as an integer, so host "h" with port 9735
        // gives "h:9735"; with no port the host is used alone.
        val host = peer.port?.let { "${peer.host}:${it.toInt()}" } ?: peer.host
        return PeerAddress(
            "norravio_connect_peer",
            buildJsonObject { put("uri", JsonPrimitive("${peer.pubkey}@$host")) },
            60
        )
    }

    fun openChannelRequest(
        pubkey: String, sats: Long, public: Boolean, feeSatVb: Long?
    ): PeerAddress? {
        if (!app.norravio.NorravioValidators.isValidPubkey(pubkey)) return null
        // Rejects zero, negative amounts and anything above MAX_SAFE_SATS.
        if (sats !in 1..MAX_SAFE_SATS) return null
        return PeerAddress(
            "norravio_open_channel",
            buildJsonObject {
                put("peer_pubkey", JsonPrimitive(pubkey.lowercase()))
                put("amount_sat", JsonPrimitive(sats))
                put("public", JsonPrimitive(public))
                if (feeSatVb != null) {
                    // buildJsonObject is inline, so this return exits openChannelRequest with
                    // null; no half-built request escapes.
                    if (feeSatVb !in 1..1000) return null
                    put("fee_rate_sat_vb", JsonPrimitive(feeSatVb))
                }
            },
            60
        )
    }

    suspend fun collectResults(
        modes: List<ProbeMode>,
        probe: suspend (ProbeMode) -> ProbeOutcome
    ): ProbeResult {
        // A LinkedHashMap keeps the recorded failures in the order the modes were tried.
        val failures = LinkedHashMap<ProbeMode, ProbeFailure>()
        // Modes run one at a time in list order. An opened pool or an unknown state stops the loop
        // at once, and skipped modes record nothing.
        for (mode in modes) {
            when (val outcome = probe(mode)) {
                is OpenedPool -> return FoundPath(outcome.pool, mode)
                is FailedAttempts -> failures[mode] = outcome.failures
                SingletonState.SKIPPED -> {}
                SingletonState.UNKNOWN -> return UnknownState.INSTANCE
            }
        }
        return NotFound(failures)
    }

}
