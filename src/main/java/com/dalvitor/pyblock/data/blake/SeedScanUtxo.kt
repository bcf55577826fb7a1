/*
 * Holds one output found by a seed scan: its address and value.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must be present to decode.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SeedScanUtxo")
internal data class SeedScanUtxo(val address: String, val value: Long)
