/*
 * Holds one seed scan reply: the job, its status and progress, found outputs or an error.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input still decode.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SeedScanResp")
internal data class SeedScanResp(
    val ok: Boolean? = null,
    val job: String? = null,
    val status: String? = null,
    val progress: Double? = null,
    val utxos: List<SeedScanUtxo>? = null,
    val error: String? = null
)
