package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlakeRentals {
    /**
     * Every field defaults to null, so a reply missing any key still decodes.
     */
    @Serializable
    private data class ExtCheckResp(
        val ok: Boolean? = null,
        val host: String? = null,
        val port: Int? = null,
        val user: String? = null,
        val token: String? = null,
        @SerialName("expires_in") val expiresIn: Int? = null,
        val patum: Boolean? = null,
        val error: String? = null,
        @SerialName("pays_to") val paysTo: PaysTo? = null,
    )

    /**
     * Decoded from the nested pays_to object; absent keys stay null.
     */
    @Serializable
    private data class PaysTo(
        val mode: String? = null,
        val address: String? = null,
    )
}
