package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One worker entry.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.ChirpWorker")
data class ChirpWorker(
    // The name is read with a lenient string serializer.
    @Serializable(with = LossyStringSerializer::class)
    val name: String? = null,
    @SerialName("hashrate_ths") val hashrateThs: Double? = null,
    val connected: Boolean = true,
    @SerialName("last_share") val lastShare: Long? = null,
    val eligible: Boolean? = null,
    val share: Double? = null,
    /**
     * Route serving this worker; "prime" and "both" count as on prime.
     */
    val via: String? = null,
    @SerialName("prime_last_share_s") val primeLastShareS: Int? = null,
) {
    /** True when prime is serving this worker. */
    val onPrime: Boolean get() = via == "prime" || via == "both"
}
