package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlakeApi {

    /**
     * Every field defaults to null, so a reply missing any key still decodes; callers must treat
     * null as absent, not false or zero.
     */
    @Serializable
    data class UtxosResp(
        val ok: Boolean? = null,
        val utxos: List<Utxo>? = null,
        @SerialName("tip_height") val tipHeight: Int? = null,

        val warming: Boolean? = null,
        @SerialName("maturity_depth") val maturityDepth: Int? = null,

        @SerialName("relay_depth") val relayDepth: Int? = null,
        @SerialName("window_start") val windowStart: Int? = null,

        @SerialName("relay_depth_by_range") val relayDepthByRange: List<RelayRange>? = null,

        val oversized: List<String>? = null,
        @SerialName("warming_addresses") val warmingAddresses: List<String>? = null,
    )
}
