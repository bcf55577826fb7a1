package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds no state; it only groups the serializable pool response types.
 */
class PoolFeed {

    /** Per-miner pool stats; every field is optional and defaults to null. */
    @Serializable
    data class WaviclesMe(
        val ok: Boolean? = null,
        @SerialName("in_window") val inWindow: Boolean? = null,
        val rank: Int? = null,
        val of: Int? = null,
        val row: Row? = null,
    ) {
        /**
         * Snake_case JSON keys map to camelCase properties, and any absent key decodes as null.
         */
        @Serializable
        data class Row(
            val work: Double? = null,
            @SerialName("stratum_work") val stratumWork: Double? = null,
            @SerialName("share_pct") val sharePct: Double? = null,
            @SerialName("expected_sats") val expectedSats: Long? = null,
            @SerialName("last_share_s") val lastShareS: Int? = null,
            val payable: Boolean? = null,
            @SerialName("fee_path") val feePath: String? = null,
            val gateways: Gateways? = null,
        )

        /**
         * Only house_pct is modelled here.
         */
        @Serializable
        data class Gateways(
            @SerialName("house_pct") val housePct: Double? = null,
        )
    }

}
