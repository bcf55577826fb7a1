package com.dalvitor.pyblock.data.ixderex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An original IxdeRex transaction with its fallback, as stored locally. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.ixderex.IxdeRexCoordinator.StoredOriginal")
data class StoredOriginal(
    val psbtB64: String,
    val fallbackHex: String,
    val fallbackTxid: String,
    val recipientScriptHex: String,
    val changeScriptHex: String,
    val ownScripts: List<String>,
    val amountSats: Long,
    val originalChangeSats: Long,
    val originalFeeSats: Long,
    val feeRateSatVb: Long,
    val maxExtraFeeSats: Long,
    val inputs: List<StoredInput>,
)
