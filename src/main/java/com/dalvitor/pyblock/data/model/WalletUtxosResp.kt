/*
 * Models a serializable response holding Utxo entries plus ok, oversized and warming status
 * fields.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * Fields absent from input decode to their defaults: null, an empty list, or false.
 */
@Serializable
data class WalletUtxosResp(
    val ok: Boolean? = null,
    val oversized: List<String>? = null,
    val utxos: List<Utxo> = emptyList(),
    val warming: Boolean = false,
)
